/*
 * Binds alarm records to list rows. A row view is inflated once and reused through a ViewHolder
 * stored in its tag. Each row maps the record's operation code to a label and an icon, formats its
 * millisecond timestamp as a date string and shows an unread marker unless the record is read. The
 * adapter reads the list passed in at construction on every call.
 */
package com.example.administrator.alarmpanel.moudle.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.main.bean.AlarmQueryListBean;
import com.example.administrator.alarmpanel.utils.StringUtils;
import com.example.administrator.alarmpanel.utils.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * 报警记录列表适配器
 */
public class AlarmAdapter extends BaseAdapter {

    /**
     * The list reference is stored as given, so getCount and getView always read whatever it holds
     * at the time.
     */
    private List<AlarmQueryListBean.DataBean> list;
    private Context mContext;
    public AlarmAdapter(List<AlarmQueryListBean.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it is not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A holder is created only for a freshly inflated row; a recycled row gets its holder back
        // from the tag, so every field set below must be set on every call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_alarm, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.ivAlarm = (ImageView) convertView.findViewById(R.id.iv_alarm);
            viewHolder.tvRead = (TextView) convertView.findViewById(R.id.tv_read);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //00:在线心跳 01:火警 02:设备低电量 LX:设备离线 0D：自检测试 11:报警恢复 12:低电恢复 13：防拆报警 14:防拆恢复
        if (StringUtils.equals(list.get(position).getOperation(), "00")) {
            viewHolder.tvState.setText("在线心跳");
            viewHolder.ivAlarm.setImageResource(R.mipmap.smoke_bg);
        } else if (StringUtils.equals(list.get(position).getOperation(), "01")) {
            // Of all the codes, only the fire alarm "01" uses the fire icon; every other branch
            // uses the smoke icon.
            viewHolder.ivAlarm.setImageResource(R.mipmap.fire_big);
            viewHolder.tvState.setText("火灾报警");
        } else if (StringUtils.equals(list.get(position).getOperation(), "02")) {
            viewHolder.ivAlarm.setImageResource(R.mipmap.smoke_bg);
            viewHolder.tvState.setText("设备低电量");
        } else if (StringUtils.equals(list.get(position).getOperation(), "LX")) {
            viewHolder.ivAlarm.setImageResource(R.mipmap.smoke_bg);
            viewHolder.tvState.setText("设备离线");
        } else if (StringUtils.equals(list.get(position).getOperation(), "0D")) {
            viewHolder.ivAlarm.setImageResource(R.mipmap.smoke_bg);
            viewHolder.tvState.setText("自检测试");
        } else if (StringUtils.equals(list.get(position).getOperation(), "11")) {
            viewHolder.ivAlarm.setImageResource(R.mipmap.smoke_bg);
            viewHolder.tvState.setText("报警恢复");
        } else if (StringUtils.equals(list.get(position).getOperation(), "12")) {
            viewHolder.ivAlarm.setImageResource(R.mipmap.smoke_bg);
            viewHolder.tvState.setText("低电恢复");
        } else if (StringUtils.equals(list.get(position).getOperation(), "13")) {
            viewHolder.ivAlarm.setImageResource(R.mipmap.smoke_bg);
            viewHolder.tvState.setText("防拆报警");
        } else if (StringUtils.equals(list.get(position).getOperation(), "14")) {
            viewHolder.ivAlarm.setImageResource(R.mipmap.smoke_bg);
            viewHolder.tvState.setText("防拆恢复");
        } else {
            // an unlisted code: a recycled row must not keep the last row's state and icon
            viewHolder.ivAlarm.setImageResource(R.mipmap.smoke_bg);
            viewHolder.tvState.setText("");
        }
        // The device name is set unconditionally, so a recycled row never keeps the old name.
        viewHolder.tvName.setText(list.get(position).getDeviceName());

        // times is read as a decimal string of epoch milliseconds; a null or non-numeric value
        // makes parseLong throw NumberFormatException while the row is built.
        Date date = TimeUtils.millis2Date(Long.parseLong(list.get(position).getTimes()));
        viewHolder.tvTime.setText(TimeUtils.date2String(date));
        // Only isRead equal to 1 hides the marker; 0 or any other value shows it.
        if (list.get(position).getIsRead() == 1) {
            viewHolder.tvRead.setVisibility(View.GONE);
        } else {
            // recycled rows may have the unread marker hidden
            viewHolder.tvRead.setVisibility(View.VISIBLE);
        }
        return convertView;

    }

    /**
     * Caches the row's child views so that findViewById runs once per inflated row, not on every
     * bind.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvState;
        TextView tvTime;
        ImageView ivAlarm;
        TextView tvRead;
    }
}
