/*
 * Parses the string, logs it raw at debug level, and sets ok only when "status" equals "ok" in any
 * case; otherwise ok stays false.
 */
package hlt.tvis.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponse extends BaseResponse {
    public boolean ok;

    public StatusResponse(String responseJSONStr) throws JSONException {
        JSONObject mainObj = new JSONObject(responseJSONStr);
        Log.d("_debug", responseJSONStr);
        if (mainObj.has("status")) {
            String status = mainObj.getString("status");
            if (status.equalsIgnoreCase("ok")) {
                ok = true;
            }
        }

    }
}
