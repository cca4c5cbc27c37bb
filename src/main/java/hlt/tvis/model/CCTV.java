/*
 * Holds one camera record built from a JSON object: identifiers, name, image and thumbnail URLs,
 * source, stream flag, coordinates, distance and a refresh image URL. Every field starts empty or
 * zero and is overwritten only when its key is present, so partial records still give a usable
 * object.
 */
package hlt.tvis.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CCTV implements Serializable {

    public String id;
    public String camId;
    public String name;
    public String cameraKey;
    public String thumbnailUrl;
    public String imageUrl;
    public String source;
    public boolean stream;
    public double latitude;
    public double longitude;
    public float distance;
    public String refreshJpgUrl;

    public CCTV() {
        id = "";
        camId = "";
        name = "";
        cameraKey = "";
        thumbnailUrl = "";
        imageUrl = "";
        source = "";
        stream = false;
        latitude = 0;
        longitude = 0;
        distance = 0;
        refreshJpgUrl = "";
    }

    /**
     * Numeric values arrive as strings and are parsed. A string that does not parse throws
     * NumberFormatException, which the JSONException handler does not catch, so it leaves the
     * constructor.
     */
    public CCTV(JSONObject json) {

        id = "";
        camId = "";
        name = "";
        cameraKey = "";
        thumbnailUrl = "";
        imageUrl = "";
        source = "";
        stream = false;
        latitude = 0;
        longitude = 0;
        distance = 0;
        refreshJpgUrl = "";

        try {
            if (json.has("id")) {
                id = json.getString("id");
            }
            if (json.has("camid")) {
                camId = json.getString("camid");
            }
            if (json.has("name")) {
                name = json.getString("name");
            }
            // Built after both ids are read: camid "c1" and id "7" give "c1_7", and with both keys
            // missing it is "_".
            cameraKey = camId + "_" + id;

            if (json.has("lastupdate")) {
                json.getString("lastupdate");
            }

            if (json.has("image")) {
                imageUrl = json.getString("image");
            }
            if (json.has("thumbnail")) {
                thumbnailUrl = json.getString("thumbnail");
            }

            if (json.has("source")) {
                source = json.getString("source");
            }

            if (json.has("distance")) {
                distance = Float.parseFloat(json.getString("distance"));
            }

            if (json.has("sectime")) {
                Long.parseLong(json.getString("sectime"));
            }

            // The lat and long keys are read before latitude and longitude, so when both spellings
            // are present the longer ones win.
            if (json.has("lat")) {
                latitude = Double.parseDouble(json.getString("lat"));
            }
            if (json.has("long")) {
                longitude = Double.parseDouble(json.getString("long"));
            }
            if (json.has("latitude")) {
                latitude = Double.parseDouble(json.getString("latitude"));
            }
            if (json.has("longitude")) {
                longitude = Double.parseDouble(json.getString("longitude"));
            }

            if (json.has("type")) {
                // Compares the value's string form, so any JSON type is accepted; only "stream" in
                // any letter case sets the flag.
                stream = json.get("type").toString().equalsIgnoreCase("stream");
            }

            if (json.has("refreshjpg")) {
                refreshJpgUrl = json.getString("refreshjpg");
            }

            json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
