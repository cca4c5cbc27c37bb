/*
 * Requests roads near the user's current location and wires the list's refresh and click
 * listeners. loadRoads shows the refresh indicator, fills a TrafficForm and sends a query built
 * from its fields. TrafficRoadListener stores the reply in roads, which the adapter runnable and
 * the click listener later read from here.
 */
package hlt.tvis.Traffic;

import android.content.Context;
import android.content.Intent;

import hlt.tvis.client.ApiClientImpl;
import hlt.tvis.form.TrafficForm;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;

import org.json.JSONArray;

class TrafficPresenterImpl implements TrafficPresenter {

    public final TrafficView view;
    public final Context context;

    public boolean listScheme;
    public JSONArray roads;

    public TrafficPresenterImpl(TrafficView view) {
        this.view = view;
        this.context = view.getContext();
    }

    public void readIntent(Intent intent) {
        // The intent must carry extras. A missing "listscheme" key reads as false, which gives the
        // 10-road limit.
        listScheme = intent.getExtras().getBoolean("listscheme");
    }

    public void loadRoads() {
        view.startRefreshing();

        // List scheme asks for up to 1000 roads; otherwise the request is capped at 10.
        int roadLimit = listScheme ? 1000 : 10;
        LocationImpl location = UserLocationManager.getInstance(context).loadCurrentLocation();

        TrafficForm form = new TrafficForm();
        form.latitude = location.latitude;
        form.longitude = location.longitude;
        form.roadCount = roadLimit;

        ApiClientImpl client = ApiClientImpl.create();
        TrafficRoadListener listener = new TrafficRoadListener(this);
        // Latitude, longitude and road count are written into the query string with
        // String.valueOf.
        client.sendRequest("http://api.roads.example/getnearroad.php?lat=" + String.valueOf(form.latitude) + "&long="
                + String.valueOf(form.longitude) + "&nroad=" + String.valueOf(form.roadCount) + "&output=json&from=android", null, listener);
    }

    public void setupListeners() {
        view.setOnRefreshListener(new TrafficRefreshListener(this));
        view.setOnItemClickListener(new TrafficItemClickListener(this));
    }
}
