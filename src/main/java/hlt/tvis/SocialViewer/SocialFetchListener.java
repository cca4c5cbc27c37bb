/*
 * Handles the server reply for one post requested by the presenter's fetchSocial. A reply whose
 * status is "success" becomes a Social and is passed to the UI thread through SocialShowRunnable.
 * Any other status, a request error or a JSON parse failure shows the same connection-trouble
 * message. presenter.context must be an Activity, because it is cast for both runOnUiThread and
 * showMessage.
 */
package hlt.tvis.SocialViewer;

import android.app.Activity;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.client.ApiClient;
import hlt.tvis.model.Social;
import hlt.tvis.response.SocialViewerResponse;

import org.json.JSONException;
import org.json.JSONObject;

class SocialFetchListener implements ApiClient.Listener {

    public final SocialViewerPresenterImpl presenter;

    public SocialFetchListener(SocialViewerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        try {
            SocialViewerResponse transform = new SocialViewerResponse(response);
            JSONObject data = transform.viewer;

            // The status check ignores case, so "SUCCESS" also counts as success.
            if (data.getString("status").equalsIgnoreCase("success")) {
                // showSocial writes to views, so it is posted to the UI thread instead of being
                // run in this callback.
                Social social = new Social(data.getJSONObject("data"));
                ((Activity) presenter.context).runOnUiThread(new SocialShowRunnable(this, social));
            } else {
                TVISUtils.showMessage((Activity) presenter.context,
                        presenter.context.getResources().getString(R.string.err_trouble_connection));
            }
        } catch (JSONException e) {
            // A malformed response is printed and reported as a connection error.
            e.printStackTrace();
            onError(response);
        }
    }

    @Override
    public void onError(String response) {
        TVISUtils.showMessage((Activity) presenter.context,
                presenter.context.getResources().getString(R.string.err_trouble_connection));
    }
}
