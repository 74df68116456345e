// Stand-in for the AMap 3D map SDK (a map renderer, not served): a marker icon, kept as the
// resource id or the view that it was made from; nothing is drawn.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {

    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
