/*
 * Parses a JSON object and exposes its "data" array unchanged; a missing "data" key throws
 * JSONException.
 */
package hlt.tvis.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortcutBangkokDetailResponse {
    public final JSONArray data;
    public ShortcutBangkokDetailResponse(String shortcutBangkokDetailJSONString) throws JSONException {
        JSONObject mainObj = new JSONObject(shortcutBangkokDetailJSONString);
        data = mainObj.getJSONArray("data");
    }
}
