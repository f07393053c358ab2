/*
 * Lists the devices of one address, given by the addressId extra, in a pull-to-refresh swipe list
 * that loads page by page. setListData requests the page in pageIndex, puts the rows into list,
 * moves pageIndex forward and keeps the server's page count in totalPage. onLoadmore calls it
 * until every page is loaded, while refresh, delete and returning screens clear the list and start
 * again from page 1. Tapping a row opens its detail screen. Swiping shows a delete item that asks
 * for confirmation through ResultDialog. The title-right button opens a popup whose three
 * callbacks launch the scan screen with different deviceType extras.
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

public class DiffAreaListActivity extends BaseActivity implements AdapterView.OnItemClickListener
, OnLoadmoreListener, OnRefreshListener,IDialogCallback,PopupWindowUtil.IPopWindowCallBack {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.lv_diff_sence)
    SwipeMenuListView lvDiffSence;
    @BindView(R.id.srl_smoke_list)
    SmartRefreshLayout srlSmokeList;
    @BindView(R.id.ll_diff_sence_main)
    LinearLayout llDiffSenceMain;
    /**
     * The same list object is handed to every adapter, so clearing it empties the visible rows
     * once the adapter is notified.
     */
    private List<SmokeListBean.DataBean> list;
    private int addressId;
    private DiffSenceAdapter diffSenceAdapter;
    /**
     * 1-based number of the next page to request; it only advances after a code-0 response.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last code-0 response; it stays 0 until one arrives.
     */
    private int totalPage;

    private PopupWindowUtil popupWindowUtil;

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
        popupWindowUtil = new PopupWindowUtil(DiffAreaListActivity.this,DiffAreaListActivity.this);
        list = new ArrayList<>();
        srlSmokeList.setOnLoadmoreListener(this);
        srlSmokeList.setOnRefreshListener(this);
        srlSmokeList.setEnableLoadmore(true);//是否启用上拉加载功能
        srlSmokeList.setRefreshHeader(new ClassicsHeader(this));
        srlSmokeList.setRefreshFooter(new ClassicsFooter(this));
        // Defaults to 0 when the launcher sent no "addressId".
        addressId = getIntent().getIntExtra("addressId", 0);
        setListData();
        lvDiffSence.setOnItemClickListener(this);
    }

    /**
     * 请求列表数据
     */
    private void setListData() {
            HttpParams params = new HttpParams();
        params.put("address_id", addressId);
        params.put("pageIndex", pageIndex);
        // The address id and page number are the only query parameters; the answer is handled in
        // one of three branches chosen by the response code.
        NetHelper.getInstance().requestModel(DiffAreaListActivity.this, RequestMethod.GET, UrlConfig.QUERY_BY_AREA, params, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<SmokeListBean>() {
            @Override
            public void onSuccess(SmokeListBean response) {
                if (response.getCode() == 0) {
                    // Page 1 replaces the rows and later pages append to them. For example, with
                    // tp 3, page 1 leaves pageIndex at 2, and the next two load-mores fetch pages
                    // 2 and 3 and leave it at 4.
                    if (pageIndex == 1) {
                        list.clear();
                    }
                    totalPage = response.getTp();
                    pageIndex++;
                    list.addAll(response.getData());
                    // A new adapter is created over the same list on every successful page.
                    diffSenceAdapter = new DiffSenceAdapter(DiffAreaListActivity.this, list);
                    lvDiffSence.setAdapter(diffSenceAdapter);
                    diffSenceAdapter.notifyDataSetChanged();
                } else if (response.getCode() == 1) {
                    if (response.getData() == null) {
                        list.clear();
                    }
                    diffSenceAdapter = new DiffSenceAdapter(DiffAreaListActivity.this, list);
                    lvDiffSence.setAdapter(diffSenceAdapter);
                    diffSenceAdapter.notifyDataSetChanged();
                    Toast.makeText(DiffAreaListActivity.this, "暂无烟感", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DiffAreaListActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                }
                // Ends the refresh or load-more animation in every response branch, just as
                // onError does.
                ActivityUtils.finishAnim(srlSmokeList);
            }

            @Override
            public void onError(ErrorResponse response) {
                ActivityUtils.finishAnim(srlSmokeList);
                Toast.makeText(DiffAreaListActivity.this,"连接服务失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, SmokeDetailActivity.class);
        // position indexes list directly, so the row order must match the list order.
        intent.putExtra("imei", list.get(position).getImei());
        startActivityForResult(intent, AppConstants.REQUEST_DETAIL_AREA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and RESULT_CANCELED reload from page 1, and requestCode is ignored, so
        // returns from the detail screen and from the scan screen both reload. Any other result
        // code leaves the list as it is.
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
            default:
                break;
        }
        // The rows are gone until the reload answers, so the list view is told at once.
        if (diffSenceAdapter != null) {
            diffSenceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_title_right)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_title_right:
                popupWindowUtil.showPopupWindow(llDiffSenceMain);
                break;
                default:
                    break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Continuing the example with totalPage 3: pageIndex 2 and 3 pass the test and load, while
        // pageIndex 4 is not below 4 and ends load-more.
        if (pageIndex < totalPage + 1) {
            setListData();
        } else {
            refreshlayout.finishLoadmore();
            // After this the layout stops offering load-more; no code in this class turns it back
            // on.
            refreshlayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The old rows are removed from the screen at once. finishRefresh(1200) closes the header
        // after a 1200 ms delay, whatever the request's outcome.
        list.clear();
        if (diffSenceAdapter != null) {
            diffSenceAdapter.notifyDataSetChanged();
        }
        refreshlayout.finishRefresh(1200);
        pageIndex = 1;
        setListData();
    }

    private void setSwiprMenu() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(DiffAreaListActivity.this);
                // One delete item is built for every row's menu, with a fixed width of 80 dp
                // converted to pixels.
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(ConvertUtils.dp2px(80));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        lvDiffSence.setMenuCreator(swipeMenuCreator);
        lvDiffSence.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    // Index 0 is the only item that create() adds, the delete item.
                    case 0:
                        if (resultDialog == null) {
                            // Created on first use and reused afterwards; this activity serves as
                            // its callback, so its buttons arrive in OnSure and OnCancel.
                            resultDialog = new ResultDialog(DiffAreaListActivity.this,R.style.FullHeightDialog,DiffAreaListActivity.this);
                        }
                        // Stored because OnSure gets no arguments and has to know which row to
                        // delete.
                        deletePosition = position;
                        resultDialog.show();
                        resultDialog.setMessage("确认删除该烟感吗？");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The row chosen by the last swipe-delete; it is read only when the dialog is confirmed.
     */
    private int deletePosition;

    private ResultDialog resultDialog;

    @Override
    public void OnSure() {
        deleteDevice(deletePosition);
    }

    @Override
    public void OnCancel() {
        resultDialog.dismiss();
    }


    /**
     * 删除指定烟感
     * @param deletePosition
     */
    private void deleteDevice(int deletePosition) {
        HttpParams params = new HttpParams();
        // The device is identified by the row's IMEI and device type, together with the current
        // user's id.
        params.put("imei", list.get(deletePosition).getImei());
        params.put("type", list.get(deletePosition).getDeviceType());
        params.put("uid", AppUserObjUtil.getUserId(spUtilsObject));
        NetHelper.getInstance().requestModel(DiffAreaListActivity.this,  UrlConfig.REMOVE_DEVICE, params, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                resultDialog.dismiss();
                // On success the rows are cleared and reloaded from page 1 so that the removed
                // device disappears; any other code keeps the rows and shows the server's message.
                if (response.getCode() == 0) {
                    srlSmokeList.finishRefresh(1200);
                    list.clear();
                    diffSenceAdapter.notifyDataSetChanged();
                    pageIndex = 1;
                    setListData();
                } else {
                    Toast.makeText(DiffAreaListActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText(DiffAreaListActivity.this,"连接服务失败，请重试！",Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void addMobileSmoke() {
        Intent intent = new Intent(DiffAreaListActivity.this, AddScanActivity.class);
        intent.putExtra("deviceType",2);
        startActivityForResult(intent, AppConstants.REQUEST_ADD_SMOKE);
        popupWindowUtil.dismiss();
    }

    @Override
    public void addTelecomSmoke() {
        Intent intent = new Intent(DiffAreaListActivity.this,AddScanActivity.class);
        intent.putExtra("deviceType",1);
        startActivityForResult(intent, AppConstants.REQUEST_ADD_SMOKE);
        popupWindowUtil.dismiss();
    }

    @Override
    public void addUnicomSmoke() {
        Intent intent = new Intent(DiffAreaListActivity.this,AddScanActivity.class);
        intent.putExtra("deviceType",3);
        startActivityForResult(intent, AppConstants.REQUEST_ADD_SMOKE);
        popupWindowUtil.dismiss();
    }
}
