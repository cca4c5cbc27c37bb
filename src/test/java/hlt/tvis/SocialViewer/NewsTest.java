/*
 * Opens the news list with a saved text setting of "3" and checks the rows and the first title.
 * Tapping a row passes the whole list to the social viewer, whose previous and next buttons move
 * between entries. A menu item opens the place map.
 */
package hlt.tvis.SocialViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import hlt.tvis.AppTestBase;
import hlt.tvis.PlaceController;
import hlt.tvis.R;
import hlt.tvis.SocialAndStateNewsList.SocialAndStateNewsActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 16: the news list and the social viewer. */
public class NewsTest extends AppTestBase {

    @Test
    public void eventsNearTheSavedLocationOpenInTheViewer() throws Exception {
        // A setting of "3", matched by the three rows expected below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_setting_ntext", "3").commit();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SocialAndStateNewsActivity.class)
                .putExtra("text", "ข่าวสาร").putExtra("listurl", "http://news.example/api.news.php").putExtra("listscheme", false);
        SocialAndStateNewsActivity news = Robolectric.buildActivity(SocialAndStateNewsActivity.class, start).setup().get();
        // The events load asynchronously, so the test polls until the adapter is set.
        waitFor("events", () -> news.listView.getAdapter() != null);
        assertEquals(3, news.listView.getAdapter().getCount());
        View first = news.listView.getAdapter().getView(0, null, news.listView);
        assertEquals("รถติดหนักแยกอนุสาวรีย์", ((TextView) first.findViewById(R.id.state_text_title)).getText().toString());

        // Tapping position 1 passes the whole list as a JSON array, not just the tapped event.
        news.listView.performItemClick(first, 1, 1);
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(3, new JSONArray(open.getStringExtra("json")).length());
        SocialViewerActivity viewer = Robolectric.buildActivity(SocialViewerActivity.class, open).setup().get();
        assertEquals("มาลี", ((TextView) viewer.findViewById(R.id.social_view_name)).getText().toString());
        // The viewer opens on the middle of the three entries, so previous is clickable. One step
        // forward reaches the last entry, where next is no longer clickable.
        assertTrue(viewer.prevButton.isClickable());
        viewer.nextButton.performClick();
        assertEquals("อนันต์", ((TextView) viewer.findViewById(R.id.social_view_name)).getText().toString());
        assertFalse(viewer.nextButton.isClickable());
        // The location menu item opens the place map.
        shadowOf(viewer).clickMenuItem(R.id.social_view_location);
        assertEquals(PlaceController.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }
}
