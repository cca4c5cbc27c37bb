/*
 * Shows rain radar images as ground overlays on a map. When the camera stops moving, the visible
 * bounds go to presenter.fetchRadar. The presenter answers through the BaseNativeRainView methods,
 * such as showRadar, showTime and setUserLocation. The presenter field must be set, by a subclass
 * or before onMapReady, because onMapReady calls start() on it. A handler task shows radar groups
 * in a loop every 2000 ms until onPause removes it.
 */
package hlt.tvis.RainRadar;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import hlt.tvis.R;
import hlt.tvis.base.BaseFragmentActivity;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.model.Radar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BaseNativeRainActivity extends BaseFragmentActivity implements BaseNativeRainView, OnMapReadyCallback {
    public BaseNativeRainPresenter presenter;
    public GoogleMap map;
    public TextView statusText;
    /**
     * Holds the ground overlays on the map. showRadar keeps at most one overlay per radar name,
     * tagged with that name.
     */
    public ArrayList overlays;
    /**
     * Keeps a strong reference to each Picasso Target while its image loads. Picasso holds targets
     * only weakly, so an unreferenced target could be collected before the bitmap arrives.
     */
    public ArrayList pendingTargets;
    public Marker marker;
    public View loadingView;
    public Handler animationHandler;
    public Runnable animationTask;
    public boolean running = false;
    /**
     * The frame counter read by animationTask. It wraps to the range 0 to 99.
     */
    public int frameIndex = 0;
    public static final int DEFAULT_INDEX = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rain_base);
        this.statusText = findViewById(R.id.txt_native_rain_time);
        this.loadingView = findViewById(R.id.layout_progress_base);
        getSupportActionBar().show();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.overlays = new ArrayList<GroundOverlay>();
        this.pendingTargets = new ArrayList<Target>();

        // The three buttons share NativeRainClickListener and are told apart by the index, which
        // runs 0, 1 and 2.
        findViewById(R.id.img_base_native_rain_setting).setOnClickListener(new NativeRainClickListener(this, DEFAULT_INDEX));
        findViewById(R.id.btn_native_rain_reset).setOnClickListener(new NativeRainClickListener(this, DEFAULT_INDEX + 1));
        findViewById(R.id.btn_native_rain_pause).setOnClickListener(new NativeRainClickListener(this, DEFAULT_INDEX + 2));

        this.animationHandler = new Handler(Looper.getMainLooper());
        this.animationTask = new Runnable() {
            @Override
            public void run() {
                BaseNativeRainPresenterImpl impl = (BaseNativeRainPresenterImpl) presenter;
                if (!impl.radarGroups.isEmpty()) {
                    // Frames cycle over the groups. With 3 groups, frames 0 to 5 show groups 0, 1,
                    // 2, 0, 1, 2. The group's first radar goes to showRadarTime and the whole group
                    // to showRadarsInBounds.
                    int index = frameIndex % impl.radarGroups.size();
                    impl.showRadarTime((Radar) ((List) impl.radarGroups.get(index)).get(0));
                    impl.showRadarsInBounds((List) impl.radarGroups.get(index));
                }
                frameIndex++;
                // Reschedules itself before the counter wraps. The loop runs until onPause removes
                // the callbacks.
                animationHandler.postDelayed(this, 2000);
                frameIndex %= 100;
            }
        };
        // Hook called once the handler and task exist. Subclasses use it to start or configure the
        // animation.
        setupAnimation();

        // Get a handle to the fragment and register the callback.
        SupportMapFragment mapFragment
                = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_native_rain);

        // If the layout has no map fragment, onMapReady is never called and the presenter is never
        // started.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;

        // Customise the styling of the base map using a JSON object defined
        // in a raw resource file.
        InputStream stream = getResources().openRawResource(R.raw.map_empty_style);
        MapStyleOptions styleOptions;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                // Copies the raw resource in 1024-byte chunks until read returns -1, which marks
                // the end of the stream.
                while (true) {
                    int read = stream.read(buffer, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            } finally {
                // The finally block closes both streams even when a read fails. The IOException is
                // then rethrown as Resources.NotFoundException.
                stream.close();
                output.close();
            }
            styleOptions = new MapStyleOptions(new String(output.toByteArray(), "UTF-8"));
        } catch (IOException e) {
            throw new Resources.NotFoundException("Failed to read resource 2131755010: " + e.toString());
        }
        googleMap.setMapStyle(styleOptions);

        // Each time the camera settles, the presenter is given the area the map shows: its
        // north-east corner as the user location and its south-west corner as the target.
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
                presenter.fetchRadar(new LocationImpl((float) bounds.northeast.latitude, (float) bounds.northeast.longitude),
                        new LocationImpl((float) bounds.southwest.latitude, (float) bounds.southwest.longitude));
            }
        });
        // The presenter starts only once the map exists, since its callbacks draw on map.
        this.presenter.start();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public final void setUserLocation(LocationImpl userLocation) {
        // Only one position marker is kept; any earlier marker is removed before the new one is
        // added.
        if (this.marker != null) {
            this.marker.remove();
        }

        MarkerOptions opts = new MarkerOptions();
        opts.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_user_position));
        opts.draggable(false);
        opts.position(new LatLng(userLocation.latitude, userLocation.longitude));
        this.marker = map.addMarker(opts);
    }

    @Override
    public final void showLocation(LocationImpl location) {
        LatLng latLng = new LatLng(location.latitude, location.longitude);
        // Moves the camera at once to zoom 8, with tilt 0 and bearing 0.
        CameraPosition cameraPosition = new CameraPosition(latLng, 8, 0, 0);
        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public final void showRadarData(String listOfRadars) {
        Intent intent = new Intent(this, NativeRainAnimationActivity.class);
        // Passes the radar list as a string extra to NativeRainAnimationActivity.
        intent.putExtra("listOfRadars", listOfRadars);
        startActivity(intent);
    }

    @Override
    public final void showTime(String time) {
        // Messages are posted to the UI thread. Index 1 is used for the time and index 0 for
        // errors, as in showError.
        runOnUiThread(new RainMessageRunnable(this, time, DEFAULT_INDEX + 1));
    }

    @Override
    public final void showRadar(Radar radar) {
        Radar.Coordinates coords = radar.coordinates;
        // LatLngBounds takes the south-west corner first, so bottomLeft goes first and topRight
        // second.
        LatLngBounds bounds = new LatLngBounds(
                new LatLng(coords.bottomLeft.latitude, coords.bottomLeft.longitude),
                new LatLng(coords.topRight.latitude, coords.topRight.longitude)
        );

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (bitmap == null) {
                    throw new NullPointerException("image must not be null");
                }
                BitmapDescriptor image = BitmapDescriptorFactory.fromBitmap(bitmap);

                GroundOverlayOptions opts = new GroundOverlayOptions();
                opts.image(image);
                opts.positionFromBounds(bounds);
                GroundOverlay overlay = map.addGroundOverlay(opts);

                if (overlay != null) {
                    // The radar name is the tag that decides which older overlay is replaced.
                    overlay.setTag(radar.name);
                }

                // Remove an older overlay with the same tag
                ArrayList<GroundOverlay> copy = new ArrayList<GroundOverlay>(overlays);
                for (GroundOverlay item : copy) {
                    if (item.getTag() != null && overlay != null && item.getTag().equals(overlay.getTag())) {
                        item.remove();
                        overlays.remove(item);
                        break;
                    }
                }

                if (overlay != null) {
                    overlays.add(overlay);
                }
                // The load has finished, so the reference added in onPrepareLoad() is dropped.
                pendingTargets.remove(this);
            }


            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                e.printStackTrace();
                pendingTargets.remove(this);
                Picasso.get().load(radar.url).into(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // Picasso calls this before the load starts, which is when the strong reference is
                // taken.
                pendingTargets.add(this);
            }
        };

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The load is started on the UI thread, because Picasso's into() must be called
                // from the main thread.
                Picasso.get().load(radar.url).into(target);
            }
        });
    }

    @Override
    public final void startAnimation() {
        // The running flag prevents a second start while an animation is already running.
        if (!this.running) {
            runOnUiThread(new RainViewRunnable(this, 1));
        }
    }

    @Override
    public final void pauseAnimation() {
        if (this.map != null) {
            this.map.animateCamera(CameraUpdateFactory.zoomTo(this.map.getCameraPosition().zoom + 1));
        }
    }

    @Override
    public final void resetAnimation() {
        if (this.map != null) {
            this.map.animateCamera(CameraUpdateFactory.zoomTo(this.map.getCameraPosition().zoom - 1));
        }
    }

    @Override
    public final void showError(String error) {
        runOnUiThread(new RainMessageRunnable(this, error, DEFAULT_INDEX));
    }

    @Override
    public final void showProgress() {
        // Unlike hideProgress, this sets visibility directly, so it must be called on the main
        // thread.
        this.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress() {
        runOnUiThread(new RainViewRunnable(this, DEFAULT_INDEX));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if(this.animationHandler != null) {
            // Removing the callbacks stops any queued animation frame. Clearing running lets
            // startAnimation start it again later.
            this.animationHandler.removeCallbacks(this.animationTask);
            this.running = false;
        }
    }

    @Override
    public final Context getContext() {
        // Gives the presenter a Context through the view interface without it depending on the
        // activity type.
        return this;
    }

    public void setupAnimation() {
        // Empty hook for subclasses
    }
}
