/*
 * Parses a JSON object and exposes its "data" array; a missing key throws JSONException.
 */
package hlt.tvis.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortcutBangkokResponse {

    public final JSONArray data;

    public ShortcutBangkokResponse(String shortcutBangkokJSONString) throws JSONException {
        JSONObject mainObj = new JSONObject(shortcutBangkokJSONString);
        data = mainObj.getJSONArray("data");
    }
}
