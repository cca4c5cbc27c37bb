/*
 * Parses a reply whose "status" equals "OK" in any case into Disaster objects from the "disasters"
 * array and then sets success; other statuses leave the list empty and success unchanged.
 */
package hlt.tvis.response;

import hlt.tvis.model.Disaster;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisasterResponse extends BaseResponse {
    public final ArrayList disasters;

    public DisasterResponse(String pJSONString) throws ParseException, JSONException {
        disasters = new ArrayList<Disaster>();
        JSONObject eventsObj = new JSONObject(pJSONString);
        if (eventsObj.getString("status").equalsIgnoreCase("OK")) {
            JSONArray eventArray = eventsObj.getJSONArray("disasters");
            for (int i = 0; i < eventArray.length(); i++) {
                JSONObject eventObj = eventArray.getJSONObject(i);
                // A ParseException from the Disaster constructor stops the loop and propagates, so
                // success is never set.
                disasters.add(new Disaster(eventObj));
            }
            success = true;
        }
    }
}
