/*
 * Provides the map's custom marker popup. Each time a window is requested it inflates a new
 * layout. When the marker carries a RoomAreaDetailBean.DataBean as its object, it fills the
 * address and three counts. The last count is the sum of getBaojinCount and getDidianCount, so 2
 * and 3 show 5.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.me.bean.RoomAreaDetailBean;

/**
 * marker点击后的地图弹窗
 */
public class InfoWindow  implements AMap.InfoWindowAdapter {
    private Context context;
    private TextView tvTotalNum, tvNormal, tvUnnormal, tvAdress;
    private RoomAreaDetailBean.DataBean dataBeanDetail;

    public InfoWindow(Context context) {
        this.context = context;
    }

    /**
     * 设置自定义infowindow的View
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated without a parent, since the map hosts the returned view.
        View infoWindow = LayoutInflater.from(context).inflate(R.layout.item_info_window, null);
        tvTotalNum = (TextView) infoWindow.findViewById(R.id.tv_total);
        tvNormal = (TextView) infoWindow.findViewById(R.id.tv_normal);
        tvUnnormal = (TextView) infoWindow.findViewById(R.id.tv_unnormal);
        tvAdress = (TextView) infoWindow.findViewById(R.id.tv_adress);
        // A marker with no object gets the layout with its default texts.
        if (marker.getObject() != null) {
            dataBeanDetail = (RoomAreaDetailBean.DataBean) marker.getObject();
            tvAdress.setText(dataBeanDetail.getAddress());
            tvNormal.setText(dataBeanDetail.getZaixianCount() + "");
            tvTotalNum.setText(dataBeanDetail.getImeiCount() + "");
            tvUnnormal.setText( (dataBeanDetail.getBaojinCount() + dataBeanDetail.getDidianCount() ) + "");
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null, because the whole window comes from getInfoWindow.
        return null;
    }
}
