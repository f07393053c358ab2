/*
 * Feeds a list of device users into a ListView. Each row shows a user's phone and name, plus a
 * delete label whose click passes the row's position to the IDeviceUserDelete callback given at
 * construction. The adapter keeps the caller's list reference rather than a copy, so callers must
 * call notifyDataSetChanged after changing that list.
 */
package com.example.administrator.alarmpanel.moudle.smokemodify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.alarmpanel.R;

import java.util.List;

public class DeviceUserAdapter extends BaseAdapter {

    /**
     * Same list object the owner fills and trims; getCount and getView read it live, so it must
     * not be null.
     */
    private List<DeviceUserBean.DataBean> list ;
    private Context context;
    private ViewHolder holder;
    private IDeviceUserDelete iDeviceUserDelete;


    public DeviceUserAdapter(Context context,List<DeviceUserBean.DataBean> list,IDeviceUserDelete iDeviceUserDelete){
        this.list = list;
        this.context = context;
        this.iDeviceUserDelete = iDeviceUserDelete;


    }

    @Override
    public int getCount() {
        // Row count follows the shared list, so a cleared list shows no rows until the owner
        // refills it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row inflates the layout once and caches its three views in the tag. A recycled row
        // reads them back, which skips findViewById on each scroll.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_user,null);
            holder.tvDelete = convertView.findViewById(R.id.tv_delete_user);
            holder.tvUserName = convertView.findViewById(R.id.tv_deveice_user_name);
            holder.tvUserPhone = convertView.findViewById(R.id.tv_device_user_phone);
            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvUserPhone.setText(list.get(position).getMobile());
        holder.tvUserName.setText(list.get(position).getUserName());

        // A fresh listener is set on every bind, so a recycled row reports the position it now
        // shows, not the one it was first built for.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iDeviceUserDelete.deleteUser(position);

            }
        });

        return convertView;
    }

    class ViewHolder{
        TextView tvUserPhone;
        TextView tvUserName;
        TextView tvDelete;
    }

    /**
     * 删除用户的接口
     */
    interface  IDeviceUserDelete {

        /**
         * The position is the index into the adapter's list at bind time, and the receiver uses it
         * to pick the user to delete.
         */
        void deleteUser(int position);
    }
}
