/*
 * Parses a radar image entry: its URL, its name and a bounding box given by top-right and
 * bottom-left corners.
 */
package hlt.tvis.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Radar {
    public final String url;
    public final String name;
    public final Coordinates coordinates;
    public long timestamp;

    public static class Coordinates {
        public final LocationImpl bottomLeft;
        public final LocationImpl topRight;

        public Coordinates(LocationImpl topRight, LocationImpl bottomLeft) {
            this.bottomLeft = bottomLeft;
            this.topRight = topRight;
        }
    }

    /**
     * Final fields can be assigned only once, so values are gathered in locals and assigned after
     * the try. On JSONException, whatever was read stays and the rest is null; a missing
     * "coordinates" keeps url and name but leaves coordinates null. timestamp is never set and
     * stays 0.
     */
    public Radar(JSONObject json) {
        String url = null;
        String name = null;
        Coordinates coordinates = null;

        try {
            url = json.getString("url");
            name = json.getString("name");

            JSONObject coordsObj = json.getJSONObject("coordinates");

            JSONObject topRightObj = coordsObj.getJSONObject("topright");
            // Corner values are narrowed to float for LocationImpl; the Coordinates constructor
            // takes topRight before bottomLeft.
            LocationImpl topRight = new LocationImpl((float)topRightObj.getDouble("lat"), (float)topRightObj.getDouble("lng"));

            JSONObject bottomLeftObj = coordsObj.getJSONObject("bottomleft");
            LocationImpl bottomLeft = new LocationImpl((float)bottomLeftObj.getDouble("lat"), (float)bottomLeftObj.getDouble("lng"));

            coordinates = new Coordinates(topRight, bottomLeft);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.url = url;
        this.name = name;
        this.coordinates = coordinates;
    }
}
