// Stand-in for AMap's AMap (the map controller of a native renderer that can't run here): a plain map
// model with a camera, a projection, markers, listeners and one info window, shown inside the MapView.
// No tiles are drawn.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Marker> markers = new ArrayList<>();
    // Before any move the camera looks at Beijing.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private CameraUpdate pendingUpdate;
    private boolean loaded;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoMarker;
    private View infoView;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Moves at once and reports the move as finished. Before the view is laid out the last update
     * waits, because fitting bounds needs the view's size.
     */
    public void animateCamera(CameraUpdate update) {
        if (!loaded) {
            pendingUpdate = update;
            return;
        }
        camera = update.resolve(camera, mapView.getWidth(), mapView.getHeight());
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
        refresh();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        refresh();
        return marker;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // Plumbing of this stand-in, used by Marker (another package).

    public void showInfoWindow(Marker marker) {
        if (infoWindowAdapter == null) {
            return;
        }
        View view = infoWindowAdapter.getInfoWindow(marker);
        if (view == null) {
            view = infoWindowAdapter.getInfoContents(marker);
        }
        infoMarker = view == null ? null : marker;
        infoView = view;
        refresh();
    }

    public void hideInfoWindow(Marker marker) {
        if (infoMarker == marker) {
            infoMarker = null;
            infoView = null;
            refresh();
        }
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        hideInfoWindow(marker);
        refresh();
    }

    /** Places every marker's icon (lowest z-index first) and the info window above its marker. */
    public void refresh() {
        mapView.removeAllViews();
        for (Marker marker : drawOrder()) {
            Bitmap icon = icon(marker);
            if (icon != null) {
                ImageView view = new ImageView(mapView.getContext());
                view.setImageBitmap(icon);
                Point p = projection.toScreenLocation(marker.getPosition());
                place(view, p.x - (int) (marker.getOptions().getAnchorU() * icon.getWidth()),
                        p.y - (int) (marker.getOptions().getAnchorV() * icon.getHeight()));
            }
        }
        if (infoView != null) {
            Bitmap icon = icon(infoMarker);
            Point p = projection.toScreenLocation(infoMarker.getPosition());
            infoView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int above = icon == null ? 0 : (int) (infoMarker.getOptions().getAnchorV() * icon.getHeight());
            place(infoView, p.x - infoView.getMeasuredWidth() / 2, p.y - above - infoView.getMeasuredHeight());
        }
    }

    void moveTo(double latitude, double longitude, float zoom) {
        camera = new CameraPosition(new LatLng(latitude, longitude), zoom, 0f, 0f);
    }

    /** The first layout makes the map "loaded": a waiting camera update runs, then onMapLoaded. */
    void onLaidOut() {
        if (!loaded) {
            loaded = true;
            if (pendingUpdate != null) {
                animateCamera(pendingUpdate);
                pendingUpdate = null;
            }
            if (mapLoadedListener != null) {
                mapLoadedListener.onMapLoaded();
            }
        }
        refresh();
    }

    /** A finger dragged from one screen point to another: the map point under it moves with it. */
    void onDrag(Point from, Point to) {
        LatLng a = projection.fromScreenLocation(from);
        LatLng b = projection.fromScreenLocation(to);
        camera = new CameraPosition(new LatLng(camera.target.latitude + a.latitude - b.latitude,
                camera.target.longitude + a.longitude - b.longitude), camera.zoom, camera.tilt, camera.bearing);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
        refresh();
    }

    /** The finger that dragged the map is lifted. */
    void onDragEnd() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /** A tap on a marker's icon (the topmost one) goes to the marker listener, any other to the map. */
    void onTap(int x, int y) {
        Marker hit = null;
        for (Marker marker : drawOrder()) {
            Bitmap icon = icon(marker);
            if (icon != null) {
                Point p = projection.toScreenLocation(marker.getPosition());
                int left = p.x - (int) (marker.getOptions().getAnchorU() * icon.getWidth());
                int top = p.y - (int) (marker.getOptions().getAnchorV() * icon.getHeight());
                if (x >= left && x < left + icon.getWidth() && y >= top && y < top + icon.getHeight()) {
                    hit = marker;
                }
            }
        }
        if (hit != null && markerClickListener != null) {
            markerClickListener.onMarkerClick(hit);
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    private List<Marker> drawOrder() {
        List<Marker> ordered = new ArrayList<>(markers);
        Collections.sort(ordered, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        return ordered;
    }

    private Bitmap icon(Marker marker) {
        return marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap(mapView.getContext());
    }

    // Shifted by translation, not margins, so a view near the right or bottom edge keeps its size.
    private void place(View view, int left, int top) {
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setTranslationX(left);
        view.setTranslationY(top);
    }
}
