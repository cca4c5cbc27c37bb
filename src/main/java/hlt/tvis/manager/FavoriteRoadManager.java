/*
 * Keeps favourite roads as a JSON array saved as text under one SharedPreferences key, with each
 * road identified by its "roadid" string. load must be called before addRoad or removeRoad,
 * because it sets prefs and roads, which both methods use. Adding and removing compare ids without
 * regard to case, rewrite the whole array and commit synchronously.
 */
package hlt.tvis.manager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteRoadManager {

    public static class FavoriteRoadStatus  {
    }

    public final Context context;

    public SharedPreferences prefs;

    public JSONArray roads;

    /**
     * Ids as of the last load. addRoad and removeRoad do not update this array.
     */
    public String[] roadIds;

    public FavoriteRoadManager(Context context) {
        this.context = context;
    }

    public final void load() {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

        String roadsText = this.prefs.getString("pref_favorite_road_array", null);

        try {
            if (roadsText == null) {
                this.roads = new JSONArray();
                this.roadIds = new String[0];
            } else {
                this.roads = new JSONArray(roadsText);
                // If any element is not an object or lacks "roadid", the catch below leaves both
                // roads and roadIds empty in memory, although the stored text is unchanged.
                this.roadIds = new String[this.roads.length()];

                for (int i = 0; i < this.roads.length(); i++) {
                    JSONObject road = this.roads.getJSONObject(i);

                    this.roadIds[i] = road.getString("roadid");
                }
            }
        } catch (JSONException e) {
            this.roads = new JSONArray();
            this.roadIds = new String[0];
        }
    }

    // Returns 1 when added, 2 when already present, 0 on error
    public final int addRoad(JSONObject newRoad) {
        // If "R12" is already stored, adding "r12" returns 2 and writes nothing.
        for (int roadIndex = 0; roadIndex < this.roads.length(); roadIndex++) {
            try {
                if (newRoad.getString("roadid").equalsIgnoreCase(this.roads.getJSONObject(roadIndex).getString("roadid"))) {
                    return 2;
                }
            } catch (JSONException e) {
                // A missing "roadid" returns 0 before anything is added. With an empty list the
                // loop never runs, so such a road is added anyway.
                return 0;
            }
        }

        this.roads.put(newRoad);

        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("pref_favorite_road_array", this.roads.toString());
        // commit writes to disk on the calling thread before returning.
        editor.commit();

        return 1;
    }

    // Returns 2 when removed, 0 otherwise
    public final int removeRoad(JSONObject road) {
        try {
            // Only the first matching road is removed.
            for (int roadIndex = 0; roadIndex < this.roads.length(); roadIndex++) {
                if (road.getString("roadid").equalsIgnoreCase(this.roads.getJSONObject(roadIndex).getString("roadid"))) {
                    ArrayList<JSONObject> roadList = new ArrayList<>();
                    // Every element before the match has already been read with getJSONObject, so
                    // all of them are objects and roadIndex still points at the match in roadList.
                    // A non-object after the match is dropped.
                    for (int index = 0, length = this.roads.length(); index < length; index++) {
                        JSONObject jsonObject = this.roads.optJSONObject(index);

                        if (jsonObject != null) {
                            roadList.add(jsonObject);
                        }
                    }

                    // Because roadIndex is an int, this calls remove by position, not remove by
                    // object.
                    roadList.remove(roadIndex);

                    JSONArray newRoads = new JSONArray();
                    for (JSONObject jsonObject : roadList)
                    {
                        newRoads.put(jsonObject);
                    }

                    this.roads = newRoads;

                    SharedPreferences.Editor editor = this.prefs.edit();
                    editor.putString("pref_favorite_road_array", this.roads.toString());
                    editor.commit();

                    return 2;
                }
            }
        } catch (JSONException e) {
            // A road without "roadid" returns 0 and nothing changes.
            return 0;
        }

        return 0;
    }
}
