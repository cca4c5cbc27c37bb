/*
 * Opens the CCTV viewer for a tapped thumbnail, passing the presenter's camera list, the tapped
 * position and next set to true.
 */
package hlt.tvis.CctvList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import hlt.tvis.CctvViewer.CCTVViewerActivity;

import java.io.Serializable;

class ThumbnailItemClickListener implements AdapterView.OnItemClickListener {
   public final ThumbnailLoadListener callback;

   public ThumbnailItemClickListener(ThumbnailLoadListener callback) {
      this.callback = callback;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      Intent intent = new Intent(this.callback.presenter.context, CCTVViewerActivity.class);
      Bundle bundle = new Bundle();
      // The list is read from the presenter at tap time, not when the listener was built. A later
      // refresh that replaces cctvList is therefore what the viewer receives.
      bundle.putSerializable("cctv_list", (Serializable)this.callback.presenter.cctvList);
      bundle.putInt("index", position);
      bundle.putBoolean("next", true);
      intent.putExtras(bundle);
      this.callback.presenter.context.startActivity(intent);
   }
}
