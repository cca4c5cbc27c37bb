package hlt.tvis.CctvList;

import android.app.Activity;
import android.content.Context;
import android.widget.AdapterView;

import hlt.tvis.adapter.CctvListWithThumbnailAdapter;
import hlt.tvis.client.ApiClient;
import hlt.tvis.response.CCTVListResponse;

import org.json.JSONException;

class CctvListWithThumbnailPresenterImpl$1 implements ApiClient.Listener {
   public final CctvListWithThumbnailPresenterImpl presenter;

   public CctvListWithThumbnailPresenterImpl$1(CctvListWithThumbnailPresenterImpl presenter) {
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
         return;
      }

      Context context = this.presenter.context;

      CctvListWithThumbnailPresenterImpl presenter = this.presenter;
      CctvListWithThumbnailAdapter adapter = new CctvListWithThumbnailAdapter(context, this.presenter.cctvList);
      presenter.adapter = adapter;
      AdapterView.OnItemClickListener clickListener = new CctvListWithThumbnailPresenterImpl$1$1(this);
      ((Activity)context).runOnUiThread(new CctvListWithThumbnailPresenterImpl$1$2(this, clickListener));

   }

   @Override
   public final void onError(String message) {
      ((Activity)this.presenter.context).runOnUiThread(new CctvListWithThumbnailPresenterImpl$1$3(this));
   }
}
