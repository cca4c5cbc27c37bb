/*
 * Sets success on an "ok" status; otherwise wraps the reply's "message" in error, and a reply
 * lacking "message" throws JSONException.
 */
package hlt.tvis.response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterResponse extends BaseResponse {

    public Error error;

    public RegisterResponse(String responseString) throws JSONException {
        JSONObject registerResponseObj = new JSONObject(responseString);
        String status = registerResponseObj.get("status").toString();
        if (status.equalsIgnoreCase("ok")) {
            success = true;
        } else {
            error = new Error(registerResponseObj.getString("message"));
        }
    }
}
