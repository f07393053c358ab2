package com.example.administrator.alarmpanel.moudle.me;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The host's Geocoder for the map tests (Robolectric's own keeps its answers per instance, out of a
 * test's reach): reverse lookups answer {@link #near}, name lookups {@link #named}.
 */
@Implements(Geocoder.class)
public class HostGeocoder {
    static List<Address> near = new ArrayList<>();
    static List<Address> named = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) {
        return near;
    }

    @Implementation
    protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
        listener.onGeocode(named);
    }

    static Address address(String feature, String city, String district, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(feature);
        a.setLocality(city);
        a.setSubLocality(district);
        a.setAddressLine(0, city + district + feature);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }
}
