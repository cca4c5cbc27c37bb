/*
 * Parses a JSON object and exposes its "road" array as roads; a missing key throws JSONException.
 */
package hlt.tvis.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficResponse {

    public JSONArray roads = new JSONArray();

    public TrafficResponse(String pJSONString) throws JSONException{
        JSONObject mainObj = new JSONObject(pJSONString);
        roads = mainObj.getJSONArray("road");
    }
}
