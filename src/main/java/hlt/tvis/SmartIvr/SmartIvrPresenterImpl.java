/*
 * Holds the view, the map and the chosen location for the callback screen, and turns location
 * fixes and map taps into a single marker. showLocation is the shared path: it always records the
 * location but draws only once the map is set. initialize is called from onMapReady; it subscribes
 * to UserLocationManager, fills the phone field from the stored user and hides the keyboard.
 * submitPhone saves the typed phone on the user and passes the last recorded location to
 * RequestLISManager.
 */
package hlt.tvis.SmartIvr;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import hlt.tvis.R;
import hlt.tvis.manager.RequestLISManager;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.usersession.User;
import hlt.tvis.usersession.UserSession;

class SmartIvrPresenterImpl implements SmartIvrPresenter {

    public final SmartIvrView view;

    public GoogleMap map;

    /**
     * Last location from a tap or a fix; it stays null until showLocation first runs, and
     * submitPhone sends it.
     */
    public LocationImpl location;

    public final UserLocationManager.UserLocationListener locationListener;

    public SmartIvrPresenterImpl(SmartIvrView view) {
        this.view = view;
        // Location callbacks are posted to the UI thread because map calls must run on the main
        // thread.
        this.locationListener = new UserLocationManager.UserLocationListener() {
            @Override
            public void onLocationUpdated(final LocationImpl location) {
                ((Activity) view.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SmartIvrPresenterImpl.showLocation(SmartIvrPresenterImpl.this, location);
                    }
                });
            }

            // Address updates are ignored on this screen.
            @Override
            public void onAddressUpdated(String address) {

            }
        };
    }

    /**
     * Static so that map taps and location updates share one path. Before onMapReady sets
     * presenter.map, only the location is kept; the updates that initialize requests mark it.
     */
    public static void showLocation(SmartIvrPresenterImpl presenter, LocationImpl location) {
        presenter.location = location;
        if (presenter.map == null) {
            return;
        }
        // Clearing first removes the previous marker, so at most one target shows at a time.
        presenter.map.clear();
        LatLng latLng = new LatLng(location.latitude, location.longitude);
        BitmapDescriptor iconAndroid = BitmapDescriptorFactory.fromResource(R.drawable.target);
        MarkerOptions markerTarget = new MarkerOptions();
        markerTarget.icon(iconAndroid);
        markerTarget.draggable(false);
        // Anchors the icon at its bottom centre so the pin's tip sits on the chosen point.
        markerTarget.anchor(0.5F, 1.0F);
        markerTarget.position(latLng);
        presenter.map.addMarker(markerTarget);

        // newLatLng keeps the current zoom and only pans to the point.
        CameraUpdate cameraUpdateTarget = CameraUpdateFactory.newLatLng(latLng);
        presenter.map.animateCamera(cameraUpdateTarget);
    }

    public void initialize() {
        UserLocationManager.getInstance(this.view.getContext());
        UserLocationManager.listeners.add(this.locationListener);
        UserLocationManager.getInstance(this.view.getContext()).requestLocationUpdates();

        User user = UserSession.forContext(this.view.getContext()).getUser();
        this.view.setInputText(user.phone);

        // Hides the keyboard only when a view has focus; with no focused view nothing happens.
        View view = ((Activity) this.view.getContext()).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void submitPhone(String phone) {
        User user = UserSession.forContext(this.view.getContext()).getUser();
        user.phone = phone;
        UserSession.forContext(this.view.getContext()).saveUser(user);
        // Sends whichever location was shown last, from a tap or from a fix.
        RequestLISManager.requestLocation(this.view.getContext(), this.location);
    }
}
