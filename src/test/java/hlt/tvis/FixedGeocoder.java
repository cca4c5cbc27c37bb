package hlt.tvis;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Android's geocoder with the addresses a test gives it, for every instance the app makes. */
@Implements(Geocoder.class)
public class FixedGeocoder {
    public static List<Address> addresses = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return addresses;
    }
}
