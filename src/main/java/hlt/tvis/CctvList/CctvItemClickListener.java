/*
 * Opens the CCTV viewer for a tapped list row, sending the whole camera list along with the tapped
 * position.
 */
package hlt.tvis.CctvList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import hlt.tvis.CctvViewer.CCTVViewerActivity;

import java.io.Serializable;
import java.util.List;

class CctvItemClickListener implements AdapterView.OnItemClickListener {
   public final List cctvList;
   public final CctvListPresenterImpl presenter;

   public CctvItemClickListener(CctvListPresenterImpl presenter, List cctvList) {
      this.presenter = presenter;
      this.cctvList = cctvList;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      Intent intent = new Intent(this.presenter.context, CCTVViewerActivity.class);
      Bundle bundle = new Bundle();
      // The cast throws unless the list object is Serializable at runtime. The position below only
      // picks the right camera if the adapter shows this same list in the same order.
      bundle.putSerializable("cctv_list", (Serializable)this.cctvList);
      bundle.putInt("index", position);
      bundle.putBoolean("next", true);
      intent.putExtras(bundle);
      this.presenter.context.startActivity(intent);
   }
}
