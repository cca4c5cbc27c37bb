/*
 * Map activity that marks one location. onResume asks the map fragment for its map asynchronously
 * until onMapReady has stored it. onMapReady then reads a LocationObject from the "data" extra,
 * places a non-draggable hazard marker at its first coordinate and centres the camera there.
 * Without that extra the map shows with no marker.
 */
package hlt.tvis;

import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import hlt.tvis.base.BaseFragmentActivity;
import hlt.tvis.model.LocationObject;

public class PlaceController extends BaseFragmentActivity implements OnMapReadyCallback {

    public GoogleMap map;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Action bar setup
        getSupportActionBar().show();
        getSupportActionBar().setTitle(R.string.title_place_map);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Once the map is stored, later resumes skip the request, so onMapReady does not add a
        // second marker.
        if (this.map == null) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        this.map = map;
        LocationObject location = (LocationObject) getIntent().getSerializableExtra("data");
        if (location != null) {
            // Only the first coordinate is used; the list must have at least one entry.
            LocationObject.Coordinate coordinate = (LocationObject.Coordinate) location.coordinates.get(0);
            LatLng latLng = new LatLng(coordinate.latitude, coordinate.longitude);
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.hazard));
            options.draggable(false);
            Marker marker = this.map.addMarker(options);
            // Zoom level 13 with zero tilt and zero bearing gives a flat, north-up view centred on
            // the marker.
            CameraPosition position = new CameraPosition(marker.getPosition(), 13.0f, 0.0f, 0.0f);
            this.map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }
}
