/*
 * Parses a login reply: an "ok" status fills the user from the nested "user" object, marks it
 * logged in and sets success; any other status sets error instead.
 */
package hlt.tvis.response;

import hlt.tvis.usersession.User;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse extends BaseResponse {

    public final User user = new User();
    public Error error;

    public LoginResponse(String responseString) throws JSONException {
        JSONObject loginResponseObj = new JSONObject(responseString);
        // get plus toString accepts a status stored as any JSON type, not only a string.
        String status = loginResponseObj.get("status").toString();
        if (status.equalsIgnoreCase("ok")) {
            JSONObject userObj = loginResponseObj.getJSONObject("user");
            user.username = userObj.getString("username");
            user.name = userObj.getString("name");
            user.lastname = userObj.getString("lastname");
            user.phone = userObj.getString("phone");
            user.email = userObj.getString("email");
            // Only the exact string "1" marks the user verified.
            user.verified = userObj.getString("verify").equals("1");
            user.loggedIn = true;
            success = true;
        } else {
            if (loginResponseObj.has("message")) {
                error = new Error(loginResponseObj.getString("message"));
            } else {
                // With no "message" from the server, a fixed Thai-language message asking to check
                // the username or password is used.
                error = new Error("โปรดตรวจสอบชื่อผู้ใช้งานหรือรหัสผ่าน");
            }
        }
    }
}
