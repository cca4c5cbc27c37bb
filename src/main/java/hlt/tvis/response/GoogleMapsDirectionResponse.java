/*
 * Parses a directions reply into one path of LatLng points taken from the first route's first leg.
 * For each step in order it appends the start location, every point decoded from the step's
 * encoded polyline, then the end location. ok becomes true on an "ok" status even when routes,
 * legs or steps are missing, in which case path stays null.
 */
package hlt.tvis.response;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleMapsDirectionResponse {

    public ArrayList path;
    public boolean ok = false;

    public GoogleMapsDirectionResponse(String responseJSONString) throws JSONException {
        JSONObject mainObj = new JSONObject(responseJSONString);
        String status = mainObj.getString("status");
        if (status.equalsIgnoreCase("ok")) {
            ok = true;
            if (mainObj.has("routes")) {
                JSONObject routesObj;
                // Only the first route and, below, its first leg are used; an empty array throws
                // JSONException.
                routesObj = mainObj.getJSONArray("routes").getJSONObject(0);
                if (routesObj.has("legs")) {
                    JSONObject legsObj;
                    legsObj = routesObj.getJSONArray("legs").getJSONObject(0);
                    if (legsObj.has("steps")) {
                        JSONArray stepsArray;
                        stepsArray = legsObj.getJSONArray("steps");

                        // get path
                        path = new ArrayList<LatLng>();
                        for (int i = 0; i < stepsArray.length(); i++) {
                            JSONObject el = stepsArray.getJSONObject(i);
                            if (el.has("start_location")) {
                                JSONObject startLocationObj = el.getJSONObject("start_location");
                                double lat = startLocationObj.getDouble("lat");
                                double lng = startLocationObj.getDouble("lng");
                                path.add(new LatLng(lat, lng));
                            }

                            if (el.has("polyline")) {
                                JSONObject polylineObj = el.getJSONObject("polyline");
                                String polyLatLng = polylineObj.getString("points");
                                // Decodes the encoded polyline format: each number is a run of
                                // characters, each minus 63 giving five data bits plus a
                                // continuation bit 0x20, least significant chunk first.
                                ArrayList points = new ArrayList();
                                int index = 0, len = polyLatLng.length();
                                // Running totals reset for each step, since each polyline stores
                                // its first point relative to zero and each later point as a delta
                                // from the previous one.
                                int lat = 0, lng = 0;
                                while (index < len) {
                                    int b, shift = 0, result = 0;
                                    do {
                                        b = polyLatLng.charAt(index++) - 63;
                                        result |= (b & 0x1f) << shift;
                                        shift += 5;
                                    } while (b >= 0x20);
                                    // The lowest bit carries the sign: for "A", 65 - 63 = 2, even,
                                    // gives +1; for "@", 1, odd, gives ~0 = -1.
                                    int dLat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                                    lat += dLat;

                                    shift = 0;
                                    result = 0;
                                    do {
                                        // A string that ends before a longitude chunk finishes
                                        // throws StringIndexOutOfBoundsException.
                                        b = polyLatLng.charAt(index++) - 63;
                                        result |= (b & 0x1f) << shift;
                                        shift += 5;
                                    } while (b >= 0x20);
                                    int dLng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                                    lng += dLng;
                                    // Totals are in units of 1e-5 degrees, so a total of 1375633
                                    // becomes 13.75633.
                                    points.add(new LatLng((double) lat / 1E5, (double) lng / 1E5));
                                }
                                path.addAll(points);
                            }

                            if (el.has("end_location")) {
                                JSONObject endLocationObj = el.getJSONObject("end_location");
                                double lat = endLocationObj.getDouble("lat");
                                double lng = endLocationObj.getDouble("lng");
                                path.add(new LatLng(lat, lng));
                            }
                        }
                    }
                }
            }
        }
    }
}
