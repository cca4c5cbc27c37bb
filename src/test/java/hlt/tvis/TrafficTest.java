/*
 * Drives the road list and traffic result screens under Robolectric: roads() builds the list
 * activity and waits for its adapter, a tap on a row yields an intent whose "json" extra then
 * builds the result activity, and the result screen's image, sound, swipe and not-found toast are
 * checked. Each sound URL is registered with ShadowMediaPlayer before the result activity is
 * built, since the shadow player takes its duration and preparation delay from that registration.
 * mediaPlayer and progressBar are read as static fields of TrafficResultActivity, not from the
 * activity instance the test built.
 */
package hlt.tvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import hlt.tvis.Traffic.TrafficActivity;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Job 11: the nearest roads and their traffic result. */
public class TrafficTest extends AppTestBase {

    /**
     * Puts the "listscheme" flag in the intent, and setup() runs create, start and resume. The
     * method returns only after waitFor sees an adapter on the list view, so callers can count
     * rows at once.
     */
    private static TrafficActivity roads(boolean listScheme) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrafficActivity.class).putExtra("listscheme", listScheme);
        TrafficActivity activity = Robolectric.buildActivity(TrafficActivity.class, intent).setup().get();
        waitFor("roads", () -> activity.listView.getAdapter() != null);
        return activity;
    }

    @Test
    public void listsTheNearestRoadsAndOpensTheirImageAndSound() throws Exception {
        // The flag changes the row count: true gives 12 rows here and false gives 10, each from
        // its own activity instance.
        assertEquals(12, roads(true).listView.getAdapter().getCount());
        TrafficActivity activity = roads(false);
        assertEquals(10, activity.listView.getAdapter().getCount());
        // A null convertView makes the adapter inflate a new row, whose road name is checked for
        // position 0.
        View first = activity.listView.getAdapter().getView(0, null, activity.listView);
        assertEquals("ถนนพหลโยธิน", ((TextView) first.findViewById(R.id.nameroads)).getText().toString());

        // Robolectric records the started activity instead of launching it, so the intent is read
        // back from the shadow.
        activity.listView.performItemClick(first, 0, 0);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrafficResultActivity.class.getName(), result.getComponent().getClassName());
        // The road id comes from the first object of the JSON array passed on, so the expected
        // sound URL follows whatever road the list put first.
        String roadId = new JSONArray(result.getStringExtra("json")).getJSONObject(0).getString("roadid");
        // MediaInfo(100, 0) registers a 100 ms clip with no preparation delay for this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://img.example/traffic/road-" + roadId + ".wav"),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        // The started intent is passed unchanged to build the result screen, as Android would
        // deliver it.
        TrafficResultActivity traffic = Robolectric.buildActivity(TrafficResultActivity.class, result).setup().get();
        waitFor("road image", () -> traffic.roadImageView.getVisibility() == View.VISIBLE && traffic.roadImageView.getDrawable() != null);
        assertNotNull(TrafficResultActivity.mediaPlayer);
        // Shadow.extract reaches the Robolectric shadow of the static player, so its data source
        // can be compared with the road's URL.
        ShadowMediaPlayer player = Shadow.extract(TrafficResultActivity.mediaPlayer);
        assertEquals(DataSource.toDataSource("http://img.example/traffic/road-" + roadId + ".wav"), player.getDataSource());

        // A swipe to the left shows the next road.
        long now = SystemClock.uptimeMillis();
        // The finger goes down at x 300 and comes up at x 50 100 ms later. That is a 250 px move
        // to the left with 10 px of vertical drift, after which the index must be 1 and the
        // previous button clickable.
        traffic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
        traffic.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 210, 0));
        assertEquals(1, traffic.index);
        assertTrue(traffic.prevButton.isClickable());
    }

    @Test
    public void theSoundIsPreparedWithoutHoldingTheScreen() throws Exception {
        // The intent is built by hand with one road of id "2", so the list screen is skipped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrafficResultActivity.class)
                .putExtra("json", new JSONArray().put(new JSONObject().put("roadid", "2")).toString());
        // A preparation delay of 60000 ms keeps the shadow player in PREPARING until a minute of
        // looper time has passed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://img.example/traffic/road-2.wav"), new ShadowMediaPlayer.MediaInfo(100, 60000));
        TrafficResultActivity traffic = Robolectric.buildActivity(TrafficResultActivity.class, intent).setup().get();
        waitFor("road image", () -> traffic.roadImageView.getVisibility() == View.VISIBLE);
        ShadowMediaPlayer player = Shadow.extract(TrafficResultActivity.mediaPlayer);
        // Straight after setup the player is still preparing and the progress bar is shown, so
        // building the screen did not wait for the sound.
        assertEquals(ShadowMediaPlayer.State.PREPARING, player.getState());
        assertEquals(View.VISIBLE, TrafficResultActivity.progressBar.getVisibility());
        // idleFor runs every main-looper task due within one minute, which covers the player's
        // 60000 ms preparation. Afterwards the player must be started and the bar gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(View.GONE, TrafficResultActivity.progressBar.getVisibility());
    }

    @Test
    public void anUnknownRoadShowsTheNotFoundMessage() throws Exception {
        // The id 999 is used as one the traffic data does not hold; BackendStandIn answers such an
        // id with an empty roads element.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrafficResultActivity.class)
                .putExtra("json", new JSONArray().put(new JSONObject().put("roadid", "999")).toString());
        TrafficResultActivity traffic = Robolectric.buildActivity(TrafficResultActivity.class, intent).setup().get();
        String notFound = traffic.getString(R.string.road_not_found);
        // The test waits until the latest toast's text matches the road_not_found string, then
        // checks that the image view stayed gone.
        waitFor("not found", () -> notFound.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, traffic.roadImageView.getVisibility());
    }
}
