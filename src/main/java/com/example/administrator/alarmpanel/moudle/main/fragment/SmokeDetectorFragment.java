/*
 * Shows the signed-in user's scenes in a grid with a trailing add entry, plus an image banner and
 * three count labels filled from the server. initViews starts the scene and count requests.
 * Tapping the add entry reveals a panel listing every available scene, and picking one posts an
 * add and reloads the grid. Long-pressing a scene opens a confirmation dialog whose OnSure posts a
 * delete and reloads the grid. Every request casts the host activity to MainActivity for the user
 * object and headers, so the fragment only works inside that activity.
 */
package com.example.administrator.alarmpanel.moudle.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseBean;
import com.example.administrator.alarmpanel.base.BaseFragment;
import com.example.administrator.alarmpanel.constant.SPConstant;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.moudle.main.GlideImageLoader;
import com.example.administrator.alarmpanel.moudle.main.MainActivity;
import com.example.administrator.alarmpanel.moudle.main.adapter.UserSenceGvAdapter;
import com.example.administrator.alarmpanel.moudle.main.bean.CountStateBean;
import com.example.administrator.alarmpanel.moudle.main.bean.UserSenceBean;
import com.example.administrator.alarmpanel.moudle.smokelist.DiffSenceListActivity;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.RequestMethod;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.net.dialog.IDialogCallback;
import com.example.administrator.alarmpanel.net.dialog.ResultDialog;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.lzy.okgo.model.HttpParams;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for grid clicks, list clicks, long presses, the cancel button
 * and the delete dialog, so one onItemClick serves two views.
 */
public class SmokeDetectorFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener, IDialogCallback {
    @BindView(R.id.banner_house)
    Banner bannerHouse;
    @BindView(R.id.gv_house)
    GridView gvHouse;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.lv_add_sence)
    ListView lvAddSence;
    @BindView(R.id.ll_add_sence)
    LinearLayout llAddSence;
    @BindView(R.id.tv_device_count)
    TextView tvDeviceCount;
    @BindView(R.id.tv_alarm_count)
    TextView tvAlarmCount;
    @BindView(R.id.tv_normal_count)
    TextView tvNormalCount;
    /**
     * Banner image addresses, set once in initBanner.
     */
    private List<String> listUrl;
    /**
     * Server scenes followed by one appended add entry, so the last index is always that entry;
     * onItemClick, onItemLongClick and deleteSence all index this list by grid position.
     */
    private List<UserSenceBean.DataBean> listUserSence;
    /**
     * Kept parallel to listSence: the name at index i belongs to the scene at index i, which lets
     * a row position in lvAddSence pick the scene id in addUserSence.
     */
    private List<UserSenceBean.DataBean> listAllSence;
    private List<String> listSence;
    private UserSenceGvAdapter userSenceGvAdapter;
    /**
     * Created on the first long press and reused afterwards; OnSure and OnCancel arrive here
     * because this fragment is passed as its callback.
     */
    private ResultDialog resultDialog;
    /**
     * Grid position from the latest long press, read later by OnSure because the dialog callback
     * carries no position.
     */
    private int deletePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smoke;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Lists are created before any request or click handler can touch them.
        listUserSence = new ArrayList<>();
        listAllSence = new ArrayList<>();
        listSence = new ArrayList<>();
        // Both views share this listener; onItemClick tells them apart by parent id.
        lvAddSence.setOnItemClickListener(this);
        gvHouse.setOnItemClickListener(this);
        gvHouse.setOnItemLongClickListener(this);
        tvTitle.setText("智能云防");
        initGvView();
        initBanner();
        getCountState();
    }

    private void initBanner() {
        listUrl = new ArrayList<>();
        listUrl.add("http://pic.616pic.com/bg_w1180/00/03/29/Wcsb9keWmv.jpg!/fh/300");
        listUrl.add("http://pic.616pic.com/bg_w1180/00/04/88/Y4VAxlahjD.jpg!/fh/300");
        listUrl.add("http://pic.616pic.com/bg_w1180/00/03/84/jpyygcIg8b.jpg!/fh/300");
        listUrl.add("http://pic.616pic.com/bg_w1180/00/04/18/pRxgY7xSFp.jpg!/fh/300");
        // setImages returns the banner, so loader and start chain on it; the Glide loader draws
        // each address.
        bannerHouse.setImages(listUrl).setImageLoader(new GlideImageLoader()).start();
    }

    /**
     * 初始化场景
     */
    private void initGvView() {
        HttpParams httpParams = new HttpParams();
        // The cast throws ClassCastException if the fragment is hosted by another activity.
        httpParams.put("uid", AppUserObjUtil.getUserId(((MainActivity) getActivity()).getUserObject()));
        NetHelper.getInstance().requestModel(getActivity(), RequestMethod.GET, UrlConfig.USER_SENCE_LIST, httpParams, AppUserObjUtil.getHttpHeaders(((MainActivity) getActivity()).getUserObject()), true, new ModelCallback<UserSenceBean>() {
            @Override
            public void onSuccess(UserSenceBean data) {
                if (data.getCode() == 0) {
                    // Emptied when the reply arrives, so a reload after an add or delete rebuilds the
                    // grid from it and does not append to the old one, and until then the grid keeps
                    // showing the scenes it indexes.
                    listUserSence.clear();
                    listUserSence.addAll(data.getData());
                    // Appending at index size puts the add entry last; with 3 scenes it sits at
                    // position 3 and size is 4.
                    listUserSence.add(listUserSence.size(), new UserSenceBean.DataBean("添加"));
                    // A new adapter is built on each successful reply rather than refreshing the
                    // old one.
                    userSenceGvAdapter = new UserSenceGvAdapter(getActivity(), listUserSence);
                    gvHouse.setAdapter(userSenceGvAdapter);
                    userSenceGvAdapter.notifyDataSetChanged();
                } else {
                    // On a non-zero code the grid keeps its previous contents.
                    Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText(getActivity(), "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取场景列表
     */
    private void getAllSence() {
        // Both lists are emptied before the request, so opening the panel again refills them
        // instead of appending duplicates.
        listAllSence.clear();
        listSence.clear();
        NetHelper.getInstance().requestModel(getActivity(), RequestMethod.GET, UrlConfig.ALL_SENCE, null, AppUserObjUtil.getHttpHeaders(((MainActivity) getActivity()).getUserObject()), true, new ModelCallback<UserSenceBean>() {
            @Override
            public void onSuccess(UserSenceBean data) {
                if (data.getCode() == 0) {
                    listAllSence.addAll(data.getData());
                    // Names are copied in the same order, keeping the two lists index-aligned.
                    for (int i = 0; i < listAllSence.size(); i++) {
                        listSence.add(listAllSence.get(i).getScenarioName());
                    }
                    // Each name is written into the tv_add_sence view of an item_add_sence row.
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_add_sence, R.id.tv_add_sence, listSence);
                    lvAddSence.setAdapter(arrayAdapter);
                } else {
                    Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText(getActivity(), "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 添加场景
     */
    private void addUserSence(int position) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", AppUserObjUtil.getUserId(((MainActivity) getActivity()).getUserObject()));
        // position is a row of lvAddSence, mapped through the aligned lists to a scene id.
        httpParams.put("scenarioid", listAllSence.get(position).getId());
        NetHelper.getInstance().requestModel(getActivity(), UrlConfig.ADD_SENCE, httpParams, AppUserObjUtil.getHttpHeaders(((MainActivity) getActivity()).getUserObject()), true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // On success the grid is reloaded, so the new scene shows before the add entry.
                if (data.getCode() == 0) {
                    initGvView();
                } else {
                    Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText(getActivity(), "连接服务失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获得用户场景状态数据
     */
    private void getCountState() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", AppUserObjUtil.getUserId(((MainActivity) getActivity()).getUserObject()));
        NetHelper.getInstance().requestModel(getActivity(), RequestMethod.GET, UrlConfig.STATE_COUNT, httpParams, AppUserObjUtil.getHttpHeaders(((MainActivity) getActivity()).getUserObject()), true, new ModelCallback<CountStateBean>() {
            @Override
            public void onSuccess(CountStateBean data) {
                if (data.getCode() == 0) {
                    // Only the first element is read; an empty array leaves the labels unchanged.
                    // getBjSum fills the alarm label, getImeiSum the device label and getZxSum the
                    // normal label, with "" turning each number into text.
                    if (data.getData().size() > 0) {
                        tvAlarmCount.setText(data.getData().get(0).getBjSum() + "");
                        tvDeviceCount.setText(data.getData().get(0).getImeiSum() + "");
                        tvNormalCount.setText(data.getData().get(0).getZxSum() + "");
                    }
                } else {
                    Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText(getActivity(), "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_house:
                // Example: with size 4, position 3 is the add entry and opens the panel; positions
                // 0 to 2 open a scene.
                if (position == listUserSence.size() - 1) {
                    //添加
                    llAddSence.setVisibility(View.VISIBLE);
                    getAllSence();
                } else {
                    //点击了一个场景,跳转详细场景列表
                    Intent intent = new Intent(getActivity(), DiffSenceListActivity.class);
                    int sid = listUserSence.get(position).getSid();
                    ((MainActivity) getActivity()).spUtilsObject.putInt(SPConstant.SENCE_ID,sid);
                    startActivity(intent);
                }
                break;
            case R.id.lv_add_sence:
                // The panel is hidden first, then the tapped row position is sent to addUserSence.
                llAddSence.setVisibility(View.GONE);
                //添加一个场景
                addUserSence(position);
                break;
        }
    }

    @Override
    @OnClick({R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Only hides the panel; its lists stay filled until the next open clears them.
                llAddSence.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // the last item is the "add" entry and cannot be deleted
        if (position != listUserSence.size() - 1) {
            // The dialog is built once and kept.
            if (resultDialog == null) {
                resultDialog = new ResultDialog(getActivity(), R.style.FullHeightDialog, this);
            }
            deletePosition = position;
            resultDialog.show();
            resultDialog.setMessage("确认删除该场景吗？");
            // Returning true consumes the long press, so the AdapterView does not also deliver a
            // click for it.
            return true;
        }
        // A long press on the add entry is not consumed.
        return false;
    }

    //删除场景
    private void deleteSence(int position) {
        HttpParams httpParams = new HttpParams();
        // Row id and sid both come from the grid entry at position.
        httpParams.put("id", listUserSence.get(position).getId());
        httpParams.put("uid", AppUserObjUtil.getUserId(((MainActivity) getActivity()).getUserObject()));
        httpParams.put("sid", listUserSence.get(position).getSid());
        NetHelper.getInstance().requestModel(this, UrlConfig.REMOVE_SENCE, httpParams, AppUserObjUtil.getHttpHeaders(((MainActivity) getActivity()).getUserObject()), true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // The dialog is dismissed whether the server accepts or rejects the delete.
                resultDialog.dismiss();
                if (data.getCode() == 0) {
                    initGvView();
                } else {
                    Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                // A failed request also closes the dialog before the toast.
                resultDialog.dismiss();
                Toast.makeText(getActivity(), "连接服务失败，请重试!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnSure() {
        // Uses the position stored by the last long press.
        deleteSence(deletePosition);
    }

    @Override
    public void OnCancel() {
        // Only closes the dialog; deletePosition is overwritten by the next long press.
        resultDialog.dismiss();
    }
}
