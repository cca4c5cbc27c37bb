/*
 * Checks how the response parsers react to the status field of a JSON answer. Each test builds a
 * response object straight from a string and reads its public fields. The camera answer keeps its
 * revoke flag, key and lists only under an accepted status. The other answers report failure or
 * empty results on their own non-OK status. The directions answer turns encoded polyline points
 * into map coordinates.
 */
package hlt.tvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import hlt.tvis.response.CCTVResponse;
import hlt.tvis.response.DisasterResponse;
import hlt.tvis.response.GoogleMapsDirectionResponse;
import hlt.tvis.response.GooglePlaceResponse;
import hlt.tvis.response.LoginResponse;
import hlt.tvis.response.SearchLocationByNameResponse;
import hlt.tvis.response.StatusResponse;

import org.junit.Test;

/** How the parsers treat the status of an answer. */
public class ParsersTest extends AppTestBase {

    @Test
    public void cameraAnswersCountOnlyWithAnOkStatusAndRevokeOnlyOnOne() throws Exception {
        // Shared JSON body without its braces, spliced into answers that differ only in status and
        // revoke value, so any difference in the parsed fields comes from those two keys.
        String data = "\"alive\":[\"1\"],\"cctv_data\":[{\"id\":\"1\",\"camid\":\"7\",\"lat\":\"13.7\",\"long\":\"100.5\"}]";
        // "SUCCESS" in capitals with revoke 1 counts as accepted: the revoke flag is set, the key
        // is read, and the single camera and the single alive id are kept.
        CCTVResponse ok = new CCTVResponse("{\"status\":\"SUCCESS\",\"cctv_revoke\":1,\"cctv_revoke_key\":\"k\"," + data + "}");
        assertTrue(ok.cctvRevoke);
        assertEquals("k", ok.cctvRevokeKey);
        assertEquals(1, ok.cctvs.size());
        assertEquals(1, ok.aliveIds.size());
        // A lowercase "ok" status with revoke 2 still parses, but the flag stays false, so here
        // only the value 1 turns it on.
        assertFalse(new CCTVResponse("{\"status\":\"ok\",\"cctv_revoke\":2," + data + "}").cctvRevoke);
        // An "error" status empties everything even though revoke 1 and full data are present: no
        // key, no cameras and no alive ids.
        CCTVResponse refused = new CCTVResponse("{\"status\":\"error\",\"cctv_revoke\":1," + data + "}");
        assertFalse(refused.cctvRevoke);
        assertNull(refused.cctvRevokeKey);
        assertEquals(0, refused.cctvs.size());
        assertEquals(0, refused.aliveIds.size());
    }

    @Test
    public void otherAnswersFailOnTheirOwnNotOkStatus() throws Exception {
        DisasterResponse disasters = new DisasterResponse("{\"status\":\"ERROR\",\"disasters\":[{}]}");
        assertFalse(disasters.success);
        assertEquals(0, disasters.disasters.size());
        // The login status here is a number; 0 gives a failed login that carries a fixed message.
        LoginResponse login = new LoginResponse("{\"status\":0}");
        assertFalse(login.success);
        assertEquals("โปรดตรวจสอบชื่อผู้ใช้งานหรือรหัสผ่าน", login.error.getMessage());
        // An answer with no status key is not ok, while "OK" is.
        assertFalse(new StatusResponse("{}").ok);
        assertTrue(new StatusResponse("{\"status\":\"OK\"}").ok);
        assertFalse(new SearchLocationByNameResponse("{\"status\":\"ZERO_RESULTS\",\"results\":[]}").found);
        // ZERO_RESULTS drops the results even though one place with a location is present.
        assertEquals(0, new GooglePlaceResponse("{\"status\":\"ZERO_RESULTS\",\"results\":[{\"geometry\":{\"location\":{\"lat\":1,\"lng\":2}}}]}").places.size());
    }

    @Test
    public void directionsDecodeGooglesEncodedPolyline() throws Exception {
        GoogleMapsDirectionResponse route = new GoogleMapsDirectionResponse("{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"steps\":["
                + "{\"polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC_mqNvxq`@\"}}]}]}]}");
        // The single step's points decode to three coordinates; the first and last are checked.
        assertEquals(3, route.path.size());
        assertEquals(new LatLng(38.5, -120.2), route.path.get(0));
        assertEquals(new LatLng(43.252, -126.453), route.path.get(2));
        // A status other than OK leaves ok false.
        assertFalse(new GoogleMapsDirectionResponse("{\"status\":\"NOT_FOUND\"}").ok);
    }
}
