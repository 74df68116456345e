// Stand-in for the AMap 3D map SDK (a map renderer, not served): keeps the markers, the camera and
// the listeners that the code sets; it draws no map. A tap is handed on with performMarkerClick
// and performMapClick.
package com.amap.api.maps;

import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapTouchListener onMapTouchListener;
    private String customMapStylePath;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * Returns every marker added since the last clear, not only those on screen as in the SDK.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Does nothing here; the SDK switches the custom map style on.
     */
    public void setMapCustomEnable(boolean enable) {
    }

    /**
     * Ignored here; the SDK shows or hides the map's labels.
     */
    public void showMapText(boolean show) {
    }

    public void setCustomMapStylePath(String path) {
        this.customMapStylePath = path;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.onMapTouchListener = listener;
    }

    /**
     * The touch listener gets null in place of a MotionEvent.
     */
    public boolean performMarkerClick(Marker marker) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(null);
        }
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    public void performMapClick(LatLng latLng) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(null);
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }
}
