// Stand-in for AMap's AMapLocation (a fix of AMap's location service, which can't run here): a host
// Location with an error code and the address parts the host's Geocoder gave for it.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String city;
    private String district;
    private String poiName;
    private String aoiName;
    private String address;

    AMapLocation(Location location) {
        super(location);
    }

    /** A failed fix: errorCode is not 0 and errorInfo says why. */
    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddress(Address found) {
        city = found.getLocality();
        district = found.getSubLocality();
        poiName = found.getFeatureName();
        aoiName = found.getPremises();
        address = found.getMaxAddressLineIndex() >= 0 ? found.getAddressLine(0) : null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getAddress() {
        return address;
    }
}
