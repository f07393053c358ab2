package com.example.administrator.alarmpanel.moudle.me;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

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

    /** Location granted, and the host's last known fix at lat, lng. */
    static void locateAt(double lat, double lng) {
        shadowOf(getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        shadowOf((LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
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
