/*
 * Drives the camera screens through Robolectric: the nearest-camera list with thumbnails, the full
 * camera list with its search filter, and the viewer that a chosen camera opens. The first test
 * makes the camera host answer with an HTML page and expects the list to show the connection error
 * toast and finish. The second follows one path from the nearest list to the viewer, reading each
 * next screen's intent from the shadow of the screen that started it.
 */
package hlt.tvis.CctvViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import hlt.tvis.AppTestBase;
import hlt.tvis.CctvList.CCTVListActivity;
import hlt.tvis.CctvList.CctvListWithThumbnailActivity;
import hlt.tvis.R;
import hlt.tvis.model.CCTV;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 12: camera lists and the camera viewer. */
public class CctvTest extends AppTestBase {

    @Test
    public void anUnreadableNearestListSaysSoAndCloses() {
        // The reply gives a content type, a body and a status line; a 200 status with an HTML body
        // checks that an unreadable page, and not only a failed request, ends the screen.
        backend.replies.put("cctv.camera-service.example/api.php", new Object[]{"text/html", "<html>busy</html>", "200 OK"});
        CctvListWithThumbnailActivity nearest = Robolectric.buildActivity(CctvListWithThumbnailActivity.class).setup().get();
        waitFor("closed", nearest::isFinishing);
        assertEquals(nearest.getString(R.string.error_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nearestCamerasWithThumbnailsThenAllCamerasThenTheViewer() {
        // Setting pref_setting_nimg to "3" limits the nearest list to three cameras, so the
        // adapter reports 3 + 1 rows. The extra row, at position 3, opens CCTVListActivity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_setting_nimg", "3").commit();
        CctvListWithThumbnailActivity nearest = Robolectric.buildActivity(CctvListWithThumbnailActivity.class).setup().get();
        waitFor("cameras", () -> nearest.listView.getAdapter() != null && nearest.listView.getAdapter().getCount() > 1);
        ListView list = nearest.listView;
        assertEquals(3 + 1, list.getAdapter().getCount());
        assertEquals("Victory Monument north", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.cctv_name)).getText().toString());

        list.getAdapter().getView(3, null, list).performClick();
        assertEquals(CCTVListActivity.class.getName(), shadowOf(nearest).getNextStartedActivity().getComponent().getClassName());

        // The full list is built on its own rather than from the started intent. Its options menu
        // is then filled into a MenuBuilder so the search item's action view can be reached.
        CCTVListActivity all = Robolectric.buildActivity(CCTVListActivity.class).setup().get();
        waitFor("status", () -> all.listView.getAdapter() != null);
        assertEquals(5, all.listView.getAdapter().getCount());
        MenuBuilder menu = new MenuBuilder(all);
        all.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.cctvlist_action_search).getActionView();
        shadowOf(all).setCurrentFocus(search);
        search.setQuery("Siam", true);
        // Of the five cameras, only one is expected to match the query "Siam".
        waitFor("search", () -> all.listView.getAdapter().getCount() == 1);

        all.listView.performItemClick(null, 0, 0);
        Intent open = shadowOf(all).getNextStartedActivity();
        CCTVViewerActivity viewer = Robolectric.buildActivity(CCTVViewerActivity.class, open).setup().get();
        // The moving image and, as this camera has one, the refreshing still image.
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        // The viewer gets the list in the cctv_list extra; with only the one matching camera in
        // it, neither the next nor the previous button is clickable.
        CCTV siam = (CCTV) ((List) open.getSerializableExtra("cctv_list")).get(0);
        assertEquals("Siam square", siam.name);
        waitFor("name", () -> viewer.findViewById(R.id.tv_sub_title) != null
                && "Siam square".contentEquals(((TextView) viewer.findViewById(R.id.tv_sub_title)).getText()));
        assertFalse(viewer.nextButton.isClickable());
        assertFalse(viewer.prevButton.isClickable());
        shadowOf(viewer).clickMenuItem(R.id.action_map);
        assertTrue(shadowOf(viewer).getNextStartedActivity().getComponent().getClassName().endsWith("PlaceController"));
    }
}
