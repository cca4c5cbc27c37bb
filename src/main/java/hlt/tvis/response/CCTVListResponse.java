/*
 * Parses a JSON object's "cctv" array into CCTV model objects, keeping both the raw array in
 * cctvArray and the built objects in cctvs, in the same order.
 */
package hlt.tvis.response;

import hlt.tvis.model.CCTV;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "unchecked"})
public class CCTVListResponse {

    public JSONArray cctvArray = new JSONArray();
    public ArrayList cctvs = new ArrayList<CCTV>();

    public CCTVListResponse(String cctvListJSONString) throws JSONException {
        JSONObject cctvListObj = new JSONObject(cctvListJSONString);
        if (cctvListObj.has("status")) {
            if (cctvListObj.getString("status").equalsIgnoreCase("success")) {
                // do nothing..
            }
        }

        // A missing "cctv" key or a non-object element throws JSONException out of the
        // constructor.
        cctvArray = cctvListObj.getJSONArray("cctv");
        cctvs = new ArrayList<CCTV>();
        for (int i = 0; i < cctvArray.length(); i++) {
            JSONObject cctvObj = cctvArray.getJSONObject(i);
            CCTV cctv = new CCTV(cctvObj);
            cctvs.add(cctv);
        }
    }
}
