/*
 * Turns a place search reply, already parsed as a JSONObject, into LocationImpl objects with
 * coordinates, a display name and a comma-joined address. Each result's "address_components" go
 * through AddressComponentResponse, whose fields decide the name and address, and the result is
 * added to locations only when it carries geometry.location. Any exception, including checked
 * JSONException, leaves the constructor unchanged through rethrow.
 */
package hlt.tvis.response;

import android.util.Log;

import hlt.tvis.model.LocationImpl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings({"unused", "unchecked"})
public class GoogleAPISearchPlacesResponse {

    public final String tag = getClass().getSimpleName();

    public final ArrayList locations = new ArrayList<LocationImpl>();

    public GoogleAPISearchPlacesResponse(JSONObject responseJSONObj) {
        try {
            JSONArray resultArray = responseJSONObj.getJSONArray("results");
            if (resultArray != null) {
                Log.d(tag, "resultArray.length = " + resultArray.length());
                for (int i = 0; i < resultArray.length(); i++) {
                    LocationImpl location = new LocationImpl();
                    JSONObject el = resultArray.getJSONObject(i);

                    // address components
                    if (el.has("address_components")) {
                        JSONArray addressComponentsArray = el.getJSONArray("address_components");
                        final AddressComponentResponse addressComp
                                = new AddressComponentResponse(addressComponentsArray);
                        String name = "";
                        // A non-empty route names the location unless it is the literal "Unnamed
                        // Road"; a point of interest, checked next, overrides it. With neither,
                        // name is not set here.
                        if (!addressComp.route.equals("") && !addressComp.route.equals("Unnamed Road")) {
                            name = addressComp.route;
                            location.name = name;
                        }
                        if (!addressComp.pointOfInterest.equals("")) {
                            name = addressComp.pointOfInterest;
                            location.name = name;
                        }

                        // address
                        String addr = "";
                        // Joins the non-empty parts of locality, sub-area and area with ", ". For
                        // "A", "B", "C" this gives "A, B, C"; with locality empty it gives "B, C",
                        // and with all empty it gives "".
                        addr += addressComp.locality.equals("") ? "" : addressComp.locality;
                        // Adds a separator only when both locality and sub-area are present, so
                        // "A" with an empty sub-area gets no trailing comma.
                        addr += addressComp.locality.equals("") || addressComp.subAdminArea.equals("") ? "" : ", ";
                        addr += addressComp.subAdminArea.equals("") ? "" : addressComp.subAdminArea;
                        // Tests the text built so far rather than the sub-area, so locality "A",
                        // empty sub-area and area "C" give "A, C".
                        addr += addr.equals("")
                                || addressComp.adminArea.equals("") ? "" : ", ";
                        addr += addressComp.adminArea.equals("") ? "" : addressComp.adminArea;
                        Log.d(tag, "address = " + addr);

                        location.address = addr;
                        location.addressComponentResponse = addressComp;
                    }

                    if (el.has("geometry")) {
                        JSONObject geometryObj = el.getJSONObject("geometry");
                        if (geometryObj.has("location")) {
                            JSONObject locationObj = geometryObj.getJSONObject("location");
                            if (locationObj != null) {
                                double lat = locationObj.getDouble("lat");
                                double lng = locationObj.getDouble("lng");
                                location.latitude = lat;
                                location.longitude = lng;
                                // Added only here, so a result lacking geometry.location is
                                // dropped even when its address was parsed.
                                locations.add(location);
                            }
                        }
                    } // end if has geometry
                } // end for of contents
            } // end if results content array != null

            String status = responseJSONObj.getString("status");
            if (status.equalsIgnoreCase("ok")) {
            }
        } catch (Throwable e) {
            // Writing throw before rethrow marks this branch as ending, though rethrow itself
            // always throws.
            throw rethrow(e);
        }
    }

    // rethrows checked JSON errors without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
