/*
 * Exercises three screens: the favourites tab of the main activity, the screen that adds a
 * favourite place to a numbered slot, and the screen that marks favourite roads. State is seeded
 * and read back through shared preferences. pref_favorite_array holds four place slots as JSON
 * objects, and pref_favorite_road_array holds road objects with roadid, name and contact fields.
 * Each click is checked through the activity it starts, the dialog it shows or what it writes
 * back. The main looper is idled after dialog buttons so posted work runs before the next
 * assertion.
 */
package hlt.tvis.Favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import hlt.tvis.AppTestBase;
import hlt.tvis.Main.TVISTabMain;
import hlt.tvis.R;
import hlt.tvis.TrafficResultActivity;
import hlt.tvis.manager.FavoriteManager;
import hlt.tvis.model.FavoriteModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6, 7 and 8: the favourites tab, adding a favourite place and adding favourite roads. */
public class FavoritesTest extends AppTestBase {

    /**
     * Default shared preferences of the test application; every favourite list here is read from
     * and written to this store.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void favouritesTabShowsSlotsAndRoadsAndActsOnThem() throws Exception {
        FavoriteModel home = new FavoriteModel();
        home.locationName = "บ้าน";
        home.latitude = 13.8036;
        home.longitude = 100.5537;
        home.geocoderName = "Chatuchak";
        // Slot 0 is the saved home place and slots 1 to 3 are empty models; the single road
        // carries in and out values for its contact dialog.
        prefs().edit().putString("pref_favorite_array", new JSONArray().put(home.toJson()).put(new FavoriteModel().toJson())
                .put(new FavoriteModel().toJson()).put(new FavoriteModel().toJson()).toString())
                .putString("pref_favorite_road_array", new JSONArray().put(new JSONObject().put("roadid", "1")
                        .put("name", "ถนนพหลโยธิน").put("in", "1197").put("out", "02-354-6000")).toString()).commit();
        TVISTabMain activity = Robolectric.buildActivity(TVISTabMain.class).setup().get();
        // Starts made while the activity sets up are cleared, so each later getNextStartedActivity
        // returns only what a click started.
        shadowOf(activity).clearNextStartedActivities();
        activity.viewPager.setCurrentItem(2);
        FavoriteFragment fragment = (FavoriteFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FavoriteFragment).findFirst().get();
        ListView list = fragment.listView;
        // header, four slots, header, one road, add row
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("บ้าน", text(list, 1, R.id.titleText));
        assertEquals("ถนนพหลโยธิน", text(list, 6, R.id.titleText));

        // Position 2 is the second slot, index 1: list positions run one ahead of slot indexes
        // because of the header row. Clicking an empty slot first asks, and the positive button
        // opens FavoriteAddPlaceActivity with that index.
        list.getAdapter().getView(2, null, list).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.no_favorite_text), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavoriteAddPlaceActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("index", -1));

        // Clicking the road row itself opens its traffic result, while its CallView child opens a
        // contact dialog with the road's name and in value.
        list.getAdapter().getView(6, null, list).performClick();
        assertEquals(TrafficResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        View road = list.getAdapter().getView(6, null, list);
        road.findViewById(R.id.CallView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("ถนนพหลโยธิน", ((TextView) contact.findViewById(R.id.title)).getText().toString());
        assertEquals("1197", ((TextView) contact.findViewById(R.id.tvin)).getText().toString());

        // After the confirmed delete the stored array is "[]" and the list shrinks to 7 rows, so
        // position 6 is now the add row.
        road.findViewById(R.id.deleteButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("[]", prefs().getString("pref_favorite_road_array", null));
        assertEquals(7, list.getAdapter().getCount());

        list.getAdapter().getView(6, null, list).performClick();
        assertEquals(FavoriteAddRoadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.viewPager.setCurrentItem(2);
        // The home slot row switches the pager to page 0 and writes the place's latitude to
        // pref_latitude.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(13.8036, prefs().getFloat("pref_latitude", 0), 0.0001);
    }

    @Test
    public void aRecycledRoadRowShowsAndOpensItsOwnRoad() throws Exception {
        prefs().edit().putString("pref_favorite_road_array", new JSONArray().put(new JSONObject().put("roadid", "1").put("name", "ถนนพหลโยธิน"))
                .put(new JSONObject().put("roadid", "2").put("name", "ถนนสุขุมวิท")).toString()).commit();
        TVISTabMain activity = Robolectric.buildActivity(TVISTabMain.class).setup().get();
        activity.viewPager.setCurrentItem(2);
        ListView list = ((FavoriteFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FavoriteFragment).findFirst().get()).listView;
        // Position 7 is built from the convertView of position 6, so the row must rebind to the
        // second road. Its click passes index 1, the road's place in the stored array.
        View row = list.getAdapter().getView(7, list.getAdapter().getView(6, null, list), list);
        assertEquals("ถนนสุขุมวิท", ((TextView) row.findViewById(R.id.titleText)).getText().toString());
        shadowOf(activity).clearNextStartedActivities();
        row.performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("index", -1));
    }

    /**
     * Builds a fresh row with no convertView and returns the text of one of its TextViews.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void addPlaceStoresNameAndPointInItsSlotWithTheAddressLookedUp() {
        // The intent asks for slot 2, so the save must land in that slot and leave slot 1
        // untouched.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteAddPlaceActivity.class).putExtra("index", 2);
        FavoriteAddPlaceActivity activity = Robolectric.buildActivity(FavoriteAddPlaceActivity.class, intent).setup().get();
        waitFor("map", () -> activity.presenter.googleMap != null);
        GoogleMap map = activity.presenter.googleMap;

        // Saving with no point and no name shows the incomplete toast and keeps the screen open.
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals(activity.getString(R.string.favorite_place_incomplete), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the my-location button is still expected to give a selected
        // point.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        activity.findViewById(R.id.btnMyLocation).performClick();
        waitFor("user location", () -> activity.presenter.selectedLocation != null);
        assertEquals(13.764971, activity.presenter.selectedLocation.latitude, 0.0001);

        activity.searchText.setText("Siam");
        activity.findViewById(R.id.btnSearch).performClick();
        waitFor("search", () -> Math.abs(activity.presenter.selectedLocation.latitude - 13.746) < 0.0001);

        // The long press drops the single marker, and its point (13.7286, 100.5346) is saved with
        // the typed name.
        map.mapLongClickListener.onMapLongClick(new LatLng(13.7286, 100.5346));
        assertEquals(1, map.markers.size());
        activity.nameText.setText("ที่ทำงาน");
        activity.findViewById(R.id.btnSave).performClick();
        assertTrue(activity.isFinishing());
        FavoriteManager manager = new FavoriteManager(activity);
        // The looked-up address may be written after the screen finishes. Each poll therefore
        // reloads the manager from preferences until slot 2's geocoderName matches.
        waitFor("address", () -> {
            manager.load();
            return manager.getFavorite(2).geocoderName.equals("Silom, Bang Rak, Bangkok");
        });
        FavoriteModel saved = manager.getFavorite(2);
        assertEquals("ที่ทำงาน", saved.locationName);
        assertEquals(13.7286, saved.latitude, 0.0001);
        assertFalse(manager.getFavorite(1).favorite);
    }

    @Test
    public void addRoadsMarksAndUnmarksRoadsFromTheAppsData() throws Exception {
        FavoriteAddRoadActivity activity = Robolectric.buildActivity(FavoriteAddRoadActivity.class).setup().get();
        ListView list = activity.roadList;
        // The eight roads come from the app's data, not from seeded preferences. A click on an
        // unmarked road adds it with a toast and stores its roadid.
        assertEquals(8, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("ถนนพหลโยธิน", ((TextView) first.findViewById(R.id.nameroads)).getText().toString());
        first.performClick();
        assertEquals(activity.getString(R.string.LB_FAVADDED, "ถนนพหลโยธิน"), ShadowToast.getTextOfLatestToast());
        assertEquals("1", new JSONArray(prefs().getString("pref_favorite_road_array", "[]")).getJSONObject(0).getString("roadid"));

        // A second click on the same road asks for confirmation, and the positive button removes
        // the road, leaving an empty array.
        list.getAdapter().getView(0, null, list).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, new JSONArray(prefs().getString("pref_favorite_road_array", "[]")).length());
    }
}
