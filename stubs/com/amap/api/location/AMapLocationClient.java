// Stand-in for AMap's AMapLocationClient (AMap's location device and server, which can't run here):
// a fix is the host's last known location from Android's LocationManager, with its city, district, POI
// and address from android.location.Geocoder. It is looked up off the main thread and delivered on it.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    // Each start or stop bumps this, so only the fix of the latest start is delivered.
    private int generation;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final int started = ++generation;
        final boolean needAddress = option.needAddress;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation fix = locate(needAddress);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (started == generation && listener != null) {
                            listener.onLocationChanged(fix);
                        }
                    }
                });
            }
        }).start();
    }

    public void stopLocation() {
        generation++;
    }

    public void onDestroy() {
        generation++;
        listener = null;
    }

    /** The newest last known location of the enabled providers. */
    private AMapLocation locate(boolean needAddress) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(12, "缺少定位权限");
        }
        if (best == null) {
            return new AMapLocation(13, "未获取到位置");
        }
        AMapLocation fix = new AMapLocation(best);
        if (needAddress) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    fix.setAddress(found.get(0));
                }
            } catch (IOException e) {
                // The fix stands without its address, as a fix without network does.
            }
        }
        return fix;
    }
}
