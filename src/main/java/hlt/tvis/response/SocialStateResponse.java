/*
 * Parses a JSON object and keeps its "event" array in events; when the key is absent, events stays
 * an empty array and a debug line is logged.
 */
package hlt.tvis.response;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialStateResponse {

    public JSONArray events;

    public SocialStateResponse(String pJSONString) throws JSONException {
        String tag = this.getClass().getSimpleName();
        events = new JSONArray();
        JSONObject obj = new JSONObject(pJSONString);
        if (obj.has("event")) {
            events = obj.getJSONArray("event");
        } else {
            Log.d(tag, "not have event");
        }
    }
}
