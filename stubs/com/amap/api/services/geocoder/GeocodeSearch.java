// Stand-in for AMap's GeocodeSearch (AMap's geocoding server, which can't be reached here): reverse
// geocoding through the host's android.location.Geocoder, off the main thread, answered on it with
// 1000 on success (a null address when nothing is known there) and another code when the lookup failed.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code);

        void onGeocodeSearched(GeocodeResult geocodeResult, int code);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RegeocodeAddress address = null;
                int code = 1000;
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(query.getPoint().getLatitude(), query.getPoint().getLongitude(), 5);
                    if (found != null && !found.isEmpty()) {
                        address = new RegeocodeAddress(found, query.getPoint());
                    }
                } catch (IOException | IllegalArgumentException e) {
                    code = 1900;
                }
                final RegeocodeResult result = new RegeocodeResult(query, address);
                final int resultCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(result, resultCode);
                        }
                    }
                });
            }
        }).start();
    }
}
