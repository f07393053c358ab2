// Stand-in for AMap's RegeocodeAddress (an address from AMap's search server, which can't be reached
// here): made from the host Geocoder's addresses near the point, the first one giving the address parts
// (district = sub-locality, township = thoroughfare) and every one a nearby POI.
package com.amap.api.services.geocoder;

import android.location.Address;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String district;
    private final String township;
    private final String city;
    private final List<PoiItem> pois = new ArrayList<>();
    private final List<AoiItem> aois = new ArrayList<>();

    RegeocodeAddress(List<Address> found, LatLonPoint point) {
        Address first = found.get(0);
        formatAddress = first.getMaxAddressLineIndex() >= 0 ? first.getAddressLine(0) : null;
        district = first.getSubLocality();
        township = first.getThoroughfare();
        city = first.getLocality();
        for (Address address : found) {
            pois.add(new PoiItem(address, point));
            if (address.getPremises() != null) {
                aois.add(new AoiItem(address.getPremises()));
            }
        }
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public String getCity() {
        return city;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public List<AoiItem> getAois() {
        return aois;
    }
}
