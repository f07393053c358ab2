/*
 * Shows one smoke device's settings: its imei, room area and editable name from the launching
 * Intent, plus up to 20 users fetched from the server. Deleting runs adapter callback, then
 * deleteUser (stores the position, shows the confirm dialog), then OnSure, then deleteUserItem,
 * which removes the row only after the server returns code 0. Adding opens AddUserActivity, and a
 * RESULT_OK return re-runs queryDeviceUser. A successful delete or rename sets isModify, which
 * decides whether the back button reports RESULT_OK or RESULT_CANCELED to the caller.
 */
package com.example.administrator.alarmpanel.moudle.smokemodify;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseActivity;
import com.example.administrator.alarmpanel.base.BaseBean;
import com.example.administrator.alarmpanel.constant.AppConstants;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.moudle.add.AddUserActivity;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.RequestMethod;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.net.dialog.IDialogCallback;
import com.example.administrator.alarmpanel.net.dialog.ResultDialog;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.example.administrator.alarmpanel.utils.KeyboardUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class SmokeModifyActivity extends BaseActivity implements DeviceUserAdapter.IDeviceUserDelete, IDialogCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add_user_monitor)
    TextView tvAddUserMonitor;
    @BindView(R.id.tv_device_user_count)
    TextView tvDeviceUserCount;
    @BindView(R.id.lv_user)
    ListView lvUserMonitor;
    @BindView(R.id.tv_num_smoke)
    TextView tvNumSmoke;
    @BindView(R.id.tv_adress_smoke)
    TextView tvAdressSmoke;
    @BindView(R.id.iv_edit_name)
    ImageView ivEditName;
    @BindView(R.id.tv_edit_name)
    TextView tvEditName;
    @BindView(R.id.et_name_smoke)
    EditText etNameSmoke;

    /**
     * Shared by reference with deviceUserAdapter; the query callback refills it and the delete
     * callback trims it.
     */
    private List<DeviceUserBean.DataBean> list;
    private DeviceUserAdapter deviceUserAdapter;
    private String imei;
    private String roomArea;
    private String deviceName;
    private ResultDialog resultDialog;
    /**
     * Row index held between showing the confirm dialog and OnSure, because the dialog callback
     * takes no argument. Only deleteUser sets it.
     */
    private int deletePosition;
    private boolean isModify = false;//修改没有成功就不需要刷新界面了

    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("设置");
        // Passing this as the callback makes the dialog's buttons call OnSure and OnCancel below.
        resultDialog = new ResultDialog(this, R.style.FullHeightDialog, this);
        list = new ArrayList<>();
        // Shows "0/20" until the first query returns.
        tvDeviceUserCount.setText(list.size() + "/20");
        deviceUserAdapter = new DeviceUserAdapter(this, list, this);

        imei = getIntent().getStringExtra("imei");
        tvNumSmoke.setText(imei);

        roomArea = getIntent().getStringExtra("roomArea");
        tvAdressSmoke.setText(roomArea);

        deviceName = getIntent().getStringExtra("deviceName");
        etNameSmoke.setText(deviceName);

        // Runs after imei is read, since the request sends it as a parameter.
        queryDeviceUser();
    }


    @OnClick({R.id.tv_add_user_monitor, R.id.iv_edit_name,R.id.tv_edit_name,R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {

            //添加用户
            case R.id.tv_add_user_monitor:
                //当用户达到20时候，告诉用户不可以添加
                if (list.size() == 20) {
                    Toast.makeText(this, "用户已满不能添加", Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent = new Intent(this, AddUserActivity.class);
                    intent.putExtra("imei", imei);
                    // When AddUserActivity returns, onActivityResult re-queries the list if the
                    // result is RESULT_OK.
                    startActivityForResult(intent, AppConstants.REQUEST_ADD_USER);//请求到添加页面
                }
                break;
            //编辑设备名称
            case R.id.iv_edit_name:
                ivEditName.setVisibility(View.GONE);
                tvEditName.setVisibility(View.VISIBLE);
                //让EditText获得焦点
                etNameSmoke.requestFocus();
                //设置EditText光标为在最后
                etNameSmoke.setSelection(etNameSmoke.getText().length());
                //弹出软键盘
                KeyboardUtils.showSoftInput(etNameSmoke);
                break;

            case R.id.tv_edit_name:
                // Takes focus off the field so typing ends before the current text is sent by
                // modifyDeviceName.
                etNameSmoke.setFocusable(false);
               //收起键盘
                KeyboardUtils.hideSoftInput(this);
                ivEditName.setVisibility(View.VISIBLE);
                tvEditName.setVisibility(View.GONE);
                //修改之后从新保存
                modifyDeviceName();
                break;

            case R.id.iv_back:
                if(isModify){
                    //修改成功后让上一页面刷新
                    setResult(RESULT_OK);

                }else{
                    setResult(RESULT_CANCELED);

                }
                finish();
                break;
        }
    }

    /**
     * 查询当前设备的用户
     */
    private void queryDeviceUser() {

        HttpParams params = new HttpParams();
        params.put("imei", imei);


        // On success with code 0 the list is replaced. A non-zero code shows the server's message,
        // and a transport failure shows a generic retry toast.
        NetHelper.getInstance().requestModel(this, RequestMethod.GET, UrlConfig.DEVICE_QUERY_USER, params, AppUserObjUtil.getHttpHeaders(spUtilsObject),true, new ModelCallback<DeviceUserBean>() {
            @Override
            public void onSuccess(DeviceUserBean deviceUserBean) {
                if (deviceUserBean.getCode() == 0) {
                        //重新查询时先清空旧数据，避免重复
                        list.clear();
                        list.addAll(deviceUserBean.getData());
                        tvDeviceUserCount.setText(list.size() + "/20");
                        // The adapter is attached only after the first successful query. Setting
                        // it again on later queries rebinds the rows from the refilled list.
                        lvUserMonitor.setAdapter(deviceUserAdapter);

                } else {

                    Toast.makeText(SmokeModifyActivity.this, deviceUserBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText(SmokeModifyActivity.this, "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void deleteUserItem(final int position) {

        // Closes the confirm dialog before the request starts, so it does not stay open while the
        // request runs.
        resultDialog.dismiss();
        HttpParams params = new HttpParams();

        params.put("imei", imei);
        //移除的用户的手机号
        params.put("mobile", list.get(position).getMobile());
        NetHelper.getInstance().requestModel(this, UrlConfig.DELETE_QUERY_USER, params, AppUserObjUtil.getHttpHeaders(spUtilsObject),true, new ModelCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 0) {

                    // Removes by the stored index, which shifts the later rows up by one. The
                    // count label is then rewritten, for example from "3/20" to "2/20".
                    list.remove(position);
                    //刷新数据
                    deviceUserAdapter.notifyDataSetChanged();
                    tvDeviceUserCount.setText(list.size() + "/20");
                    isModify = true;

                } else {
                    Toast.makeText(SmokeModifyActivity.this, baseBean.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText(SmokeModifyActivity.this, "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 改变设备名称
     */
    private void modifyDeviceName() {

        HttpParams params = new HttpParams();

        params.put("imei", imei);
        // Sends whatever the field holds at confirm time, whether or not it differs from the
        // original deviceName.
        params.put("deviceName", etNameSmoke.getText().toString());
        NetHelper.getInstance().requestModel(this, UrlConfig.MODIFY_DEVICE_NAME, params, AppUserObjUtil.getHttpHeaders(spUtilsObject),true, new ModelCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 0) {

                    isModify = true;
                    // The server's message is shown on success as well as on failure.
                    Toast.makeText(SmokeModifyActivity.this, baseBean.getMessage(), Toast.LENGTH_SHORT).show();


                } else {
                    Toast.makeText(SmokeModifyActivity.this, baseBean.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText(SmokeModifyActivity.this, "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void deleteUser(int position) {
        // The delete waits for OnSure, so a row tap alone never calls the server.
        this.deletePosition = position;
        resultDialog.show();
        resultDialog.setMessage("确认删除当前用户？");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any started activity that returns RESULT_OK triggers a
        // fresh user query.
        if (resultCode == RESULT_OK) {
            queryDeviceUser();
        }
    }

    @Override
    public void OnSure() {
        // Uses the index saved by deleteUser, because OnSure receives no row information.
        deleteUserItem(deletePosition);
    }

    @Override
    public void OnCancel() {
        resultDialog.dismiss();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_smoke_modify;
    }
}
