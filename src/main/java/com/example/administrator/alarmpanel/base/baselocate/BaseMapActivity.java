/*
 * Base activity that ties the AMap location client, an optional map view and a route searcher to
 * the activity lifecycle for subclasses. initView builds the location client and the RouteSearch.
 * A subclass then hands its MapView to initMapview, and from then on the lifecycle overrides
 * forward save, resume, pause and destroy to that view. getLocation stores a caller's
 * ILocationCallBack and asks for coarse location permission. Once permission is granted it starts
 * a single fix, whose result reaches onLocationChanged and is passed to that callback. Route
 * search results arrive at the four route callbacks, and only the drive one has a body.
 */
package com.example.administrator.alarmpanel.base.baselocate;

import android.Manifest;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.example.administrator.alarmpanel.base.BaseFunctionActivity;
import com.example.administrator.alarmpanel.base.IPermissionCallback;
import com.example.administrator.alarmpanel.utils.ToastUtils;

/**
 * activity中的逻辑更新，如成功时的操作逻辑需要自己控制
 */
public abstract class BaseMapActivity extends BaseFunctionActivity implements AMapLocationListener, RouteSearch.OnRouteSearchListener {
    public MapView mMapView;
    public AMap mAMap;
    public RouteSearch mRouteSearch;
    /**
     * Created only inside initMapview, so showLocation does nothing until a non-null MapView has
     * been passed in.
     */
    private MyLocationStyle myLocationStyle;//设置定位的样式
    public AMapLocationClient mLocationClient = null;//定位客户端
    private AMapLocationClientOption mLocationOption;//定位属性声明
    /**
     * Only the most recent getLocation caller is kept; each call replaces it, and
     * onLocationChanged drops results while it is null.
     */
    private ILocationCallBack locationCallBack;

    /**
     * The base setup runs first, then the location client and route searcher are built; the map
     * view is not created here and waits for initMapview.
     */
    @Override
    protected void initView() {
        super.initView();
        initLocation();
        initRouteSearch();
    }

    /**
     * A null mapview leaves mMapView, mAMap and myLocationStyle all null, which the lifecycle
     * overrides and showLocation check for. onCreate must receive the saved state (a field from
     * the base class) before getMap is called. Zoom controls, the my-location button, rotate and
     * tilt gestures are all switched off.
     */
    public void initMapview(MapView mapview) {
        if (mapview != null) {
            mMapView = mapview;
            mMapView.onCreate(savedState);
            mAMap = mMapView.getMap();
            if (mAMap != null) {
                mAMap.getUiSettings().setZoomControlsEnabled(false);
                mAMap.getUiSettings().setMyLocationButtonEnabled(false);
                mAMap.getUiSettings().setRotateGesturesEnabled(false);
                mAMap.getUiSettings().setTiltGesturesEnabled(false);
                mAMap.getUiSettings().setLogoBottomMargin(-50);
            }
            myLocationStyle = new MyLocationStyle();
        }

    }

    /**
     * Builds a one-shot, high-accuracy request that also asks for an address, with a 20000 ms HTTP
     * timeout and caching on. The client reports to this activity's onLocationChanged.
     */
    public void initLocation() {
        mLocationOption = new AMapLocationClientOption();
        //是否单次定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(false);
        //获取地址信息
        mLocationOption.setNeedAddress(true);
        //超时时间
        mLocationOption.setHttpTimeOut(20000);
        //启用缓存
        mLocationOption.setLocationCacheEnable(true);
        //高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationClient.setLocationOption(mLocationOption);
    }


    /**
     * Results come back to this class's four on...RouteSearched methods.
     */
    public void initRouteSearch() {
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * Each lifecycle override calls super first and then forwards to the MapView only if
     * initMapview received one.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    /**
     * Also releases the location client that initLocation created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null){
            mMapView.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }


    /**
     * 展示地图上的当前位置
     */
    public void showLocation() {
        // Needs initMapview to have run first; otherwise neither the map nor the style exists and
        // the call is ignored.
        if (mAMap != null && myLocationStyle != null) {
            myLocationStyle.showMyLocation(false);
            myLocationStyle.myLocationType(5);
            mAMap.setMyLocationStyle(myLocationStyle);
            mAMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Nothing happens, and the callback is not stored, when the client was never built. Location
     * only starts after the permission request succeeds.
     */
    public void getLocation(ILocationCallBack locationCallBack) {
        if (mLocationClient != null) {
            this.locationCallBack = locationCallBack;
            getLocationPermission();
        }
    }

    private void getLocationPermission() {
        getPermission(Manifest.permission.ACCESS_COARSE_LOCATION, new IPermissionCallback() {
            @Override
            public void onSuccess() {
                // Stopping before starting turns a repeated getLocation into a fresh one-shot
                // request rather than leaving an earlier one running.
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }

            @Override
            public void onFailure() {
                ToastUtils.showShortToast("请您在设置中打开位置权限", true);
                // A denied permission is reported to the stored callback as code 12 instead of a
                // location error code.
                locationCallBack.onFailure(12, "缺少定位权限");
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationCallBack == null) return;
        // Error code 0 is treated as a good fix. Any other code is forwarded together with the
        // client's error text.
        if (aMapLocation.getErrorCode() == 0) {
            locationCallBack.onSuccess(aMapLocation);
        } else {
            locationCallBack.onFailure(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo());
        }
    }



    /**
     * Bus route results are dropped unless a subclass overrides this.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int code) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int code) {
        // Only result code 1000 with a non-null, non-empty path list reaches the first DrivePath.
        // Every other case shows the same no-result toast.
        if (code == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                } else {
                    ToastUtils.showShortToast("未查询到结果", true);
                }
            } else {
                ToastUtils.showShortToast("未查询到结果", true);
            }
        } else {
            ToastUtils.showShortToast("未查询到结果", true);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int code) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int code) {

    }
}
