package hlt.tvis.CctvList;

import android.content.Intent;
import android.view.View;

class CctvListWithThumbnailActivity$2 implements View.OnClickListener {
   public final CctvListWithThumbnailActivity activity;

   public CctvListWithThumbnailActivity$2(CctvListWithThumbnailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.startActivity(new Intent(this.activity, CCTVListActivity.class));
   }
}
