/*
 * Shows the user's areas, one row per entry, with only its address text. Rows reuse any view the
 * list hands back, and the text view is kept in a ViewHolder tag so it is looked up once per
 * inflated row.
 */
package com.example.administrator.alarmpanel.moudle.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.me.bean.RoomAreaBean;

import java.util.List;

/**
 * 防区列表适配器: one row per area, showing its address.
 */
public class RoomAreaAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list; getItem hands back the DataBean itself, so a row click can reach its
     * address_id and area_id.
     */
    private List<RoomAreaBean.DataBean> list;

    public RoomAreaAdapter(Context mContext, List<RoomAreaBean.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_room_area, null);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, because a recycled row still shows the previous address.
        viewHolder.tvAddress.setText(list.get(position).getAddress());
        return convertView;
    }

    class ViewHolder {
        TextView tvAddress;
    }
}
