/*
 * Base for the app's fragments: onCreate captures the host activity, and onCreateView inflates the
 * subclass layout and then runs the view, listener and argument hooks in that order. mHandler
 * forwards messages to disDispatchMessage until onDestroy clears it. The class also serializes
 * runtime permission requests through two parallel queues, callbacks and requestPermissons, with
 * isRequesting marking that a system request is in flight. Each result is matched to the head of
 * the queue, which is then dropped before the next entry is sent.
 */
package com.example.administrator.alarmpanel.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.example.administrator.alarmpanel.constant.AppConstants;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    public View mView;
    public Context mContext;
    public Activity mActivity;
    /**
     * True while a system permission request is outstanding; new entries only join the queue
     * during that time.
     */
    private boolean isRequesting = false;
    /**
     * Index-aligned with requestPermissons: entry i in each list belongs to the same getPermission
     * call.
     */
    private List<IPermissionCallback> callbacks = new ArrayList<>();
    private List<String> requestPermissons = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs in onCreate, after attach, so getActivity returns the host here; mContext must
        // be set before getPermission is called.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the framework adds
        // the view itself.
        this.mView = inflater.inflate(getLayoutId(), container, false);
        initViews(mView);
        initListeners();
        // getArguments is null when no arguments were set, so overrides must handle a null Bundle.
        initParams(getArguments());
        return mView;
    }

    protected void init() {
        mContext = getActivity();
        mActivity = getActivity();
    }

    protected abstract int getLayoutId();

    protected void initViews(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * 将收到的消息分发给disDispatchMessage
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            disDispatchMessage(msg);
        }
    };

    /**
     * 处理通过mHandler分发而来的消息
     *
     * @param message
     */
    protected void disDispatchMessage(Message message) {
    }

    protected void initListeners() {
    }

    protected void initParams(Bundle params) {
    }

    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so none reach
        // disDispatchMessage after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each call for a missing permission is appended to the queue. Results are matched to the head
     * of the queue in order. A granted permission is answered at once and not queued.
     */
    public void getPermission(String permission, IPermissionCallback callback) {
        // 如果当前应用系统版本不低于23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.v("baseFragment", "try to get permissions");
            String[] permissons = new String[1];
            permissons[0] = permission;
            // 判断是否缺少相应权限
            if (this.mContext.checkSelfPermission(permissons[0]) != PackageManager.PERMISSION_GRANTED) {
                // A request is sent only for the first missing permission; later ones wait until
                // onRequestPermissionsResult reaches them.
                callbacks.add(callback);
                requestPermissons.add(permission);
                if (!isRequesting) {
                    isRequesting = true;
                    // 请求相应权限
                    requestPermissions(permissons, AppConstants.PERMISSION_REQUEST_CODE);
                }

            } else {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * Sends a request for the next queued permission without adding to the queue. One already
     * granted by then is answered at once as a granted result, which dequeues it and goes on.
     */
    private void doPermission(String permission, IPermissionCallback callback) {
        String[] permissons;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissons = new String[1];
            permissons[0] = permission;
            if (this.mContext.checkSelfPermission(permissons[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissons, AppConstants.PERMISSION_REQUEST_CODE);
            } else {
                onRequestPermissionsResult(AppConstants.PERMISSION_REQUEST_CODE, permissons, new int[]{PackageManager.PERMISSION_GRANTED});
            }
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, or ones that arrive after onDestroyView emptied the
        // queues, are ignored.
        if (AppConstants.PERMISSION_REQUEST_CODE == requestCode && callbacks.size() > 0 && requestPermissons.size() > 0) {
            // 判断权限请求结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Each request carries a single permission, so grantResults[0] alone decides
                // between onSuccess and onFailure.
                if (callbacks.get(0) != null) {
                    callbacks.get(0).onSuccess();
                }
            } else {
                if (callbacks.get(0) != null) {
                    callbacks.get(0).onFailure();
                }
            }
            // Example: two calls, for CAMERA and then LOCATION, both missing, queue both entries
            // but request only CAMERA. Its result notifies the CAMERA callback and removes that
            // entry, then doPermission sends LOCATION. After that result the queues are empty and
            // isRequesting is reset.
            callbacks.remove(0);
            requestPermissons.remove(0);
            if (callbacks.size() > 0 && requestPermissons.size() > 0) {
                doPermission(requestPermissons.get(0), callbacks.get(0));
            } else {
                isRequesting = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the whole queue when the view goes away, so later results find it empty and a
        // recreated view can send requests again.
        callbacks.clear();
        requestPermissons.clear();
        isRequesting = false;
    }

}
