/*
 * Serializable point holding coordinates, naming strings, an accuracy and an address-component
 * response. The constructors differ only in what they fill: the strings stay empty and accuracy
 * stays zero unless a Location supplies it.
 */
package hlt.tvis.model;

import android.location.Location;

import hlt.tvis.response.AddressComponentResponse;

import java.io.Serializable;

/**
 * A point with its name, looked-up address and accuracy.
 */
public class LocationImpl implements Serializable {

    public double latitude;
    public double longitude;
    public String name = "";
    public String geocoderName = "";
    public String address = "";
    public float accuracy;
    public AddressComponentResponse addressComponentResponse;

    public LocationImpl() {
    }

    /**
     * The float arguments widen to double, so the values keep only float precision of about seven
     * significant digits.
     */
    public LocationImpl(float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LocationImpl(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.accuracy = location.getAccuracy();
    }
}
