// Stand-in for AMap's PoiSearch (AMap's POI search server, which can't be reached here): a keyword search
// through the host's android.location.Geocoder (getFromLocationName), answered on the main thread with
// 1000 on success and another code when the lookup failed. Category and city are not used.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult poiResult, int code);

        void onPoiItemSearched(PoiItem poiItem, int code);
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    private final Context context;
    private final Query query;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(query.query, query.pageSize, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    answer(found, 1000);
                }

                @Override
                public void onError(String message) {
                    answer(null, 1900);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    answer(geocoder.getFromLocationName(query.query, query.pageSize), 1000);
                } catch (IOException e) {
                    answer(null, 1900);
                }
            }
        }).start();
    }

    private void answer(List<Address> found, final int code) {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        if (found != null) {
            for (Address address : found) {
                pois.add(new PoiItem(address, null));
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(query, pois), code);
                }
            }
        });
    }
}
