/*
 * Fills one list row per device entry with the device name and a status text chosen from the
 * entry's operation code. The adapter keeps the list reference it was given, so rows added to or
 * removed from that list by the caller appear after notifyDataSetChanged. Rows are recycled
 * through a ViewHolder stored in each row's tag, which saves the view lookups on every bind.
 */
package com.example.administrator.alarmpanel.moudle.smokelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.smokelist.bean.SmokeListBean;
import com.example.administrator.alarmpanel.utils.StringUtils;

import java.util.List;

public class DiffSenceAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Shared with the caller; getCount and getView read it directly, so it must not be null.
     */
    private List<SmokeListBean.DataBean> list;
    public DiffSenceAdapter(Context mContext, List<SmokeListBean.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is returned, so callers index their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder viewHolder;
        // A new row is inflated only when the list view has no recycled row to offer; otherwise
        // the holder saved in its tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null parent the item layout's root layout parameters are not applied against
            // the list view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_diff_sence, null);

            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            // Storing the holder in the tag is what lets the else branch skip findViewById for
            // recycled rows.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind because a recycled row still shows the previous entry's name.
        viewHolder.tvName.setText(list.get(position).getDeviceName());
        // The nine listed codes set tvState. Any other code, or null, clears the text a recycled
        // row showed. Comparison goes through StringUtils.equals, not a direct call on the code.
        if(StringUtils.equals(list.get(position).getOperation(), "00")){
            viewHolder.tvState.setText("设备在线");
        }else if(StringUtils.equals(list.get(position).getOperation(), "01")){
            viewHolder.tvState.setText("设备报警");
        }else if (StringUtils.equals(list.get(position).getOperation(),"02")){
            viewHolder.tvState.setText("设备低电量");
        }else if (StringUtils.equals(list.get(position).getOperation(), "LX")) {
            viewHolder.tvState.setText("设备离线");
        }else if (StringUtils.equals(list.get(position).getOperation(), "0D")) {
            viewHolder.tvState.setText("自检测试");
        }else if (StringUtils.equals(list.get(position).getOperation(), "11")) {
            viewHolder.tvState.setText("报警恢复");
        }else if (StringUtils.equals(list.get(position).getOperation(), "12")) {
            viewHolder.tvState.setText("低电恢复");
        }else if (StringUtils.equals(list.get(position).getOperation(), "13")) {
            viewHolder.tvState.setText("防拆报警");
        } else if (StringUtils.equals(list.get(position).getOperation(), "14")) {
            viewHolder.tvState.setText("防拆恢复");
        } else {
            viewHolder.tvState.setText("");
        }
        return convertView;
    }
    /**
     * Holds the two text views of one row so a recycled row needs no lookups.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvState;
    }
}
