/*
 * Handles the camera-list API reply. It parses the reply, stores the cameras in the local
 * trafficcams table and reads back the ones listed as alive. Those go to the presenter for
 * display, or the empty view is posted instead. A revoke flag clears the table first, and a revoke
 * key, when present, is saved to preferences. Any exception in this path falls into onError, which
 * shows a connection message and closes the activity.
 */
package hlt.tvis.CctvList;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import hlt.tvis.R;
import hlt.tvis.Settings.SettingsManager;
import hlt.tvis.TVISUtils;
import hlt.tvis.client.ApiClient;
import hlt.tvis.response.CCTVResponse;
import hlt.tvis.sqlite.TrafficCameraDataSource;

import java.util.ArrayList;
import java.util.List;

class CctvListLoadListener implements ApiClient.Listener {
   public final CctvListPresenterImpl presenter;

   public CctvListLoadListener(CctvListPresenterImpl presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onSuccess(String response) {
      try {
         CCTVResponse res = new CCTVResponse(response);
         Context context = this.presenter.context;
         ArrayList cctvs = res.cctvs;
         List list = null;
         if(cctvs != null) {
            TrafficCameraDataSource dataSource = new TrafficCameraDataSource(context);
            SQLiteDatabase database = dataSource.database = dataSource.dbHelper.getWritableDatabase();
            // This runs before insertCameras, so a revoke empties the trafficcams table before
            // this reply's cameras are stored.
            if(res.cctvRevoke) {
               database.delete("trafficcams", null, null);
            }

            dataSource.insertCameras(cctvs);
            // The list to display is read back by the reply's alive ids rather than taken straight
            // from the parsed cameras.
            list = dataSource.findCamerasByRefIds(res.aliveIds);
            String key;
            if((key = res.cctvRevokeKey) != null) {
               SettingsManager.initPreferences(context);
               SettingsManager.editor = SettingsManager.preferences.edit();
               SettingsManager.editor.putString("pref_cctv_revokekey", key);
               SettingsManager.editor.commit();
            }
         }

         this.presenter.cctvList = list;
         if(this.presenter.cctvList.size() > 0) {
            CctvListPresenterImpl.showCctvs(this.presenter, this.presenter.cctvList);
         } else {
            ((Activity)this.presenter.context).runOnUiThread(new CctvListEmptyRunnable(this));
         }
      } catch (Exception e) {
         e.printStackTrace();
         this.onError(e.getMessage());
      }

   }

   @Override
   public final void onError(String message) {
      Context context = this.presenter.context;
      TVISUtils.showMessage((Activity)context, context.getResources().getString(R.string.error_connection));
      ((Activity)this.presenter.context).finish();
   }
}
