/*
 * Shows a paged list of alarm messages for the logged-in user, fetching one page per request and
 * appending it to a list shared with the adapter. initViews wires up the refresh layout and the
 * list, then loads page 1. A pull-down refresh or a pushed EventBus message clears the list,
 * resets pageIndex to 1 and reloads. Load-more asks for the next page until pageTotal is passed.
 * Each successful response also passes the server's unread count to MainActivity. Tapping an
 * unread row marks it read on the server and locally before opening its details, and every step
 * assumes the host activity is a MainActivity.
 */
package com.example.administrator.alarmpanel.moudle.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseBean;
import com.example.administrator.alarmpanel.base.BaseFragment;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.moudle.alarm.AlarmDetailActivity;
import com.example.administrator.alarmpanel.moudle.main.MainActivity;
import com.example.administrator.alarmpanel.moudle.main.adapter.AlarmAdapter;
import com.example.administrator.alarmpanel.moudle.main.bean.AlarmQueryListBean;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.RequestMethod;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.receiver.MessageEvent;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        OnLoadmoreListener, OnRefreshListener {


    @BindView(R.id.lv_alarm)
    ListView lvAlarm;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.alarm_smart_refresh)
    SmartRefreshLayout smartRefreshAlarm;

    /**
     * Backing list handed to AlarmAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must stay the same instance the adapter was built with.
     */
    private List<AlarmQueryListBean.DataBean> listLv;
    /**
     * Unread count last reported by the server in keepField, lowered by one locally each time an
     * unread row is tapped.
     */
    private int unreadCount;
    /**
     * Next page to request, starting at 1; raised after each successful page and reset to 1 before
     * every full reload.
     */
    private int pageIndex = 1;
    private AlarmAdapter alarmAdapter;
    /**
     * Total page count from the last response's tp field; it bounds load-more.
     */
    private int pageTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // The fragment itself handles both the refresh and the load-more callbacks.
        smartRefreshAlarm.setOnRefreshListener(this);
        smartRefreshAlarm.setOnLoadmoreListener(this);
        smartRefreshAlarm.setEnableLoadmore(true);
        //下滑刷新header样式
        smartRefreshAlarm.setRefreshHeader(new ClassicsHeader(getActivity()));
        //上拉加载footer样式
        smartRefreshAlarm.setRefreshFooter(new ClassicsFooter(getActivity()));

        tvTitle.setText("报警信息");

        lvAlarm.setOnItemClickListener(this);

        // The list exists before the adapter and the first query, so every response appends into
        // the instance the adapter shows.
        listLv = new ArrayList<>();
        alarmAdapter = new AlarmAdapter(listLv, getActivity());
        lvAlarm.setAdapter(alarmAdapter);

        queryAlarmList();
    }

    /**
     * Requests page pageIndex for the current user with headers taken from MainActivity's user
     * object; without headers the user is told to log in again and nothing is sent.
     */
    private void queryAlarmList() {

        HttpParams params = new HttpParams();
        params.put("uid", AppUserObjUtil.getUserId(((MainActivity) getActivity()).getUserObject()));
        params.put("pageIndex", pageIndex);

        if(AppUserObjUtil.getHttpHeaders(((MainActivity) getActivity()).getUserObject())==null){

            Toast.makeText(getActivity(), "请重新登录获取token", Toast.LENGTH_SHORT).show();
            return;
        }
        NetHelper.getInstance().requestModel(getActivity(), RequestMethod.GET, UrlConfig.ALARM_QUERY,
                params, AppUserObjUtil.getHttpHeaders(((MainActivity) getActivity()).getUserObject()), true,
                new ModelCallback<AlarmQueryListBean>() {
                    @Override
                    public void onSuccess(AlarmQueryListBean model) {

                        //请求成功
                        if (model.isSuccess()){

                            //请求成功实时调用更改消息数量
                            unreadCount = model.getKeepField();

                            ((MainActivity) getActivity()).setAlarmMsgNum(unreadCount);

                            // Both branches append the page after any rows already shown, so an
                            // empty list receives page 1 and later pages follow in order.
                            if (listLv.size() == 0) {

                                listLv.addAll(listLv.size(),model.getData());
                                alarmAdapter.notifyDataSetChanged();
                            } else if (listLv.size() > 0) {

                                listLv.addAll(listLv.size(),model.getData());
                                alarmAdapter.notifyDataSetChanged();
                            }
                            // pageIndex only advances on success, so a failed page is asked for
                            // again on the next load-more. Example: after page 2 of tp=3 succeeds,
                            // pageIndex becomes 3.
                            pageTotal = model.getTp();
                            pageIndex ++;

                        }else{

                            Toast.makeText(getActivity(),model.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                        //隐藏头部
                        AppUserObjUtil.finishAnim(smartRefreshAlarm);
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {

                        // A failure only stops the header or footer animation; the rows and
                        // pageIndex stay as they were.
                        AppUserObjUtil.finishAnim(smartRefreshAlarm);
                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // isRead 0 means unread; the server call, the local flag and the badge count change
        // together, so the badge drops by one on the first tap of each row.
        if (listLv.get(position).getIsRead() == 0) {

            //将未读消息改为已读
            setMsgIsRead(listLv.get(position).getId());
            listLv.get(position).setIsRead(1);
            alarmAdapter.notifyDataSetChanged();

            ((MainActivity) getActivity()).setAlarmMsgNum(--unreadCount);
        }

        // The details screen receives the row's device name, its operation as deviceState, and its
        // IMEI.
        Intent intent = new Intent(getActivity(), AlarmDetailActivity.class);
        intent.putExtra("deviceName", listLv.get(position).getDeviceName());
        intent.putExtra("deviceState", listLv.get(position).getOperation());
        intent.putExtra("imei", listLv.get(position).getImei());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //将未读消息改为已读
    private void setMsgIsRead(int id) {

        // The outcome is only logged; the local read flag has already been set whether or not this
        // call succeeds.
        HttpParams params = new HttpParams();
        params.put("id", id);

        NetHelper.getInstance().requestModel(this, UrlConfig.MSG_READ, params,
                AppUserObjUtil.getHttpHeaders(((MainActivity) getActivity()).getUserObject()), true,
                new ModelCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean model) {

                        // A code of 0 counts as success.
                        if (model.getCode() == 0) {

                            KLog.d("=======设置消息已读成功========");

                        } else {

                            KLog.d("=======设置消息已读失败========");
                        }
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {

                        KLog.d("=======设置消息已读失败========");
                    }
                });
    }

    // 加载更多
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        // Loads while pageIndex is at most pageTotal. Example: with tp=3 and pages 1 to 3 loaded,
        // pageIndex is 4, 4 < 4 fails, and the footer is marked finished so no more loads are
        // offered.
        if(pageIndex < pageTotal + 1){

            queryAlarmList();
        }else{

            refreshlayout.finishLoadmore();
            refreshlayout.setLoadmoreFinished(true);
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // Rows are cleared first so page 1 is not appended after stale rows; finishRefresh(1200)
        // closes the header after a 1200 ms delay, and pageIndex must be reset before
        // queryAlarmList reads it.
        listLv.clear();
        alarmAdapter.notifyDataSetChanged();
        refreshlayout.finishRefresh(1200);
        pageIndex = 1;
        queryAlarmList();
    }
    /**
     * Runs on the main thread because it touches views. Only push events trigger a reload, and
     * only while MainActivity reports itself on top; the null check skips events that arrive after
     * the fragment has detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        if (event.isPush()) {

            if (getActivity() == null) return;
            if (((MainActivity) getActivity()).isTopActivity()) {

                listLv.clear();
                alarmAdapter.notifyDataSetChanged();
                smartRefreshAlarm.finishRefresh(1200);
                pageIndex = 1;
                queryAlarmList();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onResume, so events arrive only between resume and stop.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check avoids a second register call, which EventBus rejects with an
        // exception.
        if (EventBus.getDefault().isRegistered(this)) {
            KLog.d("EventBus 已注册");
        } else {
            KLog.d("EventBus 未注册");
            EventBus.getDefault().register(this);
        }
    }
}
