/*
 * Receives the thumbnail list reply for the presenter. It parses the reply into the presenter's
 * cctvList, builds the thumbnail adapter and posts the display step to the UI thread. A parse
 * failure or request error posts the error step instead.
 */
package hlt.tvis.CctvList;

import android.app.Activity;
import android.content.Context;
import android.widget.AdapterView;

import hlt.tvis.adapter.CctvListWithThumbnailAdapter;
import hlt.tvis.client.ApiClient;
import hlt.tvis.response.CCTVListResponse;

import org.json.JSONException;

class ThumbnailLoadListener implements ApiClient.Listener {
   public final CctvListWithThumbnailPresenterImpl presenter;

   public ThumbnailLoadListener(CctvListWithThumbnailPresenterImpl presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onSuccess(String response) {
      try {
         CCTVListResponse listResponse = new CCTVListResponse(response);
         this.presenter.cctvList = listResponse.cctvs;
      } catch (JSONException e) {
         e.printStackTrace();
         this.onError(e.getMessage());
         // If parsing throws, cctvList keeps its earlier value and no adapter is built.
         return;
      }

      Context context = this.presenter.context;

      this.presenter.adapter = new CctvListWithThumbnailAdapter(context, this.presenter.cctvList);
      AdapterView.OnItemClickListener clickListener = new ThumbnailItemClickListener(this);
      ((Activity)context).runOnUiThread(new ThumbnailShowRunnable(this, clickListener));

   }

   @Override
   public final void onError(String message) {
      ((Activity)this.presenter.context).runOnUiThread(new ThumbnailErrorRunnable(this));
   }
}
