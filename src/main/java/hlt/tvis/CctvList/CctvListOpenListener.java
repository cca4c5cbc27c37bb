/*
 * Opens CCTVListActivity on a click, starting it from the thumbnail list activity with no extras.
 */
package hlt.tvis.CctvList;

import android.content.Intent;
import android.view.View;

class CctvListOpenListener implements View.OnClickListener {
   public final CctvListWithThumbnailActivity activity;

   public CctvListOpenListener(CctvListWithThumbnailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.startActivity(new Intent(this.activity, CCTVListActivity.class));
   }
}
