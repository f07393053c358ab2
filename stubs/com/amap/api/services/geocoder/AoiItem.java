// Stand-in for AMap's AoiItem (an area found by AMap's search server, which can't be reached here): the
// premises of a host Geocoder address.
package com.amap.api.services.geocoder;

public class AoiItem {
    private final String aoiName;

    AoiItem(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getAoiName() {
        return aoiName;
    }
}
