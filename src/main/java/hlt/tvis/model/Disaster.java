/*
 * Holds one disaster report parsed from JSON: description, severity level, icon URL, reporter,
 * province, display date, images and a LocationObject. getSeverityColor maps the severity level to
 * a colour drawable. The constructor reads the keys in a fixed order and stops at the first
 * missing one, so the fields after it stay unset.
 */
package hlt.tvis.model;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Disaster implements Serializable {

    public enum DisasterType {
        kDisasterTypeWindstorm,
        kDisasterTypeEarthquake,
        kDisasterTypeFlood,
        kDisasterTypeFire,
        kDisasterTypeDrought,
        kDisasterTypeHaze,
        kDisasterTypeWildFire,
        kDisasterTypeWinter,
        kDisasterTypeOther
    }

    public String description;
    public String user;
    public String dateTime;
    public String province;
    public String iconUrl;
    public int violence;
    public LocationObject location;
    public ArrayList images;

    /**
     * A null object returns at once, leaving images and every other reference field null.
     */
    public Disaster(JSONObject obj) throws ParseException {
        if (obj == null) {
            return;
        }
        images = new ArrayList();

        // Required keys use get* accessors, so a missing key throws JSONException, caught below
        // after the earlier fields are set. For example, a missing "violence" leaves iconUrl,
        // location, user, province and dateTime unset and images empty.
        try {
            obj.toString();
            obj.getInt("id");
            description = obj.getString("description");
            validateType(obj.getString("type"));
            violence = obj.getInt("violence");
            iconUrl = obj.getString("icon_url");
            location = new LocationObject(obj.getJSONObject("location"));

            if (obj.has("images")) {
                JSONArray imageArray = obj.getJSONArray("images");
                for (int i = 0; i < imageArray.length(); i++) {
                    images.add(imageArray.get(i).toString());
                }
            }
            user = obj.getString("user");
            obj.getString("user_edit");
            province = obj.getString("province");
            // Reformats the timestamp from year-month-day with seconds to hour:minute, day, full
            // English month name and year. Text not matching the first pattern throws
            // ParseException out of the constructor.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = sdf.parse(obj.getString("datetime"));
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm, dd MMMM yyyy", Locale.US);
            dateTime = sdf2.format(date);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void validateType(String typeStr) {
        if (!typeStr.equalsIgnoreCase("flood") && !typeStr.equalsIgnoreCase("earthquake")
                && !typeStr.equalsIgnoreCase("windstorm") && !typeStr.equalsIgnoreCase("fire")
                && !typeStr.equalsIgnoreCase("drought") && !typeStr.equalsIgnoreCase("haze")
                && !typeStr.equalsIgnoreCase("wildfire")) {
            typeStr.equalsIgnoreCase("winter");
        }
    }

    /**
     * Levels 1 to 4 map to green, yellow, orange and red; any other value, such as 0 or 5, keeps
     * the green starting colour.
     */
    public final ColorDrawable getSeverityColor() {
        ColorDrawable severityColor;

        int colorCode = Color.parseColor("#9fcc4e");
        if (this.violence == 1) {
            colorCode = Color.parseColor("#9fcc4e"); // green
        } else if (this.violence == 2) {
            colorCode = Color.parseColor("#f7d63a"); // yellow
        } else if (this.violence == 3) {
            colorCode = Color.parseColor("#f89831"); // orange
        } else if (this.violence == 4) {
            colorCode = Color.parseColor("#ef4e41"); // red
        }
        severityColor = new ColorDrawable(colorCode);

        return severityColor;
    }
}
