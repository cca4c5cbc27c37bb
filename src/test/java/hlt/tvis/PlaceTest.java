/*
 * Opens the place map with a LocationObject passed as the "data" extra and checks that, once the
 * map is ready, both the first marker and the camera target sit on the given coordinates.
 */
package hlt.tvis;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

import hlt.tvis.model.LocationObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 20: the place map. */
public class PlaceTest extends AppTestBase {
    @Test
    public void placeMapMarksAndCentresTheGivenPlace() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceController.class)
                .putExtra("data", new LocationObject(13.8036, 100.5537));
        PlaceController place = Robolectric.buildActivity(PlaceController.class, intent).setup().get();
        // The map arrives asynchronously, so the test polls until the field is set before reading
        // markers.
        waitFor("map", () -> place.map != null);
        assertEquals(new LatLng(13.8036, 100.5537), place.map.markers.get(0).getPosition());
        assertEquals(new LatLng(13.8036, 100.5537), place.map.getCameraPosition().target);
    }
}
