/*
 * Shared presenter logic for the rain radar screens: it takes radar JSON, either passed in or
 * downloaded, parses it into groups of Radar objects and pushes results to a BaseNativeRainView.
 * radarData and radarGroups hold the most recent data and are replaced on each load. fetchRadar
 * stores the user and target locations that showRadarsInBounds needs. Subclasses call
 * fetchRadarData and then read the newest group, the last entry in radarGroups, to draw radars and
 * their time.
 */
package hlt.tvis.RainRadar;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import hlt.tvis.R;
import hlt.tvis.client.ApiClient;
import hlt.tvis.client.ApiClientImpl;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.model.Radar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BaseNativeRainPresenterImpl implements BaseNativeRainPresenter {
    public final String tag = getClass().getSimpleName();
    public final BaseNativeRainView view;
    /**
     * Raw JSON last loaded; it is empty until loadRadarList or a successful download sets it.
     */
    public String radarData = "";
    /**
     * One inner list of Radar per entry of the JSON "radars" array, in array order.
     */
    public ArrayList radarGroups;
    /**
     * Both stay null until fetchRadar runs, and showRadarsInBounds draws nothing while either is
     * null.
     */
    public LocationImpl userLocation, targetLocation;

    public BaseNativeRainPresenterImpl(BaseNativeRainView view) {
        this.view = view;
        radarGroups = new ArrayList<>();
    }

    /**
     * Parses {"radars":[{"time":..,"sources":[..]}]} into one list per entry. Each Radar is built
     * from a source object and stamped with its entry's time. A JSONException stops parsing and is
     * only printed, so entries completed before the bad one are kept. For example, a malformed
     * second entry yields a list holding just the first group.
     */
    public static ArrayList parseRadarGroups(String radars) {
        ArrayList groups = new ArrayList();
        try {
            JSONArray radarsArray = new JSONObject(radars).getJSONArray("radars");
            for (int i = 0; i < radarsArray.length(); i++) {
                ArrayList group = new ArrayList();
                JSONObject jsonObject = radarsArray.getJSONObject(i);
                long timestamp = jsonObject.getLong("time");
                JSONArray sources = jsonObject.getJSONArray("sources");

                for (int j = 0; j < sources.length(); j++) {
                    Radar radar = new Radar(sources.getJSONObject(j));
                    radar.timestamp = timestamp;
                    group.add(radar);
                }
                groups.add(group);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return groups;
    }

    @Override
    public void loadRadarList(String radars) {
        this.radarData = radars;
        this.radarGroups = BaseNativeRainPresenterImpl.parseRadarGroups(radars);
    }

    /**
     * Loads the saved location from UserLocationManager and hands it to the view. It then logs an
     * analytics click event that carries the saved locality name.
     */
    public void start() {
            final UserLocationManager manager = UserLocationManager.getInstance(view.getContext());
            final LocationImpl location = manager.loadSavedLocation();
            view.setUserLocation(location);
            view.showLocation(location);

        Context context = view.getContext();
        String localityName = manager.getLocalityName();
        // a blank locality name is reported as "undefined"
        boolean blank = true;
        // Walks the name by code point rather than by char, so a surrogate pair is tested as one
        // character; an empty name stays blank.
        for (int i = 0; i < localityName.length(); ) {
            int codePoint = localityName.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
                blank = false;
                break;
            }
            i += Character.charCount(codePoint);
        }
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("view_rain_radar_with_province_android", blank ? "undefined" : localityName);
        analytics.logEvent("click_event_android", bundle);
    }

    @Override
    public void fetchRadar(LocationImpl userLocation, LocationImpl targetLocation) {
        this.userLocation = userLocation;
        this.targetLocation = targetLocation;
    }

    /**
     * For each radar, checks whether the box spanned by the user and target locations overlaps the
     * radar's area on either axis. radarInBounds takes targetLocation as the lower end and
     * userLocation as the upper end of each range. All comparisons are strict, so a value lying
     * exactly on an edge does not count. Example: target latitude 5, user latitude 25, radar
     * latitudes 10 to 20, and no longitude overlap. No location latitude lies in (10, 20), but
     * southWest 10 lies in (5, 25), so the radar is shown.
     */
    public final void showRadarsInBounds(List<Radar> radars) {
        for (Radar radar : radars) {
            if (this.userLocation != null && this.targetLocation != null) {
                LocationImpl southWest = radar.coordinates.bottomLeft;
                LocationImpl northEast = radar.coordinates.topRight;
                // a latitude or longitude of the bounds falls within the radar area
                boolean boundsInRadar = (targetLocation.latitude > southWest.latitude && targetLocation.latitude < northEast.latitude)
                        || (userLocation.latitude > southWest.latitude && userLocation.latitude < northEast.latitude)
                        || (targetLocation.longitude > southWest.longitude && targetLocation.longitude < northEast.longitude)
                        || (userLocation.longitude > southWest.longitude && userLocation.longitude < northEast.longitude);
                // a latitude or longitude of the radar area falls within the bounds
                boolean radarInBounds = (southWest.latitude > targetLocation.latitude && southWest.latitude < userLocation.latitude)
                        || (northEast.latitude > targetLocation.latitude && northEast.latitude < userLocation.latitude)
                        || (southWest.longitude > targetLocation.longitude && southWest.longitude < userLocation.longitude)
                        || (northEast.longitude > targetLocation.longitude && northEast.longitude < userLocation.longitude);
                if (boundsInRadar || radarInBounds) {
                    this.view.showRadar(radar);
                }
            }
        }
    }

    /**
     * Shows progress and requests the radar JSON. On success it replaces radarData and radarGroups
     * before calling the listener, so the listener sees the new groups. On error it logs the
     * message, notifies the listener and shows the error. In both paths progress is hidden after
     * the listener returns.
     */
    public final void fetchRadarData(final BaseNativeRainPresenter.GetRadarDataListener listener) {
        view.showProgress();
        // The current time in milliseconds is appended as a query parameter, so successive request
        // URLs differ.
        new ApiClientImpl().sendRequest("http://api.radar.example/output.json?t="+Calendar.getInstance().getTimeInMillis(), null, new ApiClient.Listener() {
            @Override
            public void onSuccess(String result) {
                radarData = result;
                radarGroups = parseRadarGroups(result);
                listener.onRadarDataLoaded();
                view.hideProgress();
            }

            @Override
            public void onError(String message) {
                Log.e(tag, "onError: " + message);
                listener.onRadarDataFailed();
                view.showError(message);
                view.hideProgress();
            }
        });
    }

    public final void showCurrentData() {
        view.showRadarData(radarData);
    }

    /**
     * radar.timestamp is read as seconds and multiplied by 1000 for Calendar; e.g. 60 becomes
     * 60000 ms. The pattern comes from a string resource and is formatted in the device's default
     * locale.
     */
    public final void showRadarTime(Radar radar) {
        SimpleDateFormat outputFormatter = new SimpleDateFormat(view.getContext().getString(R.string.radar_time_format), Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(radar.timestamp * 1000);
        view.showTime(outputFormatter.format(calendar.getTime()));
    }
}
