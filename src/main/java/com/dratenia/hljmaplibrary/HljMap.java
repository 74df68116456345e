package com.dratenia.hljmaplibrary;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

/**
 * Map helpers shared by the map screens: which app runs, coordinate conversion and zoom levels.
 */
public class HljMap {

    private static final double EARTH_CIRCUMFERENCE_METRES = 40075016;
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 19;

    public static boolean isCustomer() {
        return CommonUtil.isCustomer();
    }

    /**
     * Baidu (BD-09) coordinates to the AMap (GCJ-02) ones.
     */
    public static LatLng convertBDPointToAMap(Context context, double latitude, double longitude) {
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * The zoom level at which one map tile spans the given distance in metres.
     */
    public static float getZoomByDistance(int distance) {
        float zoom = (float) (Math.log(EARTH_CIRCUMFERENCE_METRES / Math.max(distance,
                1)) / Math.log(2));
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
