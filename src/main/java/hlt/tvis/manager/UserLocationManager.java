/*
 * Keeps one shared manager that gets the device location, turns it into readable address text and
 * stores it in the default SharedPreferences under two key sets: one for the current device
 * location and one for a saved location. requestLocationUpdates asks the fused provider for a fix.
 * Its callback saves the fix and reports it through onLocationUpdated. updateLocation then
 * geocodes it, and notifyListeners saves it again and sends the address through onAddressUpdated.
 * getInstance must run first, because it sets the context, editor, client and listener list that
 * every other method uses.
 */
package hlt.tvis.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import hlt.tvis.R;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.response.AddressComponentResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class UserLocationManager {

    public final String tag = getClass().getSimpleName();
    /**
     * Created lazily by getInstance; the context passed on that first call is the one every later
     * call works with.
     */
    public static UserLocationManager instance;
    public Context context;
    /**
     * Obtained once in getInstance and shared by every saveLocation call, which commits after its
     * puts.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * Starts as the location_unknown string and is replaced by updateLocation; notifyListeners
     * falls back to that string when this is empty.
     */
    public String currentAddress;
    /**
     * Chooses which key set loadSavedLocation reads: true for the current-location keys, false for
     * the saved-location keys.
     */
    public boolean useCurrentLocation = true;

    /**
     * onLocationUpdated receives each new or stored location; onAddressUpdated receives the
     * resolved address text.
     */
    public interface UserLocationListener {
        void onAddressUpdated(String address);
        void onLocationUpdated(LocationImpl location);
    }

    /**
     * Static and shared by all callers; it stays null until getInstance runs.
     */
    public static ArrayList<UserLocationListener> listeners;
    public static FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;

    /**
     * Only the first call builds the instance, the static client and the listener list; later
     * calls return the same instance and ignore their context argument.
     */
    public static UserLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserLocationManager();

            instance.prefsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            instance.currentAddress = context.getResources().getString(R.string.location_unknown);
            instance.context = context;

            locationClient = LocationServices.getFusedLocationProviderClient(context);

            listeners = new ArrayList<>();
        }

        return instance;
    }

    /**
     * Reads the current-location key set. Missing keys give an empty name and geocoder name, fixed
     * default coordinates and an accuracy of 999.
     */
    public final LocationImpl loadCurrentLocation() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        LocationImpl location = new LocationImpl();
        location.name = sp.getString("pref_currentlocationname", "");
        location.latitude = sp.getFloat("pref_currentlatitude", 13.764971F);
        location.longitude = sp.getFloat("pref_currentlongitude", 100.538246F);
        location.geocoderName = sp.getString("pref_current_geocoder", "");
        location.accuracy = sp.getFloat("pref_current_accuracy", 999.0F);

        // get address component saved in SharedPreferences
        String currentAddressComponent = sp.getString("pref_current_address_component", "");
        // saveLocation stores the component list as its string form, and it is parsed back here as
        // a JSONArray. An empty string means nothing was saved, and text that fails to parse
        // leaves addressComponentResponse unset.
        if (!currentAddressComponent.equals("")) {
            try {
                location.addressComponentResponse = new AddressComponentResponse(new JSONArray(currentAddressComponent));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return location;
    }

    /**
     * Asks the platform Geocoder for at most one address and joins its feature name, locality and
     * admin area with ", ", skipping null or empty parts. For example, feature "X", no locality
     * and admin area "Y" give "X, Y". No result or an IOException gives an empty string.
     */
    public final String lookupAddress(LocationImpl location) {
        String addressText = "";

        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                if (address.getFeatureName() != null && !address.getFeatureName().isEmpty()) {
                    addressText = addressText + address.getFeatureName();
                }
                if (address.getLocality() != null && !address.getLocality().isEmpty()) {
                    if (!addressText.isEmpty()) addressText = addressText.concat(", ");
                    addressText = addressText + address.getLocality();
                }
                if (address.getAdminArea() != null && !address.getAdminArea().isEmpty()) {
                    if (!addressText.isEmpty()) addressText = addressText.concat(", ");
                    addressText = addressText + address.getAdminArea();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return addressText;
    }

    /**
     * With useCurrentLocation false, the saved-location keys are read with the same defaults as
     * the current set, except accuracy, which this set does not store and so is not read.
     */
    public final LocationImpl loadSavedLocation() {
        LocationImpl location = new LocationImpl();

        if (useCurrentLocation) {
            location = loadCurrentLocation();
        } else {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            location.name = sp.getString("pref_locationname", "");
            location.latitude = sp.getFloat("pref_latitude", 13.764971F);
            location.longitude = sp.getFloat("pref_longitude", 100.538246F);
            location.geocoderName = sp.getString("pref_geocoder", "");

            // get address component saved in SharePreferences
            String currentAddressComponent = sp.getString("pref_address_component", "");
            if (!currentAddressComponent.equals("")) {
                try {
                    location.addressComponentResponse = new AddressComponentResponse(new JSONArray(currentAddressComponent));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return location;
    }

    /**
     * Geocodes whatever loadSavedLocation returns and keeps only the part after the last comma; a
     * blank address gives an empty string.
     */
    public final String getLocalityName() {
        String locationName;

        String address = lookupAddress(loadSavedLocation());

        boolean isEmptyFullAddress = true;
        int addrLen = address.length();
        // Walks by code point so supplementary characters are tested whole; the first
        // non-whitespace point marks the address as not blank.
        for (int index = 0; index < addrLen; ) {
            int codePoint = address.codePointAt(index);

            if (!Character.isWhitespace(codePoint)) {
                isEmptyFullAddress = false;
                break;
            }
            index += Character.charCount(codePoint);
        }

        if (isEmptyFullAddress) {
            locationName = "";
        } else {
            // The +2 skips the comma and the space that lookupAddress puts after it. For "A, B,
            // C", lastIndex is 4 and start is 6, giving "C"; with no comma the whole text is kept.
            int lastIndex = address.lastIndexOf(",");
            int addrTextLen = address.length();

            // take the last ", "-separated part, or the whole text when there is only one part
            int startIndex = lastIndex < 0 ? 0 : lastIndex + 2;
            CharSequence shortAddress = address.subSequence(startIndex, addrTextLen);
            locationName = shortAddress.toString();
        }

        return locationName;
    }

    /**
     * Saves first so the stored values match what listeners are told; listeners receive only the
     * address text, not the location.
     */
    public final void notifyListeners(LocationImpl location, boolean isCurrentLocation) {
        saveLocation(location, isCurrentLocation);

        // Iterating a copy lets a listener add or remove listeners during its callback without a
        // ConcurrentModificationException on this loop.
        ArrayList<UserLocationListener> listenersCopy = new ArrayList<>(listeners);
        if (!listenersCopy.isEmpty()) {
            for (UserLocationListener listener : listenersCopy) {
                if (currentAddress.length() > 0) {
                    listener.onAddressUpdated(currentAddress);
                } else {
                    listener.onAddressUpdated(context.getResources().getString(R.string.location_unknown));
                }
            }
        }
    }

    /**
     * Writes the current-location keys when isCurrentLocation is true, else the saved-location
     * keys; only the current set stores accuracy. Coordinates are narrowed to float because they
     * go through putFloat.
     */
    public final void saveLocation(LocationImpl location, boolean isCurrentLocation) {

        if (isCurrentLocation) {

            prefsEditor.putString("pref_currentlocationname", location.name);
            prefsEditor.putFloat("pref_currentlatitude", (float) location.latitude);
            prefsEditor.putFloat("pref_currentlongitude", (float) location.longitude);
            prefsEditor.putString("pref_current_geocoder", location.geocoderName);
            prefsEditor.putFloat("pref_current_accuracy", location.accuracy);

            // Save address component to SharePreference
            if (location.addressComponentResponse != null) {
                // Reached only when a component is present; when it is null the key is left
                // untouched, so an earlier component string stays stored.
                Log.d(tag, "setLocation() Address Component = " + location.addressComponentResponse.components.toString());
                prefsEditor.putString("pref_current_address_component", location.addressComponentResponse.components.toString());
            }

        } else {

            prefsEditor.putString("pref_locationname", location.name);
            prefsEditor.putFloat("pref_latitude", (float) location.latitude);
            prefsEditor.putFloat("pref_longitude", (float) location.longitude);
            prefsEditor.putString("pref_geocoder", location.geocoderName);

            // Save address component to SharePreference
            if (location.addressComponentResponse != null) {
                Log.d(tag, "setLocation() Address Component = " + location.addressComponentResponse.components.toString());
                prefsEditor.putString("pref_address_component", location.addressComponentResponse.components.toString());
            }
        }

        // commit writes synchronously on the calling thread.
        prefsEditor.commit();
    }

    /**
     * Permission is checked at runtime below. If a provider is on but neither fine nor coarse
     * permission is granted, the method returns without requesting updates or notifying listeners.
     */
    @SuppressLint("MissingPermission")
    public final void requestLocationUpdates() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean gpsIsEnabled = false;
        boolean networkIsEnabled = false;

        // Each provider query has its own try, so a failure in one leaves only that flag false.
        try {
            gpsIsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            networkIsEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (gpsIsEnabled || networkIsEnabled) {
            if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {

                // For each fix, the callback saves it as current with its geocoder name as built
                // and reports it through onLocationUpdated. updateLocation then resolves the
                // address and saves again with it. Last, the callback removes itself, so one
                // request yields a single round of updates.
                LocationCallback callback = new LocationCallback() {
                    @Override
                    public final void onLocationResult(LocationResult locationResult) {
                        for (Location location : locationResult.getLocations()) {
                            LocationImpl loc = new LocationImpl(location);
                            saveLocation(loc, true);

                            for (UserLocationListener listener : listeners)
                                listener.onLocationUpdated(loc);
                            updateLocation(loc, true);

                            // unregister this callback from further updates
                            locationClient.removeLocationUpdates(this);
                        }

                    }

                };

                // Built once and cached on the instance; its final settings are a 10000 ms
                // interval, a 5000 ms fastest interval and high-accuracy priority.
                if (this.locationRequest == null) {
                    this.locationRequest = new LocationRequest();

                    long fastestInterval = this.locationRequest.fastestInterval;
                    long interval = this.locationRequest.interval;
                    if (fastestInterval == interval / 6L)
                        this.locationRequest.setFastestInterval(1666L);
                    if (this.locationRequest.maxWaitTime == interval)
                        this.locationRequest.setMaxWaitTime(10000L);
                    this.locationRequest.setInterval(10000L);
                    this.locationRequest.setFastestInterval(5000L);
                    this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                }

                // Results arrive on the main looper, so the Geocoder lookup in updateLocation runs
                // on the main thread.
                locationClient.requestLocationUpdates(this.locationRequest, callback, Looper.getMainLooper());
            }
        } else {
            // With neither provider enabled, each listener gets the stored location, read again
            // from preferences for each one.
            for (UserLocationListener listener : listeners) {
                listener.onLocationUpdated(loadSavedLocation());
            }
        }
    }

    /**
     * Geocodes only when the location has no geocoder name yet, and stores the result in it so the
     * following save keeps the address. An existing name is reused without a lookup. Both paths
     * end in notifyListeners.
     */
    public final void updateLocation(LocationImpl location, boolean isCurrentLocation) {

        if (location.geocoderName.equals("")) {
            currentAddress = lookupAddress(location);
            location.geocoderName = currentAddress;
            notifyListeners(location, isCurrentLocation);
        } else {
            currentAddress = location.geocoderName;
            notifyListeners(location, isCurrentLocation);
        }
    }
}
