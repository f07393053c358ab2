/*
 * Fills the scene grid from a list of scene entries. Each cell shows the entry's scenario name;
 * the last cell gets the add icon and every other cell the house icon. A cell reuses any view the
 * grid hands back, and its two child views are kept in a ViewHolder tag, so the lookups happen
 * once per inflated view.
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
import com.example.administrator.alarmpanel.moudle.main.bean.UserSenceBean;

import java.util.List;

/**
 * 用户场景网格适配器: one cell per scene, the last cell is the "添加" entry.
 */
public class UserSenceGvAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list; whatever element is last is drawn as the add cell.
     */
    private List<UserSenceBean.DataBean> list;

    public UserSenceGvAdapter(Context mContext, List<UserSenceBean.DataBean> list) {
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
        // With no recycled view, a new cell is inflated and its views cached in the tag; otherwise
        // the tag already holds the holder from that earlier inflation.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_sence, null);
            viewHolder.ivSence = (ImageView) convertView.findViewById(R.id.iv_sence);
            viewHolder.tvSence = (TextView) convertView.findViewById(R.id.tv_sence);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches below set the image, so a recycled cell that last showed the add icon is
        // reset to the house icon.
        viewHolder.tvSence.setText(list.get(position).getScenarioName());
        // the caller always appends the "添加" entry last
        if (position == list.size() - 1) {
            // Example: three scenes plus the add entry make four elements; position 3 gets the add
            // icon and positions 0 to 2 the house icon.
            viewHolder.ivSence.setImageResource(R.drawable.ic_add_sence);
        } else {
            viewHolder.ivSence.setImageResource(R.mipmap.house_alarm);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivSence;
        TextView tvSence;
    }
}
