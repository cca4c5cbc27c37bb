/*
 * Exercises the around tab of TVISTabMain. The first test waits for the camera and social markers,
 * then checks the camera cache, the revoke key, zooming, a marker tap, a long press, a search and
 * turning the camera layer off. The second test checks that an empty social list still ends
 * loading when cameras are off. The third checks that an AbstractMapFragment subclass with no view
 * of its own reports none.
 */
package hlt.tvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import backend.BackendStandIn;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import hlt.tvis.Around.AroundFragment;
import hlt.tvis.base.AbstractMapFragment;
import hlt.tvis.CctvViewer.CCTVViewerActivity;
import hlt.tvis.Main.TVISTabMain;
import hlt.tvis.sqlite.TrafficCameraDataSource;

import android.widget.CompoundButton;
import android.database.DatabaseUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the around tab's map. */
public class AroundTest extends AppTestBase {

    @Test
    public void mapShowsCamerasAndSocialFollowsLayersAndTaps() {
        TVISTabMain activity = Robolectric.buildActivity(TVISTabMain.class).setup().get();
        // Page 1 of the view pager is the around tab; the fragment is then found among the
        // attached fragments.
        activity.viewPager.setCurrentItem(1);
        AroundFragment around = (AroundFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AroundFragment).findFirst().get();
        // The markers come from background requests, so the test waits until both marker maps
        // exist.
        waitFor("markers", () -> around.presenter.cctvMarkers != null && around.presenter.socialMarkers != null);
        GoogleMap map = around.map;
        // Five of the six cameras are alive; the cache holds all six and the revoke key is kept.
        assertEquals(5, around.presenter.cctvMarkers.size());
        assertEquals(4, around.presenter.socialMarkers.size());
        assertTrue(map.markers.contains(around.presenter.locationMarker));
        // Opens the cache through the same helper to count its rows directly.
        SQLiteDatabase db = new TrafficCameraDataSource(activity).dbHelper.getReadableDatabase();
        assertEquals(6, DatabaseUtils.queryNumEntries(db, "trafficcams"));
        assertEquals(BackendStandIn.REVOKE_KEY, PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_cctv_revokekey", ""));

        float zoom = map.getCameraPosition().zoom;
        activity.findViewById(R.id.btn_zoomin).performClick();
        // One click on the zoom-in button raises the map's zoom by exactly one level.
        assertEquals(zoom + 1, map.getCameraPosition().zoom, 0.001);

        Marker camera = (Marker) around.presenter.cctvMarkers.keySet().iterator().next();
        // Tapping a camera marker starts CCTVViewerActivity.
        map.markerClickListener.onMarkerClick(camera);
        assertEquals(CCTVViewerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A long press moves the user location, which is saved as a float preference and shown by
        // the location marker.
        map.mapLongClickListener.onMapLongClick(new LatLng(13.8036, 100.5537));
        assertEquals(13.8036, PreferenceManager.getDefaultSharedPreferences(activity).getFloat("pref_latitude", 0), 0.0001);
        assertEquals(13.8036, around.presenter.locationMarker.getPosition().latitude, 0.0001);

        SearchView search = (SearchView) activity.searchItem.getActionView();
        activity.searchItem.expandActionView();
        shadowOf(activity).setCurrentFocus(search.findViewById(R.id.search_src_text));
        // Submitting the query starts a lookup; the wait ends when the location marker reaches the
        // latitude of the answer.
        search.setQuery("Don Mueang", true);
        waitFor("search result", () -> Math.abs(around.presenter.locationMarker.getPosition().latitude - 13.9126) < 0.0001);

        // Turning the CCTV layer off in the drawer reloads the map without cameras when it closes.
        activity.drawerLayout.openDrawer(Gravity.START, false);
        ((CompoundButton) activity.navigationView.getMenu().findItem(R.id.nav_main_cctv).getActionView()).setChecked(false);
        activity.drawerLayout.closeDrawer(Gravity.START, false);
        // Waits for the reload: the social markers are back, the map holds five markers, and no
        // camera marker map is left.
        waitFor("reload", () -> around.presenter.socialMarkers != null && map.markers.size() == 5);
        assertNull(around.presenter.cctvMarkers);
    }

    @Test
    public void anEmptySocialListEndsTheLoading() {
        // This is committed before the activity is built, so the camera layer starts off.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isCCTV", false).commit();
        // The social endpoint answers with an empty array.
        backend.replies.put("community-api.example/api.social.php", new Object[]{"application/json", "{\"social\":[]}", "200 OK"});
        TVISTabMain activity = Robolectric.buildActivity(TVISTabMain.class).setup().get();
        activity.viewPager.setCurrentItem(1);
        AroundFragment around = (AroundFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AroundFragment).findFirst().get();
        // contentLayout turning GONE shows that loading ended even though there was nothing to
        // place.
        waitFor("loading ended", () -> around.contentLayout.getVisibility() == View.GONE);
    }

    @Test
    public void aMapFragmentWithoutItsOwnViewHasNone() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AbstractMapFragment bare = new BareMapFragment();
        // Added with no container through commitNow, so the fragment is attached at once.
        host.getSupportFragmentManager().beginTransaction().add(bare, "map").commitNow();
        assertNull(bare.getView());
    }

    /**
     * Adds nothing, so the test sees AbstractMapFragment's own view behaviour.
     */
    public static class BareMapFragment extends AbstractMapFragment {
    }
}
