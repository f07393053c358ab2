/*
 * Shows the account screen. Its rows open the password, phone, address and map screens, the exit
 * button logs out, and the update row asks the server whether a newer release exists. A positive
 * answer stores the download URL in apkUrl and shows an update popup, whose confirm callback
 * downloads the APK. On Android 8.0 and later the download waits until this app may install
 * unknown packages: the user is sent to the system setting, and the download resumes in
 * onActivityResult once they return with it allowed. apkUrl is set by the check and read by every
 * download path, so the popup relies on a prior successful check.
 */
package com.example.administrator.alarmpanel.moudle.main.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseFragment;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.moudle.login.LoginActivity;
import com.example.administrator.alarmpanel.moudle.main.MainActivity;
import com.example.administrator.alarmpanel.moudle.main.bean.UpdateVersionBean;
import com.example.administrator.alarmpanel.moudle.me.ModifyPhoneActivity;
import com.example.administrator.alarmpanel.moudle.me.ModifyPswActivity;
import com.example.administrator.alarmpanel.moudle.me.RoomAreaActivity;
import com.example.administrator.alarmpanel.moudle.me.RoomAreaMapActivity;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.utils.ActivityUtils;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.example.administrator.alarmpanel.utils.DownLoadApkUtil;
import com.example.administrator.alarmpanel.utils.PopupWindowUpdateUtil;
import com.lzy.okgo.model.HttpParams;
import com.socks.library.KLog;

public class MeFragment extends BaseFragment implements PopupWindowUpdateUtil.IPopWindowCallBack {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_edit_pwd)
    RelativeLayout rlEditPwd;
    @BindView(R.id.rl_edit_phone)
    RelativeLayout rlEditPhone;
    @BindView(R.id.rl_me)
    RelativeLayout rlMe;
    @BindView(R.id.tv_update)
    TextView tvUpdate;

    private PopupWindowUpdateUtil popupWindow;
    /**
     * Reused for whichever screen a click opens.
     */
    Intent intent;

    /**
     * Download URL from the last update check that offered a new release.
     */
    private String apkUrl  ;

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_me;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        tvTitle.setText("我的");
        tvUpdate.setText(ActivityUtils.getLocalVersionName(getActivity()));

        // Created once; the popup reports back through onCancel and onConfirm.
        popupWindow = new PopupWindowUpdateUtil(getActivity(), this);
    }

    /**
     * One handler serves all six clickable views, choosing the action by view id.
     */
    @OnClick({R.id.rl_edit_pwd, R.id.rl_edit_phone,R.id.rl_edit_adress,R.id.btn_exit,R.id.rl_map,R.id.rl_update})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_edit_pwd:

                intent = new Intent(getActivity(), ModifyPswActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_edit_phone:

                intent = new Intent(getActivity(), ModifyPhoneActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_edit_adress:

                intent = new Intent(getActivity(), RoomAreaActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_exit:

                // Logout order: the login screen starts, MainActivity clears its login state, then
                // the host activity finishes.
                intent=new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                ((MainActivity) getActivity()).setLogout();
                getActivity().finish();
                break;

            case R.id.rl_map:

                intent=new Intent(getActivity(), RoomAreaMapActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_update:

            isUpdateVersion();
                break;
            default:
                break;
        }
    }
    //是否更新版本
    private void isUpdateVersion(){

        // Sends type 1 and the local version name; the server answers with publicState 1 when a
        // release should be offered.
        HttpParams params = new HttpParams();
        params.put("type",1);
        params.put("version",ActivityUtils.getLocalVersionName(getActivity()));

        NetHelper.getInstance().requestModel(this, UrlConfig.VERSION_UPDATE, params
                , AppUserObjUtil.getHttpHeaders(((MainActivity) getActivity()).getUserObject())
                , true, new ModelCallback<UpdateVersionBean>() {
                    @Override
                    public void onSuccess(UpdateVersionBean model) {

                        if(model.isSuccess()){

                            if(model.getData()!=null){

                                // Missing data and publicState 0 both count as already up to date;
                                // any other publicState value shows nothing.
                                if(model.getData().getPublicState()==1){

                                    apkUrl = model.getData().getFileUrl();

                                    // The popup is anchored to the rlMe view.
                                    popupWindow.showPopupWindow(rlMe);

                                }else if(model.getData().getPublicState()==0){

                                    Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();

                                }
                            }else{

                                Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();

                            }

                        }else{

                            Toast.makeText(getActivity(), "检查更新失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {

                        // Network errors are only logged, with no message shown to the user.
                        KLog.d("errorResponse == "+errorResponse);
                    }
                });
    }

    @Override
    public void onCancel() {

        popupWindow.dismiss();
    }

    @Override
    public void onConfirm() {

        // From Android 8.0 on, installing a downloaded APK needs this app's unknown-sources
        // permission, so it is checked before downloading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            boolean canInstall = mContext.getPackageManager().canRequestPackageInstalls();

            if (canInstall) {

                new DownLoadApkUtil(getActivity()).downloadAPK(apkUrl);
                popupWindow.dismiss();

            } else {
                //请求安装未知应用来源的权限
                showAlert(getActivity(), "安装权限", "需要打开允许来自此来源，请去设置中开启此权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            // Opens the setting for this package only, so the user toggles the
                            // permission just for this app.
                            Uri packageURI = Uri.parse("package:com.example.administrator.alarmpanel");

                            Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);

                            // The result comes back to onActivityResult under
                            // GET_UNKNOWN_APP_SOURCES, which checks the permission again and
                            // downloads.
                            startActivityForResult(settingsIntent, GET_UNKNOWN_APP_SOURCES);
                        }
                    }
                });
            }
        } else {

            new DownLoadApkUtil(getActivity()).downloadAPK(apkUrl);
            popupWindow.dismiss();
        }

    }

    /**
     * Request code that links the settings round trip to onActivityResult.
     */
    private static int GET_UNKNOWN_APP_SOURCES = 1001;

    //展示提示
    public static void showAlert(Context context, String title, String messageData, DialogInterface.OnClickListener listener) {

        // Because the dialog is not cancelable, its positive button is the only way to close it,
        // and the given listener runs on that button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(messageData);
        builder.setPositiveButton("确定", listener);
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.ic_launcher);

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1000 with an empty or denied result opens the general unknown-sources
        // settings screen, which also returns under GET_UNKNOWN_APP_SOURCES.
        if (requestCode == 1000 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {

            startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), GET_UNKNOWN_APP_SOURCES);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //从安装未知来源设置页返回 (downloads only once installing from this source is allowed)
        if (requestCode == GET_UNKNOWN_APP_SOURCES && mContext.getPackageManager().canRequestPackageInstalls()) {

            // Uses the apkUrl saved by the update check before the detour to settings.
            new DownLoadApkUtil(getActivity()).downloadAPK(apkUrl);
            popupWindow.dismiss();
        }
    }
}
