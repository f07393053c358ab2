/*
 * Shows the signed-in user's defence areas as a paged, pull-to-refresh swipe list, filling the
 * shared `list` that backs the adapter from the address-list endpoint one page at a time.
 * `pageIndex` holds the next page to ask for and `totalPage` the page count the server last
 * reported. A pull-to-refresh or a successful delete empties the list and reloads from page 1,
 * while load-more appends. Swiping a row offers edit, which hands the row to AddAreaActivity, or
 * delete, which stores the row's position and waits for the ResultDialog confirmation before
 * calling the delete endpoint. Tapping a row opens the list for that address.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseActivity;
import com.example.administrator.alarmpanel.base.BaseBean;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.moudle.me.adapter.RoomAreaAdapter;
import com.example.administrator.alarmpanel.moudle.me.bean.RoomAreaBean;
import com.example.administrator.alarmpanel.moudle.smokelist.DiffAreaListActivity;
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

//我的房区

public class RoomAreaActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener, AdapterView.OnItemClickListener, IDialogCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_room_area)
    SwipeMenuListView lvRoomArea;
    @BindView(R.id.srl_adress_list)
    SmartRefreshLayout srlAdressList;
    private RoomAreaAdapter roomAreaAdapter;
    private List<RoomAreaBean.DataBean> list;
    /**
     * pageIndex starts at 1 and is the next page to fetch; totalPage stays 0 until a successful
     * response sets it.
     */
    private int pageIndex=1,totalPage;
    private ResultDialog resultDialog;
    /**
     * Written when the delete swipe action is chosen and read only in OnSure after the user
     * confirms, so it is an index into `list` as it stood when the menu was used.
     */
    private int deletePosition;

    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility(View.VISIBLE);
        regitBackView(ivBack, tvTitle, "我的防区");
        list = new ArrayList<>();
        lvRoomArea.setOnItemClickListener(this);
        // The activity itself is passed as the dialog callback, so the dialog's buttons arrive at
        // OnSure and OnCancel below.
        resultDialog=new ResultDialog(this,R.style.FullHeightDialog,this);
        setSwiprMenu();

        srlAdressList.setOnLoadmoreListener(this);
        srlAdressList.setOnRefreshListener(this);
        // Load-more calls onLoadmore, which decides from pageIndex and totalPage whether another
        // page exists.
        srlAdressList.setEnableLoadmore(true);
        srlAdressList.setRefreshHeader(new ClassicsHeader(this));
        srlAdressList.setRefreshFooter(new ClassicsFooter(this));
        // First load, with pageIndex still 1.
        initLvData();

    }



    //初始化列表数据
    private void initLvData() {
        HttpParams params=new HttpParams();
        // A user id of 0 counts as not logged in: the method shows a hint and returns before any
        // request is sent.
        if(0==AppUserObjUtil.getUserId(spUtilsObject)){
            Toast.makeText(RoomAreaActivity.this, "请重新登录获取uid", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("uid",AppUserObjUtil.getUserId(spUtilsObject));
        params.put("pageIndex",pageIndex);
        NetHelper.getInstance().requestModel(this, RequestMethod.GET, UrlConfig.ADRESS_LIST, params, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<RoomAreaBean>() {
            @Override
            public void onSuccess(RoomAreaBean roomAreaBean) {
                // Code 0 carries a page of rows, code 1 means the user has no areas, and any other
                // code shows the server's message.
                if(roomAreaBean.getCode()==0){
                    // Rows are replaced only while a pull-to-refresh is running; a load-more
                    // response is appended to what is already shown.
                    if(srlAdressList.isRefreshing()){
                        list.clear();
                    }
                    totalPage=roomAreaBean.getTp();
                    // The page counter moves on only after a successful page, so a failed
                    // load-more asks for the same page again next time.
                    pageIndex=pageIndex+1;
                    list.addAll(roomAreaBean.getData());
                    // A new adapter is made over the same `list` on every page, so the adapter
                    // always shows the whole accumulated list.
                    roomAreaAdapter = new RoomAreaAdapter(RoomAreaActivity.this, list);
                    lvRoomArea.setAdapter(roomAreaAdapter);
                    roomAreaAdapter.notifyDataSetChanged();
                }else if(roomAreaBean.getCode()==1){
                    // With no areas, the list is emptied and an empty adapter is set, so rows
                    // shown before do not stay on screen.
                    list.clear();
                    roomAreaAdapter = new RoomAreaAdapter(RoomAreaActivity.this, list);
                    lvRoomArea.setAdapter(roomAreaAdapter);
                    roomAreaAdapter.notifyDataSetChanged();
                    Toast.makeText(RoomAreaActivity.this, "暂无防区信息，请添加", Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(RoomAreaActivity.this,roomAreaBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // The refresh and load-more animations are ended whatever code came back.
                AppUserObjUtil.finishAnim(srlAdressList);
            }

            @Override
            public void onError(ErrorResponse errorResponse){
                AppUserObjUtil.finishAnim(srlAdressList);
                Toast.makeText(RoomAreaActivity.this, "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }



    //删除防区
    private void deleteAreaRoom(int position){
        HttpParams params=new HttpParams();
        // Both ids come from the row at `position` in the current list.
        params.put("address_id",list.get(position).getAddress_id());
        params.put("area_id",list.get(position).getArea_id());
        NetHelper.getInstance().requestModel(this,  UrlConfig.DELETE_ADRESS, params, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // The confirmation dialog is closed before the result is handled, on both success
                // and server error.
                resultDialog.dismiss();
                if(baseBean.getCode()==0){
                    // After a successful delete, the list is emptied and reloaded from page 1, so
                    // the deleted row disappears and paging starts over.
                    srlAdressList.finishRefresh(1200);
                    list.clear();
                    roomAreaAdapter.notifyDataSetChanged();
                    pageIndex=1;
                    initLvData();
                }else{
                    Toast.makeText(RoomAreaActivity.this,baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse){
                resultDialog.dismiss();
                Toast.makeText(RoomAreaActivity.this, "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected int initContentView() {
        return R.layout.activity_room_area;
    }

    @OnClick(R.id.btn_add_area)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_add_area:
                //添加防区
                Intent intent=new Intent(RoomAreaActivity.this, AddAreaActivity.class);
                Bundle bundle=new Bundle();
                // addType 0 is sent here, while the edit swipe action sends 1 together with the
                // row data.
                bundle.putInt("addType",0);
                intent.putExtras(bundle);
                startActivity(intent);
                // This screen is finished instead of being kept under the add screen.
                this.finish();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Worked case: with totalPage 3, pages 1 to 3 load and leave pageIndex at 4; then 4 < 4 is
        // false, so the footer closes and load-more is marked finished.
        if (pageIndex <totalPage+1) {
            initLvData();
        } else {
            refreshlayout.finishLoadmore();
            refreshlayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-to-refresh drops all rows (telling the list view), schedules the header to close
        // after 1200 ms and reloads from page 1.
        list.clear();
        if (roomAreaAdapter != null) {
            roomAreaAdapter.notifyDataSetChanged();
        }
        refreshlayout.finishRefresh(1200);
        pageIndex = 1;
        initLvData();
    }


    // step 1. create a MenuCreator,菜单列表
    private void setSwiprMenu(){
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // The order of addMenuItem calls sets the index seen in onMenuItemClick: edit is 0 and
            // delete is 1.
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        RoomAreaActivity.this);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                        0xCE)));
                // set item width
                openItem.setWidth(ConvertUtils.dp2px(80));
                // set item title
                openItem.setTitle("修改");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        RoomAreaActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(ConvertUtils.dp2px(80));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        lvRoomArea.setMenuCreator(creator);
        // step 2. listener item click event
        lvRoomArea
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                        // `index` is the menu item's position from the creator above, and
                        // `position` is the row in `list`.
                        switch (index) {
                            case 0:
                                // open 修改
                                Intent intent=new Intent(RoomAreaActivity.this, AddAreaActivity.class);
                                Bundle bundle=new Bundle();
                                // The whole row object is put in the bundle, so AddAreaActivity
                                // receives the data it is editing.
                                bundle.putSerializable("dataRoomArea",list.get(position));
                                bundle.putInt("addType",1);//修改类型
                                intent.putExtras(bundle);
                                startActivity(intent);
                                RoomAreaActivity.this.finish();
                                break;
                            case 1:
                                // delete 删除防区
                                if(resultDialog==null){
                                    resultDialog=new ResultDialog(RoomAreaActivity.this,R.style.FullHeightDialog,RoomAreaActivity.this);
                                }
                                deletePosition=position;
                                resultDialog.show();
                                resultDialog.setMessage("确认删除该防区吗？");
                                break;
                        }
                        // false : close the menu; true : not close the menu
                        return false;
                    }
                });
    }

    @Override
    public void OnSure() {
        // Deletes the row remembered when the delete item was tapped.
        deleteAreaRoom(deletePosition);
    }

    @Override
    public void OnCancel() {
        // Cancelling only closes the dialog and leaves deletePosition unchanged.
        resultDialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //防区列表
        Intent intent=new Intent(RoomAreaActivity.this,DiffAreaListActivity.class);
        // Only the row's address id is passed to the per-address list.
        intent.putExtra("addressId",list.get(position).getAddress_id());
        startActivity(intent);
    }
}
