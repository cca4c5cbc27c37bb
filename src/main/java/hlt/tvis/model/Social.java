/*
 * Builds a post from a JSONObject using opt lookups only, so absent keys give "" for strings, 0
 * for numbers and false for hasBadge. The one key "datetime" fills both time and createdAt.
 */
package hlt.tvis.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One social post or event from server JSON. Missing keys leave "" or 0.
 */
public class Social {

    public String id;
    public String title;
    public String name;
    public String time;
    public String createdAt;
    public String avatarUrl;
    public String photoUrl;
    public String profilePhotoUrl;
    public boolean hasBadge;
    public double distance;
    public double latitude;
    public double longitude;

    public Social(JSONObject json) throws JSONException {
        id = json.optString("id");
        title = json.optString("title");
        name = json.optString("name");
        time = json.optString("datetime");
        createdAt = time;
        avatarUrl = json.optString("avatar");
        photoUrl = json.optString("photo");
        profilePhotoUrl = json.optString("profile_photo");
        // Only a badge value of exactly 1 counts; 0, 2 or a missing key all give false.
        hasBadge = json.optInt("badge") == 1;
        distance = json.optDouble("distance", 0);
        latitude = json.optDouble("latitude", 0);
        longitude = json.optDouble("longitude", 0);
    }
}
