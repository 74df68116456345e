// Stand-in for the AMap 3D map SDK (a map renderer, not served): a marker that the map holds,
// with its icon, position and the object that the caller attaches to it.
package com.amap.api.maps.model;

public class Marker {

    private BitmapDescriptor icon;
    private final LatLng position;
    private Object object;

    public Marker(MarkerOptions options) {
        this.icon = options.icon;
        this.position = options.position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void showInfoWindow() {
    }
}
