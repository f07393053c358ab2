// Stand-in for AMap's RegeocodeResult (a reverse geocoding answer of AMap's search server, which can't be
// reached here).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    /** null when the host's Geocoder knew no address there. */
    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
