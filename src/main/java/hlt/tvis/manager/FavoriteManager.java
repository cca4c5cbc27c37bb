/*
 * Keeps favourite places as a JSON array of FavoriteModel objects saved as text under one
 * SharedPreferences key. load must run before getFavorite or updateFavoriteAddress, because both
 * use the favorites array that load fills. On first use it creates four default entries without
 * saving them. updateFavoriteAddress reverse-geocodes a favourite's coordinates in the background.
 * It then stores the first address found in the model, saves the whole array and reloads it.
 */
package hlt.tvis.manager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import hlt.tvis.client.ApiClient;
import hlt.tvis.client.ApiClientImpl;
import hlt.tvis.model.FavoriteModel;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.response.GoogleAPISearchPlacesResponse;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteManager
{
    public final SharedPreferences prefs;

    public JSONArray favorites;

    public FavoriteManager(Context context)
    {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final void load()
    {
        // Null only when the key has never been written.
        String favoriteArrayText = this.prefs.getString("pref_favorite_array", null);

        try
        {
            if (favoriteArrayText == null)
            {
                this.favorites = new JSONArray();

                for (int i = 0; i < 4; i++)
                {
                    FavoriteModel favoriteModel = new FavoriteModel();

                    this.favorites.put(favoriteModel.toJson());
                }
            }
            else
            {
                this.favorites = new JSONArray(favoriteArrayText);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public final FavoriteModel getFavorite(int favorite)
    {
        FavoriteModel result;

        try
        {
            // An index outside the array, or an element that does not parse as a JSON object,
            // throws JSONException. In that case an empty FavoriteModel is returned.
            JSONObject favoriteJson = new JSONObject(this.favorites.getString(favorite));
            result = new FavoriteModel(favoriteJson);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            result = new FavoriteModel();
        }

        return result;
    }

    public final void updateFavoriteAddress (final FavoriteModel favoriteModel, final int favoriteIndex)
    {
        ApiClientImpl apiClient = new ApiClientImpl();

        LocationImpl location = new LocationImpl((float) favoriteModel.latitude, (float) favoriteModel.longitude);

        ApiClient.Listener listener = new ApiClient.Listener()
        {
            @Override
            public void onSuccess (String result)
            {
                try
                {
                    GoogleAPISearchPlacesResponse response = new GoogleAPISearchPlacesResponse(new JSONObject(result));

                    ArrayList<LocationImpl> locations = response.locations;

                    // With no results nothing is changed or saved.
                    if (locations.size() <= 0) {
                        return;
                    }

                    favoriteModel.geocoderName = locations.get(0).address;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();

                    return;
                }

                try
                {
                    // Putting at an existing index replaces that slot in place.
                    favorites.put(favoriteIndex, favoriteModel.toJson());

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("pref_favorite_array", favorites.toString());
                    editor.apply();

                    // apply updates the in-memory preferences at once, so load reads back exactly
                    // the text just written and replaces favorites with a freshly parsed copy.
                    load();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // On error the model and the stored array stay as they were.
            @Override
            public void onError (String error) { }
        };

        // The language parameter is the default locale's text form, such as "en_US".
        String urlText = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" +
                location.latitude + "," + location.longitude +
                "&sensor=true&language=" +
                Locale.getDefault().toString()
                +"&key=YOUR_API_KEY";

        // onSuccess runs on OkHttp's background thread, so favoriteModel and favorites are changed
        // from that thread.
        apiClient.sendRequest(urlText, null, listener);
    }
}
