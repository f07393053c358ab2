/*
 * Lists place search results, one row per item. Each row shows the item's title and, in a second
 * text, its city name followed by its district name. Rows reuse any view the list hands back, with
 * their two text views kept in a ViewHolder tag so they are looked up once per inflated row.
 */
package com.example.administrator.alarmpanel.moudle.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.example.administrator.alarmpanel.R;

import java.util.List;

/**
 * 地址搜索结果：每行显示地点名称和所在城市、区县。The list is the caller's, shown after
 * notifyDataSetChanged().
 */
public class AddAdAdapter extends BaseAdapter {

    private Context context;
    private List<PoiItem> list;

    public AddAdAdapter(Context context, List<PoiItem> list) {
        this.context = context;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with the parent and false gives the row the list's layout params without
            // attaching it; the list attaches the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_ad, parent, false);
            holder.tvTitle = convertView.findViewById(R.id.tv_poi_title);
            holder.tvAddress = convertView.findViewById(R.id.tv_poi_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem poiItem = list.get(position);
        holder.tvTitle.setText(poiItem.getTitle());
        // Each missing part becomes an empty string rather than the text "null". For example, city
        // X with a null district shows just X, and both null show an empty line.
        holder.tvAddress.setText((poiItem.getCityName() == null ? "" : poiItem.getCityName()) + (poiItem.getAdName() == null ? "" : poiItem.getAdName()));
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvAddress;
    }
}
