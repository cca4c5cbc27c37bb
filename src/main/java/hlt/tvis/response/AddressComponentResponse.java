/*
 * Reads an array of address components, each an object with a "types" array and a "long_name", and
 * sorts the names into five fields by type. Each matching type overwrites its field, so when
 * several components map to the same field, the one latest in the array wins. Types that map to no
 * field are skipped. Fields start as empty strings and stay empty when no component supplies them,
 * which callers test with equals("").
 */
package hlt.tvis.response;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressComponentResponse implements Serializable {

    public String pointOfInterest = "";
    public String route = "";
    public String locality = "";
    public String subAdminArea = "";
    public String adminArea = "";

    /**
     * Holds the array exactly as passed in; the constructor makes no copy.
     */
    public final JSONArray components;

    public AddressComponentResponse(JSONArray pResults) {
        this.components = pResults;
        for (int i = 0; i < components.length(); i++) {
            try {
                JSONObject component = this.components.getJSONObject(i);
                JSONArray typeArray = component.getJSONArray("types");
                // A component missing "types" or "long_name" throws here, and the catch below
                // skips that whole component while keeping fields set by earlier ones.
                String longName = component.getString("long_name");

                int j = 0;
                while (j < typeArray.length()) {
                    if (typeArray.getString(j).equals("point_of_interest")) {
                        pointOfInterest = longName;
                    } else if (typeArray.getString(j).equals("route")) {
                        route = longName;
                    } else if (typeArray.getString(j).equals("premise")) {
                        // ignored
                    } else if (typeArray.getString(j).equals("sublocality_level_2")
                            || typeArray.getString(j).equals("locality")) {
                        locality = longName;
                    } else if (typeArray.getString(j).equals("administrative_area_level_2")
                            || typeArray.getString(j).equals("sublocality_level_1")) {
                        subAdminArea = longName;
                    } else if (typeArray.getString(j).equals("administrative_area_level_1")) {
                        adminArea = longName;
                    } else if (typeArray.getString(j).equals("country")
                            || typeArray.getString(j).equals("postal_code")) {
                        // ignored
                    } else if (typeArray.getString(j).equals("street_number")) {
                        // ignored
                    }
                    j++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
