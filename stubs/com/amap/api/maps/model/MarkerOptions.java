// Stand-in for the AMap 3D map SDK (a map renderer, not served): what a new marker is made of.
package com.amap.api.maps.model;

public class MarkerOptions {

    BitmapDescriptor icon;
    LatLng position;
    boolean draggable;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
