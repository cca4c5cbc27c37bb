/*
 * Screen where the user picks a point on a map and submits a callback phone number, with
 * SmartIvrPresenterImpl doing the work. onCreate builds the presenter and wires the two buttons.
 * onMapReady then stores the map in the presenter, centres it on the saved location, sends map
 * taps into showLocation and finally calls initialize. The activity is also the presenter's
 * SmartIvrView, so the presenter reads the context and the phone field back through getContext and
 * getInputText. Submitting needs both CALL_PHONE and SEND_SMS; if either is missing, both are
 * requested and the submit resumes in onRequestPermissionsResult.
 */
package hlt.tvis.SmartIvr;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;

import hlt.tvis.R;
import hlt.tvis.base.BaseFragmentActivity;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;

public class SmartIvrActivity extends BaseFragmentActivity implements OnMapReadyCallback, SmartIvrView {

    /**
     * Created in onCreate and shared by the click listeners and onMapReady, which also gives it
     * the map.
     */
    public SmartIvrPresenterImpl presenter;

    public final static int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smart_ivr);
        this.presenter = new SmartIvrPresenterImpl(this);
        getSupportActionBar().show();
        getSupportActionBar().setTitle(R.string.title_activity_smart_ivr);
        // With the up arrow enabled, its tap arrives in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(
                        R.id.map);
        // The map arrives later in onMapReady. Until then presenter.map is unset, and showLocation
        // needs it, so the presenter is initialized there.
        mapFragment.getMapAsync(this);

        // Registers the presenter's listener and asks for fresh updates, so each new fix moves the
        // marker through showLocation.
        this.findViewById(R.id.fabMyLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLocationManager.getInstance(presenter.view.getContext());
                UserLocationManager.listeners.add(presenter.locationListener);
                UserLocationManager.getInstance(presenter.view.getContext()).requestLocationUpdates();
            }
        });

        this.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = (EditText) findViewById(R.id.etPhoneNumber);
                String phone = editText.getText().toString();
                SmartIvrView ivrView = presenter.view;
                // An empty field only shows a toast and sends nothing; any non-empty text, even
                // spaces, goes on.
                if (!phone.equalsIgnoreCase("")) {
                    // Both permissions are requested together under request code 7777, and the
                    // submit then waits for onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(ivrView.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(ivrView.getContext(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) ivrView.getContext(),
                                new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS}, 7777);
                    } else {
                        // Reads the same phone field again through the view, so the presenter gets
                        // exactly what was typed.
                        presenter.submitPhone(ivrView.getInputText());
                    }
                } else {
                    Toast.makeText(ivrView.getContext(), "กรุณาระบุเบอร์สำหรับติดต่อกลับ", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Goes back on the up arrow but still returns the superclass result for every item.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Resumes the submit only for code 7777 and only when the first result, CALL_PHONE in the
        // requested array, was granted.
        if (requestCode == 7777 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.submitPhone(presenter.view.getInputText());
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public String getInputText() {
        EditText editText = (EditText) findViewById(R.id.etPhoneNumber);
        return editText.getText().toString();
    }

    @Override
    public void setInputText(String phoneNumber) {
        EditText editText = (EditText) findViewById(R.id.etPhoneNumber);
        editText.setText(phoneNumber);
        // Puts the cursor after the last character of the filled-in number.
        editText.setSelection(phoneNumber.length());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.presenter.map = googleMap;
        this.presenter.map.getUiSettings().setZoomControlsEnabled(false);

        // The camera starts at the saved location at zoom 12 before any new fix arrives.
        LocationImpl lastLocation = UserLocationManager.getInstance(this.presenter.view.getContext()).loadSavedLocation();

        LatLng latLng = new LatLng(lastLocation.latitude, lastLocation.longitude);

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 12F);
        this.presenter.map.moveCamera(cameraUpdate);

        UiSettings settings = this.presenter.map.getUiSettings();
        settings.setMyLocationButtonEnabled(false);

        this.presenter.map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The tap position is narrowed from double to float to build the LocationImpl.
                LocationImpl location = new LocationImpl((float) latLng.latitude, (float) latLng.longitude);
                SmartIvrPresenterImpl.showLocation(presenter, location);
            }
        });

        // Runs last so the map is already set when the location updates it requests reach
        // showLocation.
        this.presenter.initialize();
    }
}
