/*
 * Handles the road-list reply. A parsed TrafficResponse replaces the presenter's roads, and an
 * adapter over them is posted to the UI thread. A parse failure or request error shows the
 * unknown-error message and finishes the activity, so the screen closes instead of staying empty.
 * presenter.context must be an Activity, because it is cast for each of these calls.
 */
package hlt.tvis.Traffic;

import android.app.Activity;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.adapter.TrafficAdapter;
import hlt.tvis.client.ApiClient;
import hlt.tvis.response.TrafficResponse;

import org.json.JSONException;

class TrafficRoadListener implements ApiClient.Listener {

    public final TrafficPresenterImpl presenter;

    public TrafficRoadListener(TrafficPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        try {
            TrafficResponse response = new TrafficResponse(result);
            // roads is set before the runnable is posted, since both the runnable and the click
            // listener read it from the presenter.
            presenter.roads = response.roads;
            TrafficAdapter adapter = new TrafficAdapter(presenter.context, presenter.roads);
            ((Activity) presenter.context).runOnUiThread(new TrafficAdapterRunnable(this, adapter));
        } catch (JSONException e) {
            e.printStackTrace();
            TVISUtils.showMessage((Activity) presenter.context,
                    presenter.context.getResources().getString(R.string.unknown_error));
            ((Activity) presenter.context).finish();
        }
    }

    @Override
    public void onError(String result) {
        TVISUtils.showMessage((Activity) presenter.context,
                presenter.context.getResources().getString(R.string.unknown_error));
        ((Activity) presenter.context).finish();
    }
}
