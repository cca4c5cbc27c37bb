/*
 * Parses a JSON string and turns each object in its "social" array into a SocialMap.
 */
package hlt.tvis.response;

import hlt.tvis.model.SocialMap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialMapResponse extends BaseResponse {

    public final ArrayList socialMaps = new ArrayList<SocialMap>();

    public SocialMapResponse(String pJSONString) throws JSONException {
        JSONObject mainObj = new JSONObject(pJSONString);
        JSONArray socialArray = mainObj.optJSONArray("social");
        // A missing or non-array "social" leaves success false, while an empty array still sets it
        // true with no items.
        if (socialArray != null) {
            for (int i = 0; i < socialArray.length(); i++) {
                socialMaps.add(new SocialMap(socialArray.getJSONObject(i)));
            }
            success = true;
        }
    }
}
