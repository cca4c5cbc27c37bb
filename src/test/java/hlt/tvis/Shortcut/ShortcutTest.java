/*
 * Tests the shortcut screens. The Bangkok flow goes from the place list to a place's details, then
 * to its image viewer and to a driving route map. The route test checks the marker icons and
 * positions before and after the route line is drawn. The regions flow lists fixed entries with
 * disabled headers and opens a bundled drawable in the same image viewer.
 */
package hlt.tvis.Shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import hlt.tvis.AppTestBase;
import hlt.tvis.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 14: shortcuts in Bangkok and the regions. */
public class ShortcutTest extends AppTestBase {

    @Test
    public void bangkokPlacesOpenTheirDetailsAndADrivingRoute() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShortcutActivity.class).putExtra("listscheme", false);
        ShortcutActivity activity = Robolectric.buildActivity(ShortcutActivity.class, start).setup().get();
        ShortcutBangkokFragment bangkok = (ShortcutBangkokFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShortcutBangkokFragment).findFirst().get();
        // The places load asynchronously, so the test polls until the adapter is set.
        waitFor("places", () -> bangkok.listView.getAdapter() != null);
        // The third shortcut belongs to the expanded list only; the nearest comes first.
        assertEquals(2, bangkok.listView.getAdapter().getCount());
        bangkok.listView.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail screen receives the tapped place as a JSON string extra.
        assertEquals("11", new JSONObject(detail.getStringExtra("json")).getString("images_id"));

        ShortcutBangkokDetailActivity details = Robolectric.buildActivity(ShortcutBangkokDetailActivity.class, detail).setup().get();
        ListView list = details.listView;
        // There are three rows: row 0 leads to the image and row 1, numbered "1", leads to the
        // route.
        waitFor("details", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("1", ((TextView) row.findViewById(R.id.num)).getText().toString());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent image = shadowOf(details).getNextStartedActivity();
        assertEquals(ShortcutImageViewerActivity.class.getName(), image.getComponent().getClassName());
        // The image URL is built from the place's images_id, 11.
        assertEquals("http://img.example/shortcut/11.jpg", image.getStringExtra("url"));
        ShortcutImageViewerActivity viewer = Robolectric.buildActivity(ShortcutImageViewerActivity.class, image).setup().get();
        // A hidden progress bar marks the end of the image load, after which a drawable must be
        // set.
        waitFor("image", () -> viewer.progressBar.getVisibility() == View.GONE);
        assertNotNull(viewer.imageView.getDrawable());
        list.performItemClick(row, 1, 1);
        Intent route = shadowOf(details).getNextStartedActivity();
        assertEquals(ShortcutBangkokRouteActivity.class.getName(), route.getComponent().getClassName());

        ShortcutBangkokRouteActivity routeScreen = Robolectric.buildActivity(ShortcutBangkokRouteActivity.class, route).setup().get();
        // The presenter's map holds the markers and polylines that are read below.
        GoogleMap map = routeScreen.presenter.map;
        // The user's marker shows the user, the destination's the destination, before and after the route.
        assertEquals(R.drawable.ic_man, map.markers.get(0).icon.resourceId);
        assertEquals(R.drawable.ic_destination, map.markers.get(1).icon.resourceId);
        // The loading layout is hidden once the route arrives.
        waitFor("route", () -> routeScreen.layout.getVisibility() == View.GONE);
        assertEquals(1, map.polylines.size());
        // Drawing the route leaves the two markers as they were rather than adding more.
        assertEquals(2, map.markers.size());
        assertEquals(routeScreen.presenter.userLocation, map.markers.get(0).getPosition());
        assertEquals(R.drawable.ic_man, map.markers.get(0).icon.resourceId);
        assertEquals(R.drawable.ic_destination, map.markers.get(1).icon.resourceId);
        // The route ends at the destination: its last point equals the presenter's destination.
        assertEquals(routeScreen.presenter.destination, map.polylines.get(0).points.get(map.polylines.get(0).points.size() - 1));
    }

    @Test
    public void regionsListTheAppsDataAndOpenTheirImages() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShortcutActivity.class).putExtra("listscheme", false);
        ShortcutActivity activity = Robolectric.buildActivity(ShortcutActivity.class, start).setup().get();
        // The region fragment lives on the second page and appears only after the switch, so the
        // test polls for it.
        activity.viewPager.setCurrentItem(1);
        waitFor("regions", () -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShortcutRegionFragment));
        ShortcutRegionFragment regions = (ShortcutRegionFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShortcutRegionFragment).findFirst().get();
        // The nine rows include the header rows.
        assertEquals(9, regions.listView.getAdapter().getCount());
        View header = regions.listView.getAdapter().getView(3, null, regions.listView);
        assertEquals("ภาคตะวันออกเฉียงเหนือ", ((TextView) header.findViewById(R.id.shortcutRegion_text_header)).getText().toString());
        // Header rows are disabled, so they cannot be tapped.
        assertFalse(regions.listView.getAdapter().isEnabled(3));
        regions.listView.performItemClick(null, 4, 4);
        Intent image = shadowOf(activity).getNextStartedActivity();
        // Region images are passed as a drawable resource id under "res" instead of a URL.
        assertEquals(R.drawable.region_item_4, image.getIntExtra("res", 0));
        ShortcutImageViewerActivity viewer = Robolectric.buildActivity(ShortcutImageViewerActivity.class, image).setup().get();
        assertNotNull(viewer.imageView.getDrawable());
        // A local drawable needs no download, so the progress bar is already gone.
        assertEquals(View.GONE, viewer.progressBar.getVisibility());
    }
}
