/*
 * Covers how the main screen gets and keeps the device location. With fine location granted and
 * GPS on, a simulated fix is written to shared preferences, and its reverse-geocoded address is
 * shown in the location header. FixedGeocoder, installed by @Config, returns the address list the
 * test sets. With both providers off, requestLocationUpdates hands registered listeners the
 * location saved earlier instead.
 */
package hlt.tvis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import hlt.tvis.Main.TVISTabMain;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 5: device location. */
@Config(shadows = FixedGeocoder.class)
public class DeviceLocationTest extends AppTestBase {

    @Test
    public void aFixIsSavedLookedUpAndShownByTheLocationHeader() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.7286);
        fix.setLongitude(100.5346);
        // The fix carries an accuracy of 12 so the test can check that pref_current_accuracy is
        // also written from the fix.
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        Address address = new Address(Locale.getDefault());
        address.setFeatureName("Silom");
        address.setLocality("Bang Rak");
        address.setAdminArea("Bangkok");
        // The header is expected to show the feature name, locality and admin area joined by ", ",
        // giving "Silom, Bang Rak, Bangkok".
        FixedGeocoder.addresses = Collections.singletonList(address);

        TVISTabMain activity = Robolectric.buildActivity(TVISTabMain.class).setup().get();
        // Latitude is stored as a float, so the check accepts a range from 13.72 to 13.73 around
        // 13.7286 rather than testing for equality.
        waitFor("saved fix", () -> PreferenceManager.getDefaultSharedPreferences(app).getFloat("pref_currentlatitude", 0) > 13.72f
                && PreferenceManager.getDefaultSharedPreferences(app).getFloat("pref_currentlatitude", 0) < 13.73f);
        TextView header = activity.findViewById(R.id.location_text);
        waitFor("address", () -> "Silom, Bang Rak, Bangkok".contentEquals(header.getText()));
        assertEquals(12f, PreferenceManager.getDefaultSharedPreferences(app).getFloat("pref_current_accuracy", 0), 0.001);
    }

    @Test
    public void withLocationOffListenersGetTheSavedLocation() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        UserLocationManager manager = UserLocationManager.getInstance(app);
        LocationImpl saved = new LocationImpl(13.8036f, 100.5537f);
        saved.geocoderName = "Chatuchak";
        // The location is saved before the listener is added, so the callback can only carry the
        // stored value.
        manager.saveLocation(saved, true);
        List<LocationImpl> received = new ArrayList<>();
        UserLocationManager.listeners.add(new UserLocationManager.UserLocationListener() {
            @Override
            public void onAddressUpdated(String address) {
            }

            @Override
            public void onLocationUpdated(LocationImpl location) {
                received.add(location);
            }
        });
        // received is checked right after the call with no waiting, so the saved location must be
        // delivered during requestLocationUpdates, and exactly once.
        manager.requestLocationUpdates();
        assertEquals(1, received.size());
        assertEquals("Chatuchak", received.get(0).geocoderName);
        // 13.8036f widened to double is not exactly 13.8036, hence the 0.0001 tolerance.
        assertEquals(13.8036, received.get(0).latitude, 0.0001);
    }
}
