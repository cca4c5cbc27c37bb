package hlt.tvis.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A social post's marker on the map: its id and position.
 */
public class SocialMap implements Serializable {

    public String id;
    public double latitude;
    public double longitude;

    public SocialMap(JSONObject json) throws JSONException {
        id = json.getString("id");
        latitude = json.getDouble("latitude");
        longitude = json.getDouble("longitude");
    }
}
