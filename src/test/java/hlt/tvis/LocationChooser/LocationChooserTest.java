/*
 * Runs the location chooser from seeded favourites through to the saved result. A favourite row, a
 * place search and a long press each move the map's marker or camera, and an unknown place shows a
 * not-found toast. The plus and minus buttons change the zoom. Going back finishes the screen and
 * writes the map centre and the isChangeLocation flag to shared preferences.
 */
package hlt.tvis.LocationChooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import hlt.tvis.AppTestBase;
import hlt.tvis.R;
import hlt.tvis.model.FavoriteModel;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the location chooser. */
public class LocationChooserTest extends AppTestBase {

    @Test
    public void favouritesSearchLongPressZoomAndBackSaveTheMapCentre() {
        FavoriteModel home = new FavoriteModel();
        home.locationName = "บ้าน";
        home.latitude = 13.8036;
        home.longitude = 100.5537;
        home.geocoderName = "Chatuchak, Bangkok";
        // Four slots with only the first one saved, so position 0 uses the saved-slot layout and
        // position 1 uses the empty one.
        JSONArray slots = new JSONArray().put(home.toJson()).put(new FavoriteModel().toJson())
                .put(new FavoriteModel().toJson()).put(new FavoriteModel().toJson());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("pref_favorite_array", slots.toString()).commit();

        LocationChooserActivity activity = Robolectric.buildActivity(LocationChooserActivity.class).setup().get();
        waitFor("map", () -> activity.presenter.map != null);
        GoogleMap map = activity.presenter.map;

        android.view.View row = activity.favoriteList.getAdapter().getView(0, null, activity.favoriteList);
        assertEquals("บ้าน", ((TextView) row.findViewById(R.id.nameText)).getText().toString());
        row.performClick();
        assertEquals(13.8036, map.markers.get(0).getPosition().latitude, 0.0001);
        // Rows reused between a saved slot and an empty one take the layout of their slot.
        android.view.View empty = activity.favoriteList.getAdapter().getView(1, row, activity.favoriteList);
        assertNull(empty.findViewById(R.id.nameText));
        android.view.View saved = activity.favoriteList.getAdapter().getView(0, empty, activity.favoriteList);
        assertEquals("บ้าน", ((TextView) saved.findViewById(R.id.nameText)).getText().toString());

        activity.searchView.setQuery("Silom", true);
        // A found place leaves exactly one marker, at the latitude the search returned.
        waitFor("search", () -> map.markers.size() == 1 && Math.abs(map.markers.get(0).getPosition().latitude - 13.7286) < 0.0001);

        activity.searchView.setQuery("Nowhere at all", true);
        waitFor("not found message", () -> "ไม่สามารถหาพิกัดของสถานที่ดังกล่าวได้".equals(
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        map.mapLongClickListener.onMapLongClick(new LatLng(13.9126, 100.6067));
        // The long press moves the camera target to the pressed point, which becomes the centre
        // saved on back.
        assertEquals(13.9126, map.getCameraPosition().target.latitude, 0.0001);

        float zoom = map.getCameraPosition().zoom;
        activity.findViewById(R.id.btnPlus).performClick();
        activity.findViewById(R.id.btnPlus).performClick();
        activity.findViewById(R.id.btnMinus).performClick();
        // Two presses of plus and one of minus give a net change asserted as one zoom level.
        assertEquals(zoom + 1, map.getCameraPosition().zoom, 0.001);

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        // The saved centre is 13.9126, 100.6067 from the long press, not the searched or favourite
        // point, because the long press came last.
        assertEquals(13.9126, prefs.getFloat("pref_latitude", 0), 0.0001);
        assertEquals(100.6067, prefs.getFloat("pref_longitude", 0), 0.0001);
        assertTrue(prefs.getBoolean("isChangeLocation", false));
    }
}
