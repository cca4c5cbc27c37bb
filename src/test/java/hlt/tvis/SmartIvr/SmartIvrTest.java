/*
 * Tests the Smart IVR screen, which pre-fills the saved phone number and marks a location on a
 * map. Submitting checks the number, saves it to the user session, sends a location request to the
 * backend and then places a call. Other tests cover the fallback to the saved location when
 * location providers are off, and a location that arrives before the map exists.
 */
package hlt.tvis.SmartIvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

import hlt.tvis.AppTestBase;
import hlt.tvis.R;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.usersession.UserSession;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 19: Smart IVR. */
public class SmartIvrTest extends AppTestBase {
    @Test
    public void submitSavesTheNumberSendsTheLocationRequestAndDials() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("usersession_key_phone", "0811111111").commit();
        // Granting both permissions lets submit send and dial without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        SmartIvrActivity ivr = Robolectric.buildActivity(SmartIvrActivity.class).setup().get();
        EditText phone = ivr.findViewById(R.id.etPhoneNumber);
        // The phone field is filled from the saved user phone.
        assertEquals("0811111111", phone.getText().toString());
        waitFor("map", () -> ivr.presenter.map != null);

        phone.setText("");
        ivr.findViewById(R.id.btnSubmit).performClick();
        // An empty number is rejected with a toast.
        assertEquals("กรุณาระบุเบอร์สำหรับติดต่อกลับ", ShadowToast.getTextOfLatestToast());

        // A map tap places a single marker at the tapped point.
        ivr.presenter.map.mapClickListener.onMapClick(new LatLng(13.7286, 100.5346));
        assertEquals(1, ivr.presenter.map.markers.size());
        phone.setText("0822222222");
        // Clearing the started activities means the next one read is the call.
        shadowOf(ivr).clearNextStartedActivities();
        // The coordinates go with a decimal point whatever the device's language writes.
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma. It is restored in finally so later tests
        // keep the original default even if the click throws.
        Locale.setDefault(Locale.GERMANY);
        try {
            ivr.findViewById(R.id.btnSubmit).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        // The new number is saved to the user session.
        assertEquals("0822222222", UserSession.forContext(ivr).getUser().phone);
        // The request and the call happen asynchronously, so the test polls for both.
        waitFor("call", () -> backend.lisRequests.size() == 1 && shadowOf(ivr).peekNextStartedActivity() != null);
        // The latitude is written with six decimals: 13.7286 becomes 13.728600.
        assertTrue(backend.lisRequests.get(0).contains("lat=13.728600"));
        Intent call = shadowOf(ivr).getNextStartedActivity();
        // ACTION_CALL dials directly, which relies on the CALL_PHONE permission granted above.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5555,,82", call.getDataString());
    }

    @Test
    public void withLocationOffTheSavedLocationIsMarked() {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the presenter falls back to the saved location.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        SmartIvrActivity ivr = Robolectric.buildActivity(SmartIvrActivity.class).setup().get();
        waitFor("saved location", () -> ivr.presenter.location != null);
        assertEquals(1, ivr.presenter.map.markers.size());
    }

    @Test
    public void aLocationBeforeTheMapIsKeptForTheCall() {
        // Only create runs, so the location update arrives before the map is set up.
        SmartIvrActivity ivr = Robolectric.buildActivity(SmartIvrActivity.class).create().get();
        ivr.presenter.locationListener.onLocationUpdated(new LocationImpl(13.7286f, 100.5346f));
        // The location is still stored, so it can be used for the call later.
        assertEquals(13.7286, ivr.presenter.location.latitude, 0.0001);
    }
}
