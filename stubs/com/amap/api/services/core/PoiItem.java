// Stand-in for AMap's PoiItem (a place found by AMap's search server, which can't be reached here): a
// place made from an android.location.Address of the host's Geocoder.
package com.amap.api.services.core;

import android.location.Address;
import android.location.Location;

public class PoiItem {
    private final String title;
    private final String cityName;
    private final String adName;
    private final LatLonPoint latLonPoint;
    private final int distance;

    /** distance is in metres from origin, or -1 without an origin. */
    public PoiItem(Address address, LatLonPoint origin) {
        title = address.getFeatureName() != null || address.getMaxAddressLineIndex() < 0 ? address.getFeatureName() : address.getAddressLine(0);
        cityName = address.getLocality();
        adName = address.getSubLocality();
        latLonPoint = new LatLonPoint(address.getLatitude(), address.getLongitude());
        if (origin == null) {
            distance = -1;
        } else {
            float[] metres = new float[1];
            Location.distanceBetween(origin.getLatitude(), origin.getLongitude(), address.getLatitude(), address.getLongitude(), metres);
            distance = Math.round(metres[0]);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public int getDistance() {
        return distance;
    }
}
