/*
 * Lets the user pick a place on a map and then creates a new defence area or edits an existing one
 * on the server. On start it locates the device and moves the camera there. Typing in the search
 * box runs a keyword POI search, and the first five hits fill a list. Picking a hit fills the
 * fields and recentres the map. A pin stays fixed at the screen centre, so confirm
 * reverse-geocodes the current coordinate, and that callback overwrites address, areaName, city
 * and latLng. It then calls addArea or modifyRoomArea, chosen by addType from the launching
 * intent. Location, list picks, camera moves and geocode results all write the same fields, so
 * whichever runs last wins.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.ActivityTaskManager;
import com.example.administrator.alarmpanel.base.BaseBean;
import com.example.administrator.alarmpanel.base.baselocate.BaseMapActivity;
import com.example.administrator.alarmpanel.base.baselocate.ILocationCallBack;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.moudle.me.adapter.AddAdAdapter;
import com.example.administrator.alarmpanel.moudle.me.bean.RoomAreaBean;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.example.administrator.alarmpanel.utils.KeyboardUtils;
import com.example.administrator.alarmpanel.utils.ListSortUtil;
import com.example.administrator.alarmpanel.utils.StringHelper;
import com.example.administrator.alarmpanel.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加、修改防区地图
 */

public class AddAreaActivity extends BaseMapActivity implements AdapterView.OnItemClickListener, AMap.OnMapLoadedListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener {
    @BindView(R.id.et_start)
    EditText etStart;
    @BindView(R.id.tv_set_detail)
    TextView tvDetail;
    @BindView(R.id.lv_address)
    ListView lvAddress;
    @BindView(R.id.work_set_map)
    MapView workSetMap;
    @BindView(R.id.tv_start_confirm)
    TextView tvStartConfirm;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private GeocodeSearch geocoderSearch;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private PoiResult poiResult;
    /**
     * Backing list for addAdAdapter. onPoiSearched clears and refills it, and onItemClick reads it
     * by list position, so its order must match the rows shown.
     */
    List<PoiItem> poiItems = new ArrayList<>();
    private AddAdAdapter addAdAdapter;
    /**
     * Coordinate of the chosen place. It stays null until a location fix, a list pick, a finished
     * camera move or a reverse geocode sets it. Confirm and both submit methods stop with a toast
     * while it is null.
     */
    private LatLng latLng = null;
    /**
     * Centre pin. It is created in onMapLoaded and is null before the map has loaded.
     */
    private Marker locationMarker;
    /**
     * onItemClick and onRegeocodeSearched clear it. While it is false, afterTextChanged skips one
     * search and then sets it back to true.
     */
    private boolean isInput = true;
    /**
     * A value of 1 selects the edit path (modifyRoomArea). Any other value, including the default
     * 0 when the extra is absent, selects add.
     */
    private int addType = 0;
    /**
     * Existing area taken from the extras. It supplies area_id and address_id for an edit, and
     * modifyRoomArea refuses to send while it is null.
     */
    private RoomAreaBean.DataBean dataBean;

    @Override
    protected int initContentView() {
        return R.layout.activity_add_area;
    }

    /**
     * Sets up views and the result list, reads the launch extras and then calls init(). The intent
     * must carry extras, because the bundle is used without a null check.
     */
    @Override
    protected void initView() {
        super.initView();
        initMapview(workSetMap);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("添加防区");
        // The adapter is given poiItems, the same list that onPoiSearched refills before calling
        // notifyDataSetChanged.
        addAdAdapter = new AddAdAdapter(AddAreaActivity.this, poiItems);
        lvAddress.setAdapter(addAdAdapter);
        lvAddress.setOnItemClickListener(this);
        Bundle bundle = this.getIntent().getExtras();
        dataBean = (RoomAreaBean.DataBean) bundle.getSerializable("dataRoomArea");
        addType = bundle.getInt("addType", 0);


        init();
    }

    /**
     * 初始化高德地图
     */

    private void init() {

        setPoi();
        mAMap.setOnMapLoadedListener(this);
        mAMap.setOnCameraChangeListener(this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        etStart.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                // Each non-empty change starts a new search. Emptying the box starts none and
                // leaves the current list as it is.
                if (isInput && s.length() > 0) doSearchQuery(s.toString());
                isInput = true;
            }
        });
    }

    /**
     * 定位当前位置并移动地图
     */

    private void setPoi() {


        getLocation(new ILocationCallBack() {
            @Override
            public void onSuccess(AMapLocation aMapLocation) {
                // Only error code 0 fills the fields. Any other code leaves them unchanged.
                if (aMapLocation.getErrorCode() == 0) {
                    String poi;
                    // The label prefers the area-of-interest name, then the POI name, then the
                    // full address. For example, with both names empty the full address is shown.
                    if (!StringUtils.isEmpty(aMapLocation.getAoiName())) {
                        poi = aMapLocation.getAoiName();
                    } else if (!StringUtils.isEmpty(aMapLocation.getPoiName())) {
                        poi = aMapLocation.getPoiName();
                    } else {
                        poi = aMapLocation.getAddress();
                    }

                    tvDetail.setText(poi);
                    address = aMapLocation.getAddress();
                    areaName = aMapLocation.getDistrict();
                    city = aMapLocation.getCity();
                    latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // Zoom 18 with tilt and bearing 0. When the animation ends,
                    // onCameraChangeFinish writes this same centre into latLng again.
                    CameraUpdate cameraUpdate = CameraUpdateFactory
                            .newCameraPosition(new CameraPosition(latLng, 18f, 0f, 0f));
                    mAMap.animateCamera(cameraUpdate);
                }
            }

            @Override
            public void onFailure(int code, String des) {
                KLog.e("AmapError", "location Error, ErrCode:"
                        + code + ", errInfo:" + des);
            }
        });
    }


    @OnClick({R.id.et_start, R.id.iv_set_close, R.id.tv_start_confirm, R.id.iv_back})
    public void onClick(View view) {
        // et_start has no action here, because typing is handled by the text watcher.
        switch (view.getId()) {
            case R.id.et_start:
                break;
            case R.id.iv_set_close:
                KeyboardUtils.hideInput(AddAreaActivity.this);
                // Clearing the text fires the watcher, which starts no search for empty text and
                // resets isInput to true.
                etStart.setText("");
                lvAddress.setVisibility(View.GONE);
                break;
            case R.id.tv_start_confirm:
                // The box text is required because both requests send it as the address.
                if (!StringUtils.isEmpty(etStart.getText().toString())) {
                    // The marker is fixed to screen pixels, so its position is the current map
                    // centre, not a fixed coordinate. Until the map has loaded there is no marker,
                    // and the located or picked place is taken.
                    if (locationMarker != null) {
                        latLng = locationMarker.getPosition();
                    }
                    if (latLng == null) {
                        Toast.makeText(AddAreaActivity.this, "未获取到经纬度", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Asynchronous. The request is sent later from onRegeocodeSearched, using the
                    // values geocoded for this point.
                    getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
                } else {
                    Toast.makeText(AddAreaActivity.this, "防区不能为空", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_back:
                // Back opens the list screen explicitly and then closes this one.
                startActivity(new Intent(AddAreaActivity.this, RoomAreaActivity.class));
                finish();
                break;
        }
    }

    /**
     * 修改防区
     */

    private void modifyRoomArea() {
        if (StringUtils.isEmpty(address)) {
            Toast.makeText(AddAreaActivity.this, "地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(areaName)) {
            Toast.makeText(AddAreaActivity.this, "未获取到区域名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(city)) {
            Toast.makeText(AddAreaActivity.this, "未获取到城市名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (latLng == null) {
            Toast.makeText(AddAreaActivity.this, "未获取到经纬度", Toast.LENGTH_SHORT).show();
            return;
        }
        if (dataBean == null) {
            Toast.makeText(AddAreaActivity.this, "请重新获取原防区信息", Toast.LENGTH_SHORT).show();
            return;
        }

        HttpParams params = new HttpParams();
        params.put("area_id", dataBean.getArea_id());
        params.put("address_id", dataBean.getAddress_id());
        // The address sent is the search-box text. The geocoded address field is only checked for
        // emptiness.
        params.put("address", etStart.getText().toString());
        params.put("areaName", areaName);
        params.put("city", city);
        params.put("lat", latLng.latitude);
        params.put("lng", latLng.longitude);
        NetHelper.getInstance().requestModel(AddAreaActivity.this, UrlConfig.MODIFY_ROOM_AREA, params, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 0) {
                    // On success the running list screen is finished and a new instance started,
                    // replacing it rather than resuming it. A non-zero code shows the server's
                    // message instead.
                    ActivityTaskManager.getInstance().finishActivity(RoomAreaActivity.class);
                    Intent intent = new Intent(AddAreaActivity.this, RoomAreaActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(AddAreaActivity.this, baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                Toast.makeText(AddAreaActivity.this, "连接服务失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 添加防区
     */

    private void addArea() {
        if (StringUtils.isEmpty(address)) {
            Toast.makeText(AddAreaActivity.this, "地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(areaName)) {
            Toast.makeText(AddAreaActivity.this, "未获取到区域名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(city)) {
            Toast.makeText(AddAreaActivity.this, "未获取到城市名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (latLng == null) {
            Toast.makeText(AddAreaActivity.this, "未获取到经纬度", Toast.LENGTH_SHORT).show();
            return;
        }

        // Builds the body by joining six StringHelper.comBination pairs with commas inside braces,
        // in the order uid, areaName, address, city, lat, lng. For example, a latitude of 31.2
        // goes in as the string "31.2".
        String data = "{" + StringHelper.comBination("uid", AppUserObjUtil.getUserId(spUtilsObject) + "") + ","
                + StringHelper.comBination("areaName", areaName) + ","
                + StringHelper.comBination("address", etStart.getText().toString()) + ","
                + StringHelper.comBination("city", city) + ","
                + StringHelper.comBination("lat", String.valueOf(latLng.latitude)) + ","
                + StringHelper.comBination("lng", String.valueOf(latLng.longitude)) + "}";
        NetHelper.getInstance().requestModelJson(AddAreaActivity.this, UrlConfig.ADD_AREA, AppUserObjUtil.getHttpHeaders(spUtilsObject), data, true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Unlike the edit path, this one does not finish the existing list screen before
                // starting a new one.
                if (baseBean.getCode() == 0) {
                    Intent intent = new Intent(AddAreaActivity.this, RoomAreaActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(AddAreaActivity.this, baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                Toast.makeText(AddAreaActivity.this, "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 在屏幕中心添加一个Marker
     */
    private void addMarkerInScreenCenter() {
        // A local variable that shadows the field, so the chosen coordinate in latLng is not
        // changed here.
        LatLng latLng = mAMap.getCameraPosition().target;
        Point screenPosition = mAMap.getProjection().toScreenLocation(latLng);

        locationMarker = mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // A z-index of 1 draws the pin above markers with a lower z-index.
        locationMarker.setZIndex(1);


    }

    /**
     * 开始查找
     */
    protected void doSearchQuery(String keyword) {
        query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(5);// 设置每页最多返回多少条poiitem

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 逆地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 10, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);// 设置异步逆地理编码请求
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Cleared before setText, because setText fires the watcher. Without this, picking a
        // result would start a search for its title.
        isInput = false;
        etStart.setText(poiItems.get(position).getTitle());
        city = poiItems.get(position).getCityName();
        areaName = poiItems.get(position).getAdName();
        // Joins the area name and title with no separator. For example, an area name "Xuhui" and a
        // title "Park" give "XuhuiPark".
        address = poiItems.get(position).getAdName() + poiItems.get(position).getTitle();
        latLng = new LatLng(poiItems.get(position).getLatLonPoint().getLatitude(), poiItems.get(position).getLatLonPoint().getLongitude());
        // Brings the picked place under the pin, which confirm reads.
        mAMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        lvAddress.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        if (code == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    this.poiResult = poiResult;

                    List<PoiItem> resultPois = this.poiResult.getPois();
                    if (resultPois.size() == 0) {
                        lvAddress.setVisibility(View.GONE);
                    } else {
                        poiItems.clear();
                        // Caps the list at five items. For example, eight hits fill rows 0 to 4.
                        for (int i = 0; i < resultPois.size() && i < 5; i++) {
                            poiItems.add(resultPois.get(i));
                        }
                        addAdAdapter.notifyDataSetChanged();
                        lvAddress.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {

    }

    @Override
    public void onMapLoaded() {
        addMarkerInScreenCenter();
    }

    /**
     * Shared address, area and city fields, written by location, list picks and geocoding. The
     * submit methods only check them for emptiness.
     */
    String address;
    String areaName;
    private String city;

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        if (code == 1000) {
            isInput = false;
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                areaName = regeocodeResult.getRegeocodeAddress().getDistrict();
                if (StringUtils.isEmpty(areaName)) {
                    // Falls back to the township when the district is empty.
                    areaName = regeocodeResult.getRegeocodeAddress().getTownship();
                }
                city = regeocodeResult.getRegeocodeAddress().getCity();
                LatLonPoint queryPoint = regeocodeResult.getRegeocodeQuery().getPoint();
                // Takes the coordinate from the query, so the confirmed pin point is what gets
                // sent.
                latLng = new LatLng(queryPoint.getLatitude(), queryPoint.getLongitude());

                if (regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {
                    List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
                    // Sorts nearby POIs by distance, ascending. The nearest POI's title is used
                    // only when the formatted address is empty; with no POIs, the first AOI name
                    // fills that role.
                    ListSortUtil.getInstance().sort(pois, "distance", "asc", ListSortUtil.INT_TYPE);
                    final PoiItem poi = pois.get(0);
                    if (StringUtils.isEmpty(address)) {
                        address = poi.getTitle();
                    }
                } else if (regeocodeResult.getRegeocodeAddress().getAois().size() > 0) {
                    AoiItem aoiItem = regeocodeResult.getRegeocodeAddress().getAois().get(0);
                    if (StringUtils.isEmpty(address)) {
                        address = aoiItem.getAoiName();
                    }
                }
            }
            // Submitting here rather than in onClick means the request uses the values just
            // geocoded.
            if (addType == 1) {
                modifyRoomArea();
            } else {
                addArea();
            }
        } else {
            // Any code other than 1000 only logs, and no request is sent and no toast shown.
            KLog.e("onRegeocodeSearched  errorCode=" + code + "=======请errorCode根据查阅高德文档=======");
        }
    }

    /**
     * Latest camera target, updated whenever a camera move finishes.
     */
    public double lat;
    public double lng;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        lat = cameraPosition.target.latitude;
        lng = cameraPosition.target.longitude;
        latLng = new LatLng(lat, lng);
    }
}
