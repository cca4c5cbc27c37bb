/*
 * Shows a driving route on a map, from the user's current location to one shortcut entry. onCreate
 * shows a loading layout, requests the map asynchronously and has the presenter parse the entry
 * and the location. It also checks whether the maps app package is installed and, if not, shows a
 * non-cancelable dialog whose button ShortcutBangkokMapsMissingListener handles. Once the map is
 * ready, two markers are placed, the camera is centred on the destination and a directions request
 * is sent. The decoded path becomes the presenter's polyline and is drawn on the UI thread; any
 * failure hides the loading layout, shows a message and finishes.
 */
package hlt.tvis.Shortcut;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.base.BaseFragmentActivity;
import hlt.tvis.client.ApiClientImpl;
import hlt.tvis.response.GoogleMapsDirectionResponse;

import java.util.ArrayList;

import org.json.JSONException;

public class ShortcutBangkokRouteActivity extends BaseFragmentActivity implements
        OnMapReadyCallback,
        ShortcutBangkokRouteView {

    public static final int NONE = 0;

    /**
     * Loading overlay, visible from onCreate until onRouteReady hides it.
     */
    public LinearLayout layout;

    /**
     * Acquired in each onResume and released in the matching onPause.
     */
    public PowerManager.WakeLock wakeLock;
    public ShortcutBangkokRoutePresenterImpl presenter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(final String msg) {
        // Posted to the UI thread because it is called from request callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TVISUtils.showMessage(ShortcutBangkokRouteActivity.this, msg);
            }
        });
    }

    @Override
    public void showTitle(String titleText) {
        getSupportActionBar().setTitle(titleText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shortcut_bangkok_route);

        presenter = new ShortcutBangkokRoutePresenterImpl(this);


        getSupportActionBar().show();
        getSupportActionBar().setTitle(getString(R.string.app_activity_shortcut));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        layout = (LinearLayout) findViewById(R.id.map_loading_layout);
        layout.setVisibility(View.VISIBLE);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map callback reads destination, userLocation and the icons, which initFromBundle
        // sets just below.
        mapFragment.getMapAsync(this);

        presenter.initFromBundle(getIntent().getExtras());


        boolean isAppInstalled = false;
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, so the
            // flag depends only on whether it throws.
            getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }
        if (!isAppInstalled) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage(getString(R.string.app_dialog_map_apps_missing));
            // Not cancelable, so the dialog can only be closed with its button.
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(
                    getString(R.string.app_ok),
                    new ShortcutBangkokMapsMissingListener(this));
            alertDialog.create().show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onMapReady(GoogleMap map) {

        presenter.map = map;
        map.setTrafficEnabled(false);
        // Zoom controls and compass are on, and the map toolbar is off.
        presenter.map.getUiSettings().setZoomControlsEnabled(true);
        UiSettings uiSettings = presenter.map.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings = presenter.map.getUiSettings();
        uiSettings.setMapToolbarEnabled(false);
        presenter.map.setMapType(1);

        // Clearing first means no earlier markers or polyline stay on the map.
        presenter.map.clear();
        MarkerOptions originMarker = new MarkerOptions();
        originMarker.position(presenter.userLocation);
        originMarker.icon(presenter.userIcon);
        originMarker.draggable(false);
        presenter.map.addMarker(originMarker);
        MarkerOptions destinationMarker = new MarkerOptions();
        destinationMarker.position(presenter.destination);
        destinationMarker.icon(presenter.destinationIcon);
        destinationMarker.draggable(false);
        presenter.map.addMarker(destinationMarker);

        // Centres on the destination at zoom 13, with no tilt or bearing.
        CameraPosition cameraPos = new CameraPosition(presenter.destination, 13.0f, 0.0f, 0.0f);
        CameraUpdate zoom = CameraUpdateFactory.newCameraPosition(cameraPos);
        presenter.map.moveCamera(zoom);

        ApiClientImpl client = new ApiClientImpl();
        final LatLng origin = presenter.userLocation;
        final LatLng destination = presenter.destination;
        // Each point is sent as "latitude,longitude" in default double form, for example
        // 13.75,100.5, and the request asks for driving directions in metric units.
        String url =
                "https://maps.googleapis.com/maps/api/directions/json?origin=" + origin.latitude + "," + origin.longitude +
                        "&destination=" + destination.latitude + "," + destination.longitude + "&sensor=false&units=metric&mode=driving&key=YOUR_GOOGLE_MAPS_API_KEY";
        // BangkokRouteListener is built with the presenter, and its success and error handlers are
        // overridden here.
        client.sendRequest(url, null, new BangkokRouteListener(presenter) {
            @Override
            public void onSuccess(String response) {
                Log.d(presenter.tag, "onSuccess: ");
                try {

                    GoogleMapsDirectionResponse googleMapsDirectionResponse = new GoogleMapsDirectionResponse(response);
                    // A response that is not ok gets the same handling as a parse error.
                    if (googleMapsDirectionResponse.ok) {

                        ArrayList<LatLng> routePaths = googleMapsDirectionResponse.path;
                        PolylineOptions routeOptions = new PolylineOptions();
                        // Route line is 5 pixels wide and blue.
                        routeOptions.width(5);
                        routeOptions.color(Color.BLUE);
                        presenter.routeOptions = routeOptions;
                        // Every decoded point is copied into the polyline options first. The route,
                        // both markers and the end of loading are then drawn on the UI thread.
                        for (int i = 0; i < routePaths.size(); i++) {
                            presenter.routeOptions.add(routePaths.get(i));
                        }
                        ((Activity) presenter.view.getContext()).runOnUiThread(new RouteDrawRunnable(this, 0));

                    } else {
                        // The overlay is hidden before the message is shown and the activity
                        // finishes.
                        presenter.view.onRouteReady();
                        presenter.view.showToast(presenter.view.getContext().getString(R.string.error_connection));
                        presenter.view.finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    presenter.view.onRouteReady();
                    presenter.view.showToast(presenter.view.getContext().getString(R.string.error_connection));
                    presenter.view.finish();

                }
            }

            @Override
            public void onError(String message) {
                Log.d(presenter.tag, "onError: ");
                // The error path also hides the overlay, shows the connection message and closes
                // the screen.
                presenter.view.onRouteReady();
                presenter.view.showToast(presenter.view.getContext().getString(R.string.error_connection));
                presenter.view.finish();

            }
        });
    }

    @Override
    public void onRouteReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE removes the overlay from the layout, so the map is no longer covered.
                layout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A new lock is created on every resume, so each release in onPause matches the acquire
        // from the same resume.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                "My Tag");
        wakeLock.acquire();

    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume always runs before onPause in the activity lifecycle, so wakeLock is set here.
        wakeLock.release();
    }
}
