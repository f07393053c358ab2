/*
 * Screen listing the smoke devices of the scene whose id is kept in shared preferences, fetched
 * page by page from the server and shown through DiffSenceAdapter. It supports pull-to-refresh,
 * load-more, tapping a row to open the detail screen, swiping a row to delete it after a confirm
 * dialog, and a title-bar popup that starts adding one of three device types. The single list
 * field is the data behind every adapter created here; pageIndex holds the next page to request
 * and totalPage the page count from the last successful reply. Each reload path clears the list,
 * resets pageIndex to 1 and calls setListData, while load-more calls it with the current pageIndex
 * so the reply is appended.
 */
package com.example.administrator.alarmpanel.moudle.smokelist;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseActivity;
import com.example.administrator.alarmpanel.base.BaseBean;
import com.example.administrator.alarmpanel.constant.AppConstants;
import com.example.administrator.alarmpanel.constant.SPConstant;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.moudle.smokedetail.SmokeDetailActivity;
import com.example.administrator.alarmpanel.moudle.smokelist.bean.SmokeListBean;
import com.example.administrator.alarmpanel.moudle.zxing.AddScanActivity;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.RequestMethod;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.net.dialog.IDialogCallback;
import com.example.administrator.alarmpanel.net.dialog.ResultDialog;
import com.example.administrator.alarmpanel.swipemenulistview.SwipeMenu;
import com.example.administrator.alarmpanel.swipemenulistview.SwipeMenuCreator;
import com.example.administrator.alarmpanel.swipemenulistview.SwipeMenuItem;
import com.example.administrator.alarmpanel.swipemenulistview.SwipeMenuListView;
import com.example.administrator.alarmpanel.utils.ActivityUtils;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.example.administrator.alarmpanel.utils.ConvertUtils;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 不同烟感界面
 */
public class DiffSenceListActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnLoadmoreListener, OnRefreshListener, PopupWindowUtil.IPopWindowCallBack, IDialogCallback {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_diff_sence)
    SwipeMenuListView lvDiffSence;
    @BindView(R.id.srl_smoke_list)
    SmartRefreshLayout srlSmokeList;
    @BindView(R.id.ll_diff_sence_main)
    LinearLayout llDiffSenceMain;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    /**
     * Created once in initView and filled only by setListData; each new adapter wraps this same
     * object.
     */
    private List<SmokeListBean.DataBean> list;
    /**
     * Re-read from preferences on every request, so a change to the stored scene id takes effect
     * on the next page load.
     */
    private int sid;
    /**
     * Next page to request, starting at 1 and advanced after each reply with code 0.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last reply with code 0; it stays 0 until such a reply arrives.
     */
    private int totalPage;
    private DiffSenceAdapter diffSenceAdapter;
    private PopupWindowUtil popupWindowUtil;
    private ResultDialog resultDialog;
    /**
     * Row chosen in the swipe menu, read later when the confirm dialog answers.
     */
    private int deletePosition;

    @Override
    protected int initContentView() {
        return R.layout.activity_diff_sence;
    }

    @Override
    protected void initView() {
        super.initView();
        ivTitleRight.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        regitBackView(ivBack, tvTitle, "烟感");
        setSwiprMenu();
        // The activity serves as both the popup's context and its callback.
        popupWindowUtil = new PopupWindowUtil(this, this);
        // The list must exist before setListData runs below, because the reply handler clears and
        // appends to it.
        list = new ArrayList<>();
        srlSmokeList.setOnLoadmoreListener(this);
        srlSmokeList.setOnRefreshListener(this);
        srlSmokeList.setEnableLoadmore(true);
        srlSmokeList.setRefreshHeader(new ClassicsHeader(this));
        srlSmokeList.setRefreshFooter(new ClassicsFooter(this));
        // First request, for page 1.
        setListData();
        lvDiffSence.setOnItemClickListener(this);
    }

    private void setListData() {

        sid = spUtilsObject.getInt(SPConstant.SENCE_ID);
        HttpParams params = new HttpParams();
        params.put("sid", sid);
        params.put("uid", AppUserObjUtil.getUserId(spUtilsObject));
        params.put("pageIndex", pageIndex);
        // The reply is handled by code: 0 stores a page, 1 appends without advancing the page, and
        // anything else shows the server's message.
        NetHelper.getInstance().requestModel(this, RequestMethod.GET, UrlConfig.QUERY_BY_SENCE, params, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<SmokeListBean>() {
            @Override
            public void onSuccess(SmokeListBean smokeListBean) {
                if (smokeListBean.getCode() == 0) {
                    // Page 1 replaces the list contents, so a reload never shows old rows after
                    // the new first page.
                    if (pageIndex == 1) {
                        list.clear();
                    }
                    // Example: with tp 3, the reply to page 1 sets totalPage to 3 and pageIndex to
                    // 2.
                    totalPage = smokeListBean.getTp();
                    pageIndex++;
                    list.addAll(smokeListBean.getData());
                    // The toast is shown only when the whole list is empty, not when a later page
                    // merely adds nothing.
                    if (list.size() == 0) {
                        Toast.makeText(DiffSenceListActivity.this, "没有数据啦", Toast.LENGTH_SHORT).show();
                    }
                    // A fresh adapter is set after every reply, but it wraps the same list object.
                    diffSenceAdapter = new DiffSenceAdapter(DiffSenceListActivity.this, list);
                    lvDiffSence.setAdapter(diffSenceAdapter);
                    diffSenceAdapter.notifyDataSetChanged();
                } else if (smokeListBean.getCode() == 1) {
                    list.addAll(smokeListBean.getData());
                    diffSenceAdapter = new DiffSenceAdapter(DiffSenceListActivity.this, list);
                    lvDiffSence.setAdapter(diffSenceAdapter);
                    diffSenceAdapter.notifyDataSetChanged();
                    Toast.makeText(DiffSenceListActivity.this, "暂无烟感", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DiffSenceListActivity.this, smokeListBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Reached on every successful reply, so the refresh or load-more animation always
                // stops; onError does the same.
                ActivityUtils.finishAnim(srlSmokeList);
            }

            @Override
            public void onError(ErrorResponse error) {
                ActivityUtils.finishAnim(srlSmokeList);
                Toast.makeText(DiffSenceListActivity.this, "连接服务失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
                // The popup opens centred over the main layout, and a second tap on the icon
                // closes it.
                popupWindowUtil.showPopupWindow(llDiffSenceMain);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, SmokeDetailActivity.class);
        // The position indexes the list directly; the detail screen gets only the row's IMEI.
        intent.putExtra("imei",list.get(position).getImei());
        startActivityForResult(intent, AppConstants.REQUEST_DETAIL_SENCE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either result reloads from page 1 whatever the request code, so both the detail and the
        // add screens refresh the list on return; any other result code leaves the list as it is.
        switch (resultCode) {
            case RESULT_OK:
                list.clear();
                pageIndex = 1;
                setListData();
                break;
            case RESULT_CANCELED:
                list.clear();
                pageIndex = 1;
                setListData();
                break;
        }
        // The rows are gone until the reload answers, so the list view is told at once.
        if (diffSenceAdapter != null) {
            diffSenceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Loads while pageIndex is at most totalPage. Example: with totalPage 3, after pages 1 to
        // 3 pageIndex is 4, and 4 < 4 fails, so the footer is closed and marked finished.
        if (pageIndex < totalPage + 1) {
            setListData();
        } else {
            refreshlayout.finishLoadmore();
            refreshlayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is emptied before the request, so until the reply arrives the adapter wraps an
        // empty list, and the list view is told so.
        list.clear();
        if (diffSenceAdapter != null) {
            diffSenceAdapter.notifyDataSetChanged();
        }
        // The header closes after a fixed 1200 ms delay, regardless of when the reply arrives.
        refreshlayout.finishRefresh(1200);
        pageIndex = 1;
        setListData();
    }

    @Override
    public void addMobileSmoke() {
        // Opens the scan screen with deviceType 2; on return, onActivityResult reloads the list.
        Intent intent = new Intent(this, AddScanActivity.class);
        intent.putExtra("deviceType", 2);
        startActivityForResult(intent, AppConstants.REQUEST_ADD_SMOKE);
        popupWindowUtil.dismiss();
    }

    @Override
    public void addTelecomSmoke() {
        // Same as addMobileSmoke, with deviceType 1.
        Intent intent = new Intent(this, AddScanActivity.class);
        intent.putExtra("deviceType", 1);
        startActivityForResult(intent, AppConstants.REQUEST_ADD_SMOKE);
        popupWindowUtil.dismiss();
    }

    @Override
    public void addUnicomSmoke() {
        // Same as addMobileSmoke, with deviceType 3.
        Intent intent = new Intent(this, AddScanActivity.class);
        intent.putExtra("deviceType", 3);
        startActivityForResult(intent, AppConstants.REQUEST_ADD_SMOKE);
        popupWindowUtil.dismiss();
    }

    /**
     * 设置侧滑删除菜单
     */
    private void setSwiprMenu() {
        // Each row gets a single 80 dp wide delete item, so the menu index is always 0 in the
        // listener below.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        DiffSenceListActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(ConvertUtils.dp2px(80));
                //设置标题
                deleteItem.setTitle("删除");
                //标题大小
                deleteItem.setTitleSize(18);
                // White title on the red-orange background.
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // The creator runs for each row's menu.
        lvDiffSence.setMenuCreator(creator);
        // Deleting only records the row and asks for confirmation; the request is sent from
        // OnSure.
        lvDiffSence.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        //点击删除之后弹出一个删除提示框
                        if (resultDialog == null) {
                            // Created lazily on the first swipe and reused afterwards, with the
                            // activity receiving its OnSure and OnCancel calls.
                            resultDialog = new ResultDialog(DiffSenceListActivity.this, R.style.FullHeightDialog, DiffSenceListActivity.this);
                        }
                        deletePosition = position;
                        resultDialog.show();
                        // The message is set after show, each time the dialog opens.
                        resultDialog.setMessage("确认删除该烟感吗？");
                        break;
                }


                // false : close the menu; true : not close the menu
                return false;
            }
        });

    }

    @Override
    public void OnSure() {
        // Acts on the row recorded when the dialog was opened.
        deleteDevice(deletePosition);
    }

    @Override
    public void OnCancel() {
        // The dialog exists here because only the swipe menu shows it, and that creates it first.
        resultDialog.dismiss();
    }

    /**
     * Sends the row's IMEI, device type and user id. A success reply closes the dialog whatever
     * its code; on an error reply the dialog stays open and only a toast is shown.
     */
    private void deleteDevice(int position) {
        HttpParams params = new HttpParams();
        params.put("imei", list.get(position).getImei());
        params.put("type", list.get(position).getDeviceType());
        params.put("uid", AppUserObjUtil.getUserId(spUtilsObject));
        NetHelper.getInstance().requestModel(this, UrlConfig.REMOVE_DEVICE, params, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                resultDialog.dismiss();
                if (baseBean.getCode() == 0) {
                    // On code 0 the list is emptied and reloaded from page 1, so the deleted row
                    // disappears once the new page arrives.
                    srlSmokeList.finishRefresh(1200);
                    list.clear();
                    // The adapter is set here, since a row had to be on screen to be swiped.
                    diffSenceAdapter.notifyDataSetChanged();
                    pageIndex = 1;
                    setListData();
                } else {
                    Toast.makeText(DiffSenceListActivity.this, baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                Toast.makeText(DiffSenceListActivity.this, "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();

            }
        });
    }

}
