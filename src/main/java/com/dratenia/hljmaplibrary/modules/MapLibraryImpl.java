/*
 * Provides the map library's service under its ARouter path: a static map image URL from AMap's
 * web service, and the straight-line distance between two points via AMapUtils.
 */
package com.dratenia.hljmaplibrary.modules;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.dratenia.hljcommonlibrary.modules.services.MapLibraryService;

import java.util.Locale;

/**
 * The map library's provider (/map_lib_service/map_library_service).
 */
@Route(path = "/map_lib_service/map_library_service")
public class MapLibraryImpl implements MapLibraryService {

    private static final String STATIC_MAP_URL = "https://restapi.amap.com/v3/staticmap";

    @Override
    public String getAMapUrl(double lat, double lng, int width, int height, int zoom, String path) {
        // Locale.US keeps a dot as the decimal separator on any device. Longitude comes before
        // latitude in both the location and the marker, and each is printed with six decimals.
        return String.format(Locale.US,
                "%s?location=%f,%f&zoom=%d&size=%d*%d&markers=-1,%s,0:%f,%f",
                STATIC_MAP_URL,
                lng,
                lat,
                zoom,
                width,
                height,
                path,
                lng,
                lat);
    }

    @Override
    public float calculateLineDistance(
            double callbackStartLat,
            double callbackStartLon,
            double callbackEndLat,
            double callbackEndLon) {
        // Wraps both points as LatLng, latitude first, and returns AMapUtils' result unchanged.
        return AMapUtils.calculateLineDistance(new LatLng(callbackStartLat, callbackStartLon),
                new LatLng(callbackEndLat, callbackEndLon));
    }

    @Override
    public void init(Context context) {
    }
}
