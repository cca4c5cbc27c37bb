/*
 * Parses a places-search reply as JSON into a GoogleAPISearchPlacesResponse and takes the first
 * location in its list. A reply with no locations, or one that is not valid JSON, ends the call
 * with no further work.
 */
package hlt.tvis.manager;

import hlt.tvis.client.ApiClient;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.response.AddressComponentResponse;
import hlt.tvis.response.GoogleAPISearchPlacesResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class PlacesSearchListener implements ApiClient.Listener {

    @Override
    public void onSuccess(String response) {

        try {

            // Malformed response text throws JSONException here; the handler below prints the
            // stack trace and ends the call.
            JSONObject json = new JSONObject(response);
            GoogleAPISearchPlacesResponse placesResponse = new GoogleAPISearchPlacesResponse(json);
            ArrayList<LocationImpl> locations = placesResponse.locations;
            // The early return keeps get(0) below from being called on an empty list.
            if (locations.isEmpty()) {
                return;
            }

            LocationImpl selectedLocation = locations.get(0);
            AddressComponentResponse addressComponentResponse = selectedLocation.addressComponentResponse;

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void onError(String message) {

    }
}
