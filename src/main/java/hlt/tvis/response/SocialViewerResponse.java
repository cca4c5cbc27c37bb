/*
 * Parses the whole string into one JSONObject held in viewer; invalid JSON throws JSONException.
 */
package hlt.tvis.response;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialViewerResponse {

    public JSONObject viewer = new JSONObject();

    public SocialViewerResponse(String pJSONString) throws JSONException {
        viewer = new JSONObject(pJSONString);
    }
}
