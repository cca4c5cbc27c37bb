/*
 * Drives the rain radar screens through Robolectric. The first test waits for the native rain map
 * to lay two radar ground overlays tagged east and west, and checks the zoom effect of two
 * buttons. It then opens the animation screen from the settings icon and steps the main looper to
 * watch the status text move through frames and come back to the latest one. The second test loads
 * the web rain page for the saved location, follows its animation button, and shows the page
 * closing with a toast when no network is active.
 */
package hlt.tvis.RainRadar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.GroundOverlay;

import hlt.tvis.AppTestBase;
import hlt.tvis.R;

import java.time.Duration;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17 and 18: the rain radar on the map, and the rain radar pages. */
public class RainRadarTest extends AppTestBase {

    @Test
    public void latestRadarCoversTheMapAndTheAnimationCyclesItsFrames() {
        NativeRainActivity rain = Robolectric.buildActivity(NativeRainActivity.class).setup().get();
        // The overlays load in the background, so the test polls until both are present.
        waitFor("radar images", () -> rain.map != null && rain.map.groundOverlays.size() == 2);
        // The tags are compared after sorting, so the order in which the overlays were added does
        // not matter.
        assertEquals("[east, west]", rain.map.groundOverlays.stream().map(o -> String.valueOf(o.getTag())).sorted()
                .collect(Collectors.toList()).toString());
        assertEquals(View.VISIBLE, rain.statusText.getVisibility());
        // Kept as the text for the latest frame, which the animation is expected to come back to.
        String latest = rain.statusText.getText().toString();

        float zoom = rain.map.getCameraPosition().zoom;
        rain.findViewById(R.id.btn_native_rain_reset).performClick();
        // The reset button raises the zoom by one from the starting level and the pause button
        // brings it back; the tolerance absorbs float rounding.
        assertEquals(zoom + 1, rain.map.getCameraPosition().zoom, 0.001);
        rain.findViewById(R.id.btn_native_rain_pause).performClick();
        assertEquals(zoom, rain.map.getCameraPosition().zoom, 0.001);

        rain.findViewById(R.id.img_base_native_rain_setting).performClick();
        Intent open = shadowOf(rain).getNextStartedActivity();
        assertEquals(NativeRainAnimationActivity.class.getName(), open.getComponent().getClassName());
        NativeRainAnimationActivity animation = Robolectric.buildActivity(NativeRainAnimationActivity.class, open).setup().get();
        waitFor("animation", () -> animation.running && animation.map.groundOverlays.size() == 2);
        String first = animation.statusText.getText().toString();
        // The animation opens on a frame other than the latest one.
        assertNotEquals(latest, first);
        // Two seconds of simulated time change the status text, and two more bring it round to the
        // latest frame's text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(first, animation.statusText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(latest, animation.statusText.getText().toString());
    }

    @Test
    public void rainPagesOpenForTheSavedLocationOrCloseWithoutAConnection() {
        RainActivity page = Robolectric.buildActivity(RainActivity.class).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The saved location's coordinates appear in full precision, followed by from=android.
        assertEquals(page.getString(R.string.rain_url) + "?lat=13.764970779418945&lon=100.53824615478516&from=android", url);
        page.findViewById(R.id.btn_rain_animation).performClick();
        Intent animation = shadowOf(page).getNextStartedActivity();
        RainAnimationActivity predict = Robolectric.buildActivity(RainAnimationActivity.class, animation).setup().get();
        assertTrue(shadowOf((WebView) predict.findViewById(R.id.webview)).getLastLoadedUrl()
                .startsWith("https://webview.radar.example/rain_predict_webview.php?lat=13.76"));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a newly opened page is expected to close itself.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RainActivity offline = Robolectric.buildActivity(RainActivity.class).setup().get();
        // Idling runs the posted work, so the finish and the toast have happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offline.isFinishing());
        assertEquals(offline.getString(R.string.all_app_config), ShadowToast.getTextOfLatestToast());
    }
}
