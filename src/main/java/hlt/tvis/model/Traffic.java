/*
 * Reads a road id and a road name from JSON; each defaults to an empty string when its key is
 * absent.
 */
package hlt.tvis.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Traffic {
    public String roadId;
    public String roadName;

    public Traffic(JSONObject jsonObject) {
        roadId = "";
        roadName = "";

        try {
            if (jsonObject.has("roadid")) {
                roadId = jsonObject.getString("roadid");
            }

            if (jsonObject.has("roadname")) {
                roadName = jsonObject.getString("roadname");
            }

            // When present, cost must parse as a double; otherwise NumberFormatException leaves
            // the constructor.
            if (jsonObject.has("cost")) {
                Double.parseDouble(jsonObject.getString("cost"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
