/*
 * Builds LocationImpl objects from a place reply whose status is "ok" and which has "results",
 * naming each by its "formatted_address" when present. Results without geometry.location are
 * skipped, and any other status leaves places as an empty list.
 */
package hlt.tvis.response;

import android.util.Log;

import hlt.tvis.model.LocationImpl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePlaceResponse extends BaseResponse {
    public ArrayList places;

    public GooglePlaceResponse(String pResponseJSONStr) throws JSONException {
        places = new ArrayList();
        JSONObject mainObj = new JSONObject(pResponseJSONStr);
        // A missing "status" throws JSONException.
        if (mainObj.getString("status").equalsIgnoreCase("ok")
                && mainObj.has("results")) {
            places = new ArrayList<LocationImpl>();
            JSONArray resultArray = mainObj.getJSONArray("results");
            if (resultArray != null && resultArray.length() > 0) {
                for (int i = 0, j = resultArray.length(); i < j; i++) {
                    JSONObject el = resultArray.getJSONObject(i);
                    if (el.has("geometry")) {
                        JSONObject geometryObj = el.getJSONObject("geometry");
                        if (geometryObj.has("location")) {
                            JSONObject locationObj = geometryObj.getJSONObject("location");
                            if (locationObj != null) {
                                double lat = locationObj.getDouble("lat");
                                double lng = locationObj.getDouble("lng");
                                // Narrowing to float loses precision: near 100 degrees the gap
                                // between float values is about 7.6e-6 degrees, so coordinates
                                // keep roughly five decimal places.
                                float flat = (float) lat;
                                float flng = (float) lng;
                                LocationImpl location = new LocationImpl(flat, flng);
                                if (el.has("formatted_address")) {
                                    String name = el.getString("formatted_address");
                                    location.name = name;
                                    // The log tag carries the result index so entries can be
                                    // matched to positions in the reply.
                                    Log.d("GooglePlaceResponse " + i, name);
                                }
                                places.add(location);
                            }
                        }
                    } // end geometry
                }
            }

        }
    }
}
