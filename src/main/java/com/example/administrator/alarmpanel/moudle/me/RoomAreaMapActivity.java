/*
 * Shows the user's areas as clustered markers on an AMap map and loads one area's detail on
 * demand. initView sets up the title, map and info window adapter, starts location, and requests
 * every area for the user's id and role. The asynchronous response replaces listData and moves the
 * camera; only then are the cluster overlay and its click handler built, so setICon and
 * setDetailClick depend on that response. Tapping a cluster of several items zooms to them,
 * tapping a single item fetches its detail into the marker's info window, and tapping the map
 * hides that window again. Cluster backgrounds are drawn once per size band and cached.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.baselocate.BaseMapActivity;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.moudle.me.bean.RoomAreaDetailBean;
import com.example.administrator.alarmpanel.moudle.me.bean.RoomAreaMapBean;
import com.example.administrator.alarmpanel.moudle.me.pointcluster.ClusterClickListener;
import com.example.administrator.alarmpanel.moudle.me.pointcluster.ClusterItem;
import com.example.administrator.alarmpanel.moudle.me.pointcluster.ClusterOverlay;
import com.example.administrator.alarmpanel.moudle.me.pointcluster.ClusterRender;
import com.example.administrator.alarmpanel.moudle.me.pointcluster.RegionItem;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.RequestMethod;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.example.administrator.alarmpanel.utils.ConvertUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomAreaMapActivity extends BaseMapActivity implements AMapLocationListener, AMap.OnMapClickListener {

    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Marker of the last single-item cluster that was tapped, used by onMapClick to hide its
     * window. It is never reset, so later map clicks hide the same marker's window again.
     */
    private Marker curShowWindowMarker;
    private ClusterOverlay mClusterOverlay;
    private InfoWindow infowindow;
    /**
     * Recreated on each getAllRoom call, so points from an earlier response never enter a new
     * bounds fit.
     */
    private LatLngBounds.Builder builder;
    /**
     * Cache of round cluster backgrounds keyed by size band: 2 for 2–4 items, 3 for 5–9, and 4 for
     * 10 or more. Each bitmap is drawn at most once.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();
    /**
     * Starts empty and is replaced by the server list on a successful response; setICon reads it
     * to build the markers.
     */
    private List<RoomAreaMapBean.DataBean> listData;

    @Override
    protected int initContentView() {
        return R.layout.activity_room_area_map;
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility(View.VISIBLE);
        regitBackView(ivBack, tvTitle, "防区分布");
        initMapview(mapView);
        infowindow = new InfoWindow(this);
        listData = new ArrayList<>();
        mLocationClient.startLocation();
        // getAllRoom only starts the request; markers appear later, when its callback runs.
        getAllRoom();
        setPoi();
    }

    private void setPoi() {
        mAMap.setOnMapClickListener(this);
        // AMap asks this adapter for the window content whenever a marker's showInfoWindow is
        // called, as in getRoomAreaDetai.
        mAMap.setInfoWindowAdapter(infowindow);
    }

    private void getAllRoom() {
        builder = new LatLngBounds.Builder();
        HttpParams params = new HttpParams();
        // The area list is limited by the user id and role, both read through spUtilsObject.
        params.put("uid", AppUserObjUtil.getUserId(spUtilsObject));
        params.put("role", AppUserObjUtil.getUserRole(spUtilsObject));
        NetHelper.getInstance().requestModel(this, RequestMethod.GET, UrlConfig.QUERY_ROOM_AREA_MAP, params, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<RoomAreaMapBean>() {

            @Override
            public void onSuccess(RoomAreaMapBean baseModel) {
                if (baseModel.isSuccess()) {
                    listData = baseModel.getData();
                    // Lat and lng arrive as strings and must parse as decimals. A single area only
                    // recenters the camera and keeps the current zoom, because bounds around one
                    // point have no extent.
                    if (listData.size() == 1) {
                        double lat = Double.parseDouble(listData.get(0).getLat());
                        double lng = Double.parseDouble(listData.get(0).getLng());
                        mAMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
                    } else if (listData.size() > 1) {
                        // With several points, every point goes into builder and the camera fits
                        // their bounds with 100 px padding. With none the camera stays.
                        for (int i = 0; i < listData.size(); i++) {
                            double lat = Double.parseDouble(listData.get(i).getLat());
                            double lng = Double.parseDouble(listData.get(i).getLng());
                            builder.include(new LatLng(lat, lng));
                        }
                        LatLngBounds bounds = builder.build();
                        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                    }
                    // Runs for every successful response, including an empty list, which gives an
                    // overlay with no items. A failed response leaves the map with no overlay, so
                    // there is no cluster click handler.
                    onMapLoaded();
                } else {
                    Toast.makeText(RoomAreaMapActivity.this, baseModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                Toast.makeText(RoomAreaMapActivity.this, "连接服务失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onMapLoaded() {
        setICon();
        setDetailClick();
    }

    private void setICon() {
        //初始化要添加的点集合
        List<ClusterItem> items = new ArrayList<>();
        // Each RegionItem carries the area's position and its id; the id later chooses which
        // detail to fetch.
        for (int j = 0; j < listData.size(); j++) {
            double lat = Double.parseDouble(listData.get(j).getLat());
            double lng = Double.parseDouble(listData.get(j).getLng());
            LatLng latLng = new LatLng(lat, lng, true);
            RegionItem item = new RegionItem(latLng, listData.get(j).getId());
            items.add(item);
        }
        // The 10 dp value is converted to pixels for this screen's density.
        mClusterOverlay = new ClusterOverlay(mAMap, items,ConvertUtils.dp2px(this, 10),this);
        mClusterOverlay.setClusterRenderer(new ClusterRender() {
            @Override
            public Drawable getDrawAble(int clusterNum,int adressId) {
                // A radius of 30 dp makes each cluster circle bitmap 60 dp wide.
                int radius = ConvertUtils.dp2px(RoomAreaMapActivity.this, 30);
                // Size bands: 1 item uses the smoke_bg image, 2–4 a yellow circle, 5–9 blue and 10
                // or more red. For example, a cluster of 7 fails clusterNum < 5, passes clusterNum
                // < 10 and gets the cached blue circle. The adressId argument is not used here.
                if (clusterNum == 1) {
                    return getResources().getDrawable(R.mipmap.smoke_bg);
                } else if (clusterNum < 5) {
                    Drawable bitmapDrawable = mBackDrawAbles.get(2);
                    if (bitmapDrawable == null) {
                        bitmapDrawable = new BitmapDrawable(null, drawCircle(radius, R.color.yellow));
                        mBackDrawAbles.put(2, bitmapDrawable);
                    }
                    return bitmapDrawable;
                } else if (clusterNum < 10) {
                    Drawable bitmapDrawable = mBackDrawAbles.get(3);
                    if (bitmapDrawable == null) {
                        bitmapDrawable =new BitmapDrawable(null, drawCircle(radius, R.color.blue));
                        mBackDrawAbles.put(3, bitmapDrawable);
                    }
                    return bitmapDrawable;
                } else {
                    Drawable bitmapDrawable = mBackDrawAbles.get(4);
                    if (bitmapDrawable == null) {
                        bitmapDrawable = new BitmapDrawable(null, drawCircle(radius, R.color.red));
                        mBackDrawAbles.put(4, bitmapDrawable);
                    }
                    return bitmapDrawable;
                }
            }
        });
    }

    /**
     * Draws a filled disc on a bitmap 2×radius pixels square. drawArc sweeps 360 degrees with
     * useCenter true over the full bounds; for example, radius 90 px gives a 180×180 px bitmap.
     * The corners stay transparent because a new ARGB_8888 bitmap starts fully transparent.
     */
    private Bitmap drawCircle(int radius, int colorRes) {
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        // resolve the color resource id to its actual ARGB value
        paint.setColor(getResources().getColor(colorRes));
        canvas.drawArc(rectF, 0, 360, true, paint);
        return bitmap;
    }

    private void setDetailClick() {
        mClusterOverlay.setOnClusterClickListener(new ClusterClickListener() {
            @Override
            public void onClick(Marker marker, List<ClusterItem> clusterItems) {
                // The bounds cover every item in the tapped cluster but are used only when there
                // are several.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (ClusterItem clusterItem : clusterItems) {
                    builder.include(clusterItem.getPosition());
                }
                // A single item opens its detail instead of zooming. The marker is stored first so
                // that a later map click can close its window.
                if (clusterItems.size() == 1) {
                    curShowWindowMarker = marker;
                    getRoomAreaDetai(marker, clusterItems.get(0).getAdressId());
                } else {
                    LatLngBounds bounds = builder.build();
                    // Zooms to the cluster's own items with 100 px padding.
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                }
            }
        });
    }

    /**
     * Fetches one area by id. The marker is final so the asynchronous callback can fill it and
     * open its window.
     */
    private void getRoomAreaDetai(final Marker marker, int addressId) {
        HttpParams params = new HttpParams();
        params.put("addressId", addressId);
        NetHelper.getInstance().requestModel(this, RequestMethod.GET, UrlConfig.QUERY_ADRESS_DETAIL, params, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<RoomAreaDetailBean>() {
            @Override
            public void onSuccess(RoomAreaDetailBean baseModel) {
                // Here a code of 0 marks success, unlike getAllRoom, which checks isSuccess.
                if (baseModel.getCode() == 0) {
                    RoomAreaDetailBean.DataBean dataBean = baseModel.getData();
                    if (dataBean != null) {
                        // Attaches the detail to the marker; showInfoWindow then opens the window
                        // through the adapter registered in setPoi.
                        marker.setObject(dataBean);
                        marker.showInfoWindow();
                    } else {
                        // A success code without data shows the server message and opens no
                        // window.
                        Toast.makeText(RoomAreaMapActivity.this, baseModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(RoomAreaMapActivity.this, baseModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // Any request error shows a fixed connection-failure message and leaves the marker
                // unchanged.
                Toast.makeText(RoomAreaMapActivity.this, "连接服务失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Null until a single-item cluster is tapped, so earlier map clicks do nothing.
        if (curShowWindowMarker != null) {
            curShowWindowMarker.hideInfoWindow();
        }
    }
}
