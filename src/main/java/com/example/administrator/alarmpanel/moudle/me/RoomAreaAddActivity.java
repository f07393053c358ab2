/*
 * Form for adding a defence area: the city and district come either from a three-level picker
 * built from the province_data.json asset or from a single AMap location fix once coarse location
 * permission is granted. Both paths write the `city` and `areaName` fields, and the location fix
 * also fills the detail-address field. On confirm, addArea sends uid, areaName, the detail text
 * and city as a JSON body to the add-area endpoint, and on success it goes back to
 * RoomAreaActivity. The picker lists are parallel: options1Items[i] is a province,
 * options2Items[i][c] a city in it, and options3Items[i][c][d] a district of that city.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseBean;
import com.example.administrator.alarmpanel.base.BaseFunctionActivity;
import com.example.administrator.alarmpanel.base.IPermissionCallback;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.moudle.me.bean.JsonBean;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.example.administrator.alarmpanel.utils.ClickUtils;
import com.example.administrator.alarmpanel.utils.JsonFileReader;
import com.example.administrator.alarmpanel.utils.StringHelper;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

public class RoomAreaAddActivity extends BaseFunctionActivity implements AMapLocationListener, TextWatcher {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Indexed the same way as options2Items, with one extra level for the districts of each city.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>(); //市区

    /**
     * city and areaName are set by the picker or the location callback; address is set only by the
     * location callback and is not read by addArea.
     */
    private String areaName,address,city;
    @BindView(R.id.iv_detail_area)
    ImageView ivDetaiArea;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.et_detail_area)
    EditText etDetailArea;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;


    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("添加防区");

        // The detail field cannot be focused or edited, so its text comes from the location fix or
        // is cleared by the picker.
        etDetailArea.setFocusable(false);
        etDetailArea.setEnabled(false);
    }

    @OnClick({R.id.iv_back, R.id.iv_detail_area, R.id.btn_confirm_add_area,R.id.ll_area})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                Intent intent=new Intent(RoomAreaAddActivity.this,RoomAreaActivity.class);
                startActivity(intent);
                this.finish();
                break;
            case R.id.iv_detail_area:
                //定位
                getPermission(Manifest.permission.ACCESS_COARSE_LOCATION, new IPermissionCallback() {
                    @Override
                    public void onSuccess() {
                        initLocation();
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(RoomAreaAddActivity.this, "请打开定位权限", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.btn_confirm_add_area:
                // Requires at least four characters; for example, a detail text of length 3 is
                // rejected before any request.
                if (etDetailArea.getText().toString().length()<4){
                    Toast.makeText(this, "详细地址请输入超过四个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                addArea();
                break;
            case R.id.ll_area:
                //防止快速双击
                if (ClickUtils.isFastClick()) {
                    return;
                }
                showPickerView();
                break;
        }
    }


    //添加防区
    private void addArea() {
        // The JSON object is built by hand from four comma-joined pairs in a fixed order: uid,
        // areaName, the current detail text, and city.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append(StringHelper.comBination("uid", AppUserObjUtil.getUserId(spUtilsObject) + "")+",");
        stringBuffer.append(StringHelper.comBination("areaName", areaName)+",");
        stringBuffer.append(StringHelper.comBination("address", etDetailArea.getText().toString())+",");
        stringBuffer.append(StringHelper.comBination("city", city));
        stringBuffer.append("}");
        NetHelper.getInstance().requestModelJson(this, UrlConfig.ADD_AREA, AppUserObjUtil.getHttpHeaders(spUtilsObject), stringBuffer.toString(), true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Only code 0 leaves this screen; any other code keeps the form and shows the
                // server's message.
                if (baseBean.getCode() == 0) {
                    Intent intent = new Intent(RoomAreaAddActivity.this, RoomAreaActivity.class);
                    startActivity(intent);
                    RoomAreaAddActivity.this.finish();

                } else {
                    Toast.makeText(RoomAreaAddActivity.this, baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                Toast.makeText(RoomAreaAddActivity.this, "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_add_room_area;
    }

    //初始化定位
    public void initLocation() {
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        // setOnceLocation(true) makes the client deliver a single fix to onLocationChanged.
        mLocationOption.setOnceLocationLatest(false);
        //返回地址信息，设置超时、缓存与高精度定位模式
        mLocationOption.setNeedAddress(true);
        // The network timeout for the location request is 20000 ms, that is 20 s.
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setLocationCacheEnable(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //初始化定位 (a client of an earlier tap is ended first)
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    private void showPickerView() {


        // The asset is parsed and the option lists are filled every time the picker is opened.
        initJsonData();


        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options2Items.get(options1).get(option2) + options3Items.get(options1).get(option2).get(options3);
                tvArea.setText(tx);
                city=options2Items.get(options1).get(option2);
                areaName= options3Items.get(options1).get(option2).get(options3);
                // The detail text is cleared because an address from an earlier location fix may
                // not match the newly chosen district.
                etDetailArea.setText("");

            }
        })

                .setTitleText("")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.GRAY) //设置选中项文字颜色
                .setContentTextSize(17)
                .setOutSideCancelable(false)
                .build();

        // The three lists are passed together, so the picker's three selected indices map straight
        // into them as used in onOptionsSelect.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    private void initJsonData() {//解析数据

        String JsonData = JsonFileReader.getJson(this, "province_data.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // One city list and one district list are built per province, so options2Items and
        // options3Items grow in step with the provinces.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with no area data gets one empty string, so options3Items[i][c]
                    // always has an entry at index 0 for the picker to select.
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) { //该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Any parse error is caught, and the method returns the beans read before the error, which is
     * an empty list if the text is not a JSON array.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element is re-serialized and mapped with Gson; an element that is not
                // an object makes optJSONObject return null, and the resulting exception ends the
                // loop.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 marks a successful fix; any other code shows a failure toast and
        // leaves the fields as they were.
        if (amapLocation.getErrorCode() == 0) {
            city = amapLocation.getCity();
            areaName = amapLocation.getDistrict();
            address = amapLocation.getPoiName();
            // Same city-then-district label format as the picker, so either path shows the
            // selection the same way.
            tvArea.setText(city + areaName);
            etDetailArea.setText(address);
        } else {
            Toast.makeText(RoomAreaAddActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if a location was requested, so it is released only then.
        if (mLocationClient != null) {
            //销毁对象的方法
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //光标移到文本末尾
        etDetailArea.setSelection(etDetailArea.getText().length());
    }
}
