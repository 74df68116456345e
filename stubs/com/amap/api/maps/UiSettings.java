// Stand-in for the AMap 3D map SDK (a map renderer, not served): the map's controls.
package com.amap.api.maps;

public class UiSettings {

    private boolean zoomControlsEnabled = true;

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
