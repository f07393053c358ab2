/*
 * Form screen that registers a smoke device by posting name, imei or protocol id, area id, type,
 * user id and scene id to the device-register endpoint. The deviceType extra decides which fields
 * are required and whether the mobile section is shown. Tapping the area field loads pages of the
 * user's areas into a ListView inside a pull-to-refresh layout. Picking an entry fills the field
 * and stores the area id that submission needs. A successful registration with response code 0
 * closes the screen.
 */
package com.example.administrator.alarmpanel.moudle.add;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseActivity;
import com.example.administrator.alarmpanel.base.BaseBean;
import com.example.administrator.alarmpanel.constant.SPConstant;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.moudle.me.adapter.RoomAreaAdapter;
import com.example.administrator.alarmpanel.moudle.me.bean.RoomAreaBean;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.RequestMethod;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.example.administrator.alarmpanel.utils.KeyboardUtils;
import com.example.administrator.alarmpanel.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AddSmokerActivity extends BaseActivity implements OnRefreshListener,OnLoadmoreListener, AdapterView.OnItemClickListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_add_smoke_name)
    EditText etAddSmokeName;
    @BindView(R.id.et_add_smoke_imei)
    EditText etAddSmokeImei;
    @BindView(R.id.et_add_smoke_area)
    EditText etAddSmokeArea;
    @BindView(R.id.et_add_smoke_describe)
    EditText etAddSmokeDecribe;
    @BindView(R.id.et_add_smoke_imsi)
    EditText etAddSmokeImsi;
    @BindView(R.id.ll_select_area)
    LinearLayout llSelectArea;
    @BindView(R.id.lv_select_area)
    ListView lvSelectArea;
    @BindView(R.id.ll_add_mobile_smoke)
    LinearLayout llAddMobileSmoke;
    @BindView(R.id.srl_add_smoke)
    SmartRefreshLayout srlAddSmoke;
    //网络设备类型
    private int deviceType;

    /**
     * Rebuilt on every successful page load around the same list instance.
     */
    private RoomAreaAdapter roomAreaAdapter;
    /**
     * Backing list of the area picker; it is cleared on cancel, on refresh and after a pick.
     */
    private List<RoomAreaBean.DataBean> list;
    //防区信息
    private String roomArea;
    //防区id
    private int roomAreaId;
    //页码
    private int pageIndex = 1;
    //总页数
    private int totalPage;
    private String imei;
    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility(View.VISIBLE);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("提交");
        tvTitleRight.setTextColor(getResources().getColor(R.color.white));
        regitBackView(ivBack,tvTitle,"添加烟感");
        list = new ArrayList<>();
        lvSelectArea.setOnItemClickListener(this);
        srlAddSmoke.setOnLoadmoreListener(this);
        srlAddSmoke.setOnRefreshListener(this);
        srlAddSmoke.setEnableLoadmore(true);
        srlAddSmoke.setRefreshHeader(new ClassicsHeader(this));
        srlAddSmoke.setRefreshFooter(new ClassicsFooter(this));
        // Defaults to 0 when the extra is missing. Type 0 matches no branch here, and addSmoke
        // later rejects it with a re-select toast. Only type 2 shows the section holding the imsi
        // and description fields.
        deviceType = getIntent().getIntExtra("deviceType",0);
        if (deviceType == 1){
            llAddMobileSmoke.setVisibility(View.GONE);
        }else if (deviceType == 2){
            llAddMobileSmoke.setVisibility(View.VISIBLE);
        }else if (deviceType == 3){
            llAddMobileSmoke.setVisibility(View.GONE);
        }
        // Prefills the number field when the caller supplied one, for example from a scan.
        imei = getIntent().getStringExtra("imei");
        if (!StringUtils.isEmpty(imei)){
            etAddSmokeImei.setText(imei);
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_add_smoke;
    }


    /**
     * Clicks on the text fields request focus and open the soft keyboard. The area field instead
     * restarts the picker from page 1.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_title_right, R.id.et_add_smoke_imsi, R.id.et_add_smoke_name, R.id.et_add_smoke_imei, R.id.et_add_smoke_describe, R.id.et_add_smoke_area})
    public void onClick(View v) {
        switch (v.getId()) {
            //取消
            case R.id.tv_cancel:
                // Hides the picker but leaves any area already chosen, and its id, in place.
                list.clear();
                llSelectArea.setVisibility(View.GONE);
                break;
            case R.id.tv_title_right:
                addSmoke();
                break;
            case R.id.et_add_smoke_name:
                etAddSmokeName.requestFocus();
                KeyboardUtils.showSoftInput(etAddSmokeName);
                break;
            case R.id.et_add_smoke_imei:
                etAddSmokeImei.requestFocus();
                KeyboardUtils.showSoftInput(etAddSmokeImei);
                break;
            case R.id.et_add_smoke_describe:
                etAddSmokeDecribe.requestFocus();
                KeyboardUtils.showSoftInput(etAddSmokeDecribe);
                break;
            case R.id.et_add_smoke_imsi:
                etAddSmokeImsi.requestFocus();
                KeyboardUtils.showSoftInput(etAddSmokeImsi);
                break;
            case R.id.et_add_smoke_area:
                pageIndex = 1;
                initLvData();
                break;
        }
    }

    /**
     * 添加设备
     */
    private void addSmoke() {
        HttpParams params = new HttpParams();
        if (StringUtils.isEmpty(etAddSmokeName.getText())) {
            Toast.makeText(this, "设备名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("deviceName", etAddSmokeName.getText().toString());
        // Type 3 sends the field text as protocol_id with an empty imei and skips the length
        // check. Any other type needs at least 15 characters, so a 14-character entry is rejected.
        if (deviceType == 3){
            params.put("protocol_id", etAddSmokeImei.getText().toString());
            params.put("imei","");
        }else{
            if (etAddSmokeImei.getText().length()< 15) {
                Toast.makeText(this, "设备编号（imei）长度小于15", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("imei", etAddSmokeImei.getText().toString());
        }


        // roomAreaId is set only in onItemClick. Typed text in the area field does not change it,
        // so an area that was never picked counts as empty.
        if (StringUtils.isEmpty(etAddSmokeArea.getText()) || roomAreaId == 0) {
            Toast.makeText(this, "设备防区不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("address_id", roomAreaId);

        // Type 2 also needs imsi and a description. Types 1 and 3 add only the type, and any other
        // value, such as the default 0, stops the submit.
        if (deviceType == 2){
            if (StringUtils.isEmpty(etAddSmokeImsi.getText())) {
                Toast.makeText(this, "设备Imsi不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("imsi", etAddSmokeImsi.getText().toString());
            if (!StringUtils.isEmpty(etAddSmokeDecribe.getText())) {
                params.put("desc", etAddSmokeDecribe.getText().toString());
            }else{
                Toast.makeText(this, "设备描述不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("type", deviceType);
        }else if (deviceType == 1){
            params.put("type", deviceType);
        }else if (deviceType == 3){
            params.put("type", deviceType);
        }else{
            Toast.makeText(this, "请重新选择烟感类型", Toast.LENGTH_SHORT).show();
            return;
        }

        // A user id of 0 counts as not logged in.
        if (AppUserObjUtil.getUserId(spUtilsObject) == 0) {
            Toast.makeText(this, "用户id未获取到", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("user_id", AppUserObjUtil.getUserId(spUtilsObject));
        if (spUtilsObject.getInt(SPConstant.SENCE_ID) == 0) {
            Toast.makeText(this, "场景sid未获取到", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("sid", spUtilsObject.getInt(SPConstant.SENCE_ID));


        // Code 0 in the response closes the screen. The server message is shown whether or not it
        // was 0, and a transport error shows a generic retry toast instead.
        NetHelper.getInstance().requestModel(this, UrlConfig.DEVICE_REGISTER, params, AppUserObjUtil.getHttpHeaders(spUtilsObject),true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                if (data.getCode() == 0) {
                    finish();
                }
                Toast.makeText(AddSmokerActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(ErrorResponse error) {
                Toast.makeText(AddSmokerActivity.this, "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches one page of the user's areas with a GET, using the current pageIndex. It returns
     * early, with no request, when the user id reads 0.
     */
    private void initLvData() {

        HttpParams params = new HttpParams();
        if (AppUserObjUtil.getUserId(spUtilsObject) == 0) {
            Toast.makeText(this, "请重新登录获取uid", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("uid", AppUserObjUtil.getUserId(spUtilsObject));
        params.put("pageIndex", pageIndex);

        NetHelper.getInstance().requestModel(this, RequestMethod.GET, UrlConfig.ADRESS_LIST, params, AppUserObjUtil.getHttpHeaders(spUtilsObject),true, new ModelCallback<RoomAreaBean>() {
            @Override
            public void onSuccess(RoomAreaBean data) {
                if (data.getCode() == 0) {
                    // Only a pull-to-refresh replaces the list; a load-more appends the new page
                    // to it.
                    if (srlAddSmoke.isRefreshing()) {
                        list.clear();
                    }
                    // After page n loads, pageIndex becomes n+1, the next page to request;
                    // totalPage comes from the response.
                    totalPage = data.getTp();
                    pageIndex++;
                    llSelectArea.setVisibility(View.VISIBLE);
                    list.addAll(data.getData());
                    roomAreaAdapter = new RoomAreaAdapter(AddSmokerActivity.this, list);
                    lvSelectArea.setAdapter(roomAreaAdapter);
                    roomAreaAdapter.notifyDataSetChanged();
                } else if (data.getCode() == 1) {
                    Toast.makeText(AddSmokerActivity.this, "暂无防区信息，请进入我的防区添加", Toast.LENGTH_LONG).show();
                    llSelectArea.setVisibility(View.GONE);
                } else {
                    Toast.makeText(AddSmokerActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Called on both success and error so that the refresh or load-more animation
                // always stops.
                AppUserObjUtil.finishAnim(srlAddSmoke);
            }

            @Override
            public void onError(ErrorResponse error) {
                AppUserObjUtil.finishAnim(srlAddSmoke);
                Toast.makeText(AddSmokerActivity.this, "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Loads while pageIndex is at most totalPage. With totalPage 3, once pages 1 to 3 are
        // loaded pageIndex is 4, and 4 < 4 fails, so load-more is marked finished.
        if (pageIndex<totalPage+1){
            initLvData();
        }else {
            refreshlayout.finishLoadmore();
            refreshlayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Empties the list and lets the refresh animation end after 1200 ms. It then reloads from
        // page 1.
        list.clear();
        roomAreaAdapter.notifyDataSetChanged();
        refreshlayout.finishRefresh(1200);
        pageIndex = 1;
        initLvData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The only place roomAreaId is set. The text and id are copied before the list is cleared,
        // because position indexes into that list.
        roomArea = list.get(position).getAddress();
        etAddSmokeArea.setText(roomArea);
        roomAreaId = list.get(position).getAddress_id();
        llSelectArea.setVisibility(View.GONE);
        list.clear();
    }
}
