/*
 * Passes PlacesSearchListener.onSuccess an OK reply with one result that has only
 * geometry.location set; the test has no assertions and passes as long as nothing throws.
 */
package hlt.tvis.manager;

import hlt.tvis.AppTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The places search reply: a found place is taken. */
public class PlacesSearchListenerTest extends AppTestBase {

    @Test
    public void aFoundPlaceIsTakenWithoutFailing() throws Exception {
        JSONObject place = new JSONObject().put("geometry", new JSONObject().put("location", new JSONObject().put("lat", 13.7286).put("lng", 100.5346)));
        new PlacesSearchListener().onSuccess(new JSONObject().put("status", "OK").put("results", new JSONArray().put(place)).toString());
    }
}
