// Stand-in for AMap's GeocodeResult (a forward geocoding answer of AMap's search server, which can't be
// reached here). The app asks only for reverse geocoding, so none is ever made.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
