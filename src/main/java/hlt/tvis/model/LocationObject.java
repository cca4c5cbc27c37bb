/*
 * Describes a disaster location as a distance and a list of coordinates. It is built either from
 * one latitude/longitude pair or from a JSON object with name, type, distance and coordinates
 * keys. Coordinate is an inner class, so each one is created through an enclosing LocationObject.
 */
package hlt.tvis.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationObject implements Serializable {

    public enum LocationType {
        kLocationTypePoint,
        kLocationTypeLine,
        kLocationTypePolygon
    }

    public double distance;
    public ArrayList<Coordinate> coordinates;

    public LocationObject(double latitude, double longitude) {
        distance = 0;
        coordinates = new ArrayList();
        coordinates.add(new Coordinate(latitude, longitude));
    }

    /**
     * A null object, or a missing name, type or distance, stops before coordinates is allocated,
     * so coordinates stays null.
     */
    public LocationObject(JSONObject obj) {

        if (obj == null) {
            return;
        }

        try {
            String name = obj.getString("name");
            String locationTypeStr = obj.getString("type");
            LocationType type;
            // Only "line" and "polygon", in any letter case, get their own type; every other
            // string maps to point.
            if (locationTypeStr.equalsIgnoreCase("line")) {
                type = LocationType.kLocationTypeLine;
            } else if (locationTypeStr.equalsIgnoreCase("polygon")) {
                type = LocationType.kLocationTypePolygon;
            } else {
                type = LocationType.kLocationTypePoint;
            }
            distance = obj.getDouble("distance");
            coordinates = new ArrayList();
            JSONArray coordinateArray = obj.getJSONArray("coordinates");
            // An empty array still yields one coordinate, built with the no-argument constructor's
            // fixed default values.
            if (coordinateArray.length() > 0) {
                for (int i = 0; i < coordinateArray.length(); i++) {
                    coordinates.add(new Coordinate(coordinateArray.getJSONObject(i)));
                }
            } else {
                coordinates.add(new Coordinate());
            }
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class Coordinate implements Serializable {

        public double latitude;
        public double longitude;

        public Coordinate() {
            latitude = 13.764971;
            longitude = 100.538245;
        }

        public Coordinate(double lat, double lng) {
            latitude = lat;
            longitude = lng;
        }

        /**
         * Both values arrive as strings and are parsed; a null object leaves both at 0.
         */
        public Coordinate(JSONObject obj) {
            if (obj == null) {
                return;
            }

            try {
                latitude  = Double.parseDouble(obj.getString("latitude"));
                longitude = Double.parseDouble(obj.getString("longitude"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
