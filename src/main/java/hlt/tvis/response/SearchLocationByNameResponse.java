/*
 * Reads the coordinates of the first result in a search reply into location and sets found; later
 * results are ignored.
 */
package hlt.tvis.response;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "unchecked"})
public class SearchLocationByNameResponse {

    public LatLng location;
    public boolean found = false;

    public SearchLocationByNameResponse(String pResponseJSONStr) throws JSONException {
        JSONObject mainObj = new JSONObject(pResponseJSONStr);
        String status = mainObj.getString("status");
        if (status.equalsIgnoreCase("ok")) {
            JSONArray contentArray = mainObj.getJSONArray("results");
            JSONObject el;
            // An "ok" status with an empty "results" array throws JSONException here.
            el = contentArray.getJSONObject(0);

            // geometry
            if (el.has("geometry")) {
                JSONObject geometryObj = el.getJSONObject("geometry");
                // has location
                if (geometryObj.has("location")) {
                    JSONObject locationObj = geometryObj.getJSONObject("location");
                    double lat = locationObj.getDouble("lat");
                    double lng = locationObj.getDouble("lng");
                    this.location = new LatLng(lat, lng);
                    // found is true only when geometry.location exists; otherwise location stays
                    // null and found stays false, as for any status other than "ok".
                    found = true;
                }
            }
        }
    }
}
