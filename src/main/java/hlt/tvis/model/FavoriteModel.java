/*
 * Holds a favourite place and converts it to and from JSON text.
 */
package hlt.tvis.model;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteModel {

    public String locationName = "";
    public double latitude = 0;
    public double longitude = 0;
    public String geocoderName = "";
    public boolean favorite = false;

    /**
     * The JSON keys differ from the field names ("name", "ishavefavorite", "geoCoderName"); the
     * JSON constructor reads the same keys except "ishavefavorite".
     */
    public final String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", locationName);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("ishavefavorite", favorite);
            json.put("geoCoderName", geocoderName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public FavoriteModel() {
    }

    /**
     * favorite comes from the name, not from "ishavefavorite", so a model written with favorite
     * false and name "Home" reads back with favorite true. name, latitude and longitude are
     * required; a missing one stops reading and leaves the rest at their defaults.
     */
    public FavoriteModel(JSONObject json) {
        try {
            locationName = json.getString("name");
            latitude = json.getDouble("latitude");
            longitude = json.getDouble("longitude");
            if (json.has("geoCoderName")) {
                geocoderName = json.getString("geoCoderName");
            }
            if (locationName.length() != 0) {
                favorite = true;
            } else {
                favorite = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
