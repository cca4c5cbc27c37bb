/*
 * Holds the state the route screen draws from: the destination parsed from the "json" extra, the
 * user's current location, both marker icons, the map and the route polyline. initFromBundle fills
 * all of these except map and routeOptions, which the activity sets once the map is ready and the
 * route has been fetched.
 */
package hlt.tvis.Shortcut;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import hlt.tvis.R;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;

import org.json.JSONException;
import org.json.JSONObject;

class ShortcutBangkokRoutePresenterImpl implements ShortcutBangkokRoutePresenter {

    public final ShortcutBangkokRouteView view;

    public final String tag = getClass().getSimpleName();

    public LatLng destination;
    public LatLng userLocation;
    public BitmapDescriptor destinationIcon;
    public BitmapDescriptor userIcon;
    public GoogleMap map;
    public PolylineOptions routeOptions;

    public ShortcutBangkokRoutePresenterImpl(ShortcutBangkokRouteView view) {
        this.view = view;
    }

    public void initFromBundle(Bundle bangkokJSON) {
        try {
            JSONObject bangkokObject = new JSONObject(bangkokJSON.getString("json"));
            // The title joins the two name fields, as in "name_main - name_minor".
            view.showTitle(bangkokObject.getString("name_main") + " - " + bangkokObject.getString("name_minor"));
            // Latitude and longitude arrive as JSON strings and are parsed to doubles.
            double latitude = Double.parseDouble(bangkokObject.getString("latitude"));
            double longitude = Double.parseDouble(bangkokObject.getString("longitude"));
            destination = new LatLng(latitude, longitude);

        } catch (JSONException e) {
            // On a JSON error only the stack trace is printed; the location and icons below are
            // still set.
            e.printStackTrace();
        }

        UserLocationManager userLocationManager = UserLocationManager.getInstance(view.getContext());
        LocationImpl userLocationImpl = userLocationManager.loadCurrentLocation();
        // Uses the current location, the same one the list presenter reads.
        userLocation = new LatLng(userLocationImpl.latitude, userLocationImpl.longitude);

        destinationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_destination);
        userIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_man);

    }
}
