/*
 * Checks that the around screen's camera markers come from the local SQLite camera cache while the
 * stored revoke key equals BackendStandIn.REVOKE_KEY, and that a different key makes the app drop
 * the cache and fill it again. Each phase builds a fresh main activity through around(), so that
 * phase reads the key written to shared preferences just before it. One database handle counts
 * rows in the trafficcams table across both phases.
 */
package hlt.tvis;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.preference.PreferenceManager;

import backend.BackendStandIn;

import hlt.tvis.Around.AroundFragment;
import hlt.tvis.Main.TVISTabMain;
import hlt.tvis.model.CCTV;
import hlt.tvis.sqlite.TrafficCameraDataSource;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The camera cache: kept while the revoke key holds, dropped and refilled when it changes. */
public class CameraCacheTest extends AppTestBase {

    /**
     * Builds a cache row whose name carries the "cached " prefix, so a shown name can be told
     * apart from one loaded anew.
     */
    private static CCTV camera(String id) {
        CCTV cctv = new CCTV();
        cctv.id = id;
        cctv.name = "cached " + id;
        return cctv;
    }

    /**
     * Switches the pager to page 1 and takes the first AroundFragment among the attached
     * fragments; findFirst().get() throws if there is none. It returns once the presenter's marker
     * list has been set.
     */
    private static AroundFragment around() {
        TVISTabMain activity = Robolectric.buildActivity(TVISTabMain.class).setup().get();
        activity.viewPager.setCurrentItem(1);
        AroundFragment around = (AroundFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AroundFragment).findFirst().get();
        waitFor("cameras", () -> around.presenter.cctvMarkers != null);
        return around;
    }

    @Test
    public void theCacheServesWhileTheKeyHoldsAndIsReplacedWhenItIsRevoked() {
        TrafficCameraDataSource cache = new TrafficCameraDataSource(RuntimeEnvironment.getApplication());
        // The source is given the writable database directly, so insertCameras writes through the
        // same handle the assertions count with.
        SQLiteDatabase db = cache.database = cache.dbHelper.getWritableDatabase();
        cache.insertCameras(Arrays.asList(camera("101"), camera("102"), camera("999")));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_cctv_revokekey", BackendStandIn.REVOKE_KEY).commit();
        // Only the alive cameras that the cache holds are shown, with the cached names.
        AroundFragment kept = around();
        assertEquals(2, kept.presenter.cctvMarkers.size());
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "trafficcams"));
        assertEquals("cached 101", ((CCTV) kept.presenter.cctvList.get(0)).name);

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_cctv_revokekey", "old").commit();
        AroundFragment revoked = around();
        // With the key changed, row 999 is gone, the table holds 6 rows instead of 3, and the
        // markers rise from 2 to 5.
        assertEquals(5, revoked.presenter.cctvMarkers.size());
        assertEquals(6, DatabaseUtils.queryNumEntries(db, "trafficcams"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "trafficcams", "id = ?", new String[]{"999"}));
    }
}
