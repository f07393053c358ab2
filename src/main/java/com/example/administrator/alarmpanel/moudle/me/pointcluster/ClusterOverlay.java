/*
 * Groups map points by screen distance and draws one marker for each group. assignClusters
 * projects every item to screen pixels. It adds each item to the first cluster whose centre is
 * closer than mClusterSize pixels, or else starts a new cluster centred on that item, and then
 * places one marker per cluster. Grouping runs at construction, when the renderer is set, and
 * whenever the camera stops, since zoom changes pixel distances. A marker click finds its cluster
 * and passes the marker and the items to the click listener.
 */
package com.example.administrator.alarmpanel.moudle.me.pointcluster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 点聚合：把屏幕上离某个聚合点中心不到 clusterSize 像素的元素并成一个聚合点，每个聚合点一个 marker。
 * The icon comes from the ClusterRender with the count and the first item's address id; the
 * clusters are formed again each time the camera stops moving.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    private AMap mAMap;
    private Context mContext;
    private List<ClusterItem> mClusterItems;
    /**
     * Rebuilt whole on every assignClusters; each entry's marker stays on the map until the next
     * rebuild removes it.
     */
    private List<Cluster> mClusters = new ArrayList<>();
    /**
     * Compared with straight-line pixel distance and strictly less than. Example: with 100, an
     * item 60 px across and 80 px down from a centre is exactly 100 away, so it starts its own
     * cluster.
     */
    private int mClusterSize;
    private ClusterRender mClusterRender;
    private ClusterClickListener mClusterClickListener;

    /**
     * @param clusterSize 聚合范围的大小（像素）
     */
    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mClusterItems = clusterItems;
        mClusterSize = clusterSize;
        mContext = context;
        // Registers itself so that camera stops regroup the items and marker clicks reach
        // onMarkerClick.
        amap.setOnCameraChangeListener(this);
        amap.setOnMarkerClickListener(this);
        // The renderer is still null here, so these first markers get no background until
        // setClusterRenderer regroups.
        assignClusters();
    }

    /**
     * 设置聚合点的图标，已有的聚合点随之重画
     */
    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
        assignClusters();
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    private void assignClusters() {
        // Old markers are removed before the list is cleared, otherwise they would stay on the map
        // with no cluster referring to them.
        for (Cluster cluster : mClusters) {
            cluster.marker.remove();
        }
        mClusters.clear();
        Projection projection = mAMap.getProjection();
        for (ClusterItem item : mClusterItems) {
            Point point = projection.toScreenLocation(item.getPosition());
            Cluster near = null;
            // The first match wins, not the nearest, and a centre never moves from its first item.
            // The grouping therefore depends on the order of mClusterItems.
            for (Cluster cluster : mClusters) {
                if (Math.hypot(point.x - cluster.point.x, point.y - cluster.point.y) < mClusterSize) {
                    near = cluster;
                    break;
                }
            }
            // A new cluster is centred on its first item.
            if (near == null) {
                near = new Cluster(point);
                mClusters.add(near);
            }
            near.items.add(item);
        }
        for (Cluster cluster : mClusters) {
            // The marker sits at the first item's geographic position, the same point the
            // cluster's screen centre came from.
            cluster.marker = mAMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(cluster.items.get(0).getPosition())
                    .icon(BitmapDescriptorFactory.fromView(getMarkerView(cluster.items))));
        }
    }

    /**
     * 聚合点的图标：单个元素只显示图片，多个元素在图片上显示个数
     */
    private TextView getMarkerView(List<ClusterItem> items) {
        TextView textView = new TextView(mContext);
        // A single item shows no count, only the background image.
        if (items.size() > 1) {
            textView.setText(items.size() + "");
        }
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        // Without a renderer the view has no background. The address id given is the first item's,
        // even for a larger cluster.
        if (mClusterRender != null) {
            textView.setBackground(mClusterRender.getDrawAble(items.size(), items.get(0).getAdressId()));
        }
        return textView;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Regrouping only when the camera stops, with onCameraChange left empty, avoids rebuilding
        // markers on every frame of a move.
        assignClusters();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster clicked = null;
        for (Cluster cluster : mClusters) {
            // Compares by identity with the markers of the current rebuild.
            if (cluster.marker == marker) {
                clicked = cluster;
            }
        }
        // Called after the search, because the listener may move the camera and so regroup.
        if (clicked != null && mClusterClickListener != null) {
            mClusterClickListener.onClick(marker, clicked.items);
        }
        // Returns true for every marker, found or not, which consumes the click so the map's
        // default marker handling does not run.
        return true;
    }

    private static class Cluster {
        /**
         * The screen position of the first item at grouping time; it is not updated as more items
         * join.
         */
        private Point point;
        private List<ClusterItem> items = new ArrayList<>();
        private Marker marker;

        Cluster(Point point) {
            this.point = point;
        }
    }
}
