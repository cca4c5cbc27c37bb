/*
 * Tests two stores backed by app storage. The favourite place store starts with four empty slots,
 * and a slot counts as a favourite only when its name is not empty, whatever its "ishavefavorite"
 * flag says. The road store adds roads by id ignoring case, keeps what it saves across new
 * instances, and removes by id.
 */
package hlt.tvis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hlt.tvis.manager.FavoriteManager;
import hlt.tvis.manager.FavoriteRoadManager;
import hlt.tvis.model.FavoriteModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The favourite place slots and the favourite road store. */
public class StoresTest extends AppTestBase {

    @Test
    public void placeSlotsStartEmptyAndASlotIsFavouriteOnlyWithAName() throws Exception {
        FavoriteManager places = new FavoriteManager(RuntimeEnvironment.getApplication());
        places.load();
        assertEquals(4, places.favorites.length());
        assertFalse(places.getFavorite(3).favorite);
        FavoriteModel named = new FavoriteModel(new JSONObject("{\"name\":\"บ้าน\",\"latitude\":13.7,\"longitude\":100.5}"));
        assertTrue(named.favorite);
        // A missing geocoder name is read as an empty string.
        assertEquals("", named.geocoderName);
        assertFalse(new FavoriteModel(new JSONObject("{\"name\":\"\",\"latitude\":13.7,\"longitude\":100.5,\"ishavefavorite\":true}")).favorite);
    }

    @Test
    public void roadsAreAddedOnceAndRemovedByIdWhateverTheirCase() throws Exception {
        FavoriteRoadManager roads = new FavoriteRoadManager(RuntimeEnvironment.getApplication());
        roads.load();
        // 1 means a new id was added.
        assertEquals(1, roads.addRoad(new JSONObject("{\"roadid\":\"a1\",\"name\":\"one\"}")));
        assertEquals(1, roads.addRoad(new JSONObject("{\"roadid\":\"b2\",\"name\":\"two\"}")));
        // "A1" matches "a1" ignoring case, so 2 reports a duplicate and the first entry stays.
        assertEquals(2, roads.addRoad(new JSONObject("{\"roadid\":\"A1\",\"name\":\"again\"}")));
        // A fresh manager loading from storage sees both ids, so each add was saved.
        FavoriteRoadManager reloaded = new FavoriteRoadManager(RuntimeEnvironment.getApplication());
        reloaded.load();
        assertArrayEquals(new String[]{"a1", "b2"}, reloaded.roadIds);
        // 0 means no road has that id.
        assertEquals(0, reloaded.removeRoad(new JSONObject("{\"roadid\":\"zz\"}")));
        // Removal also ignores case; 2 reports the removal, and the reload below shows only "b2"
        // left.
        assertEquals(2, reloaded.removeRoad(new JSONObject("{\"roadid\":\"A1\"}")));
        reloaded.load();
        assertArrayEquals(new String[]{"b2"}, reloaded.roadIds);
    }
}
