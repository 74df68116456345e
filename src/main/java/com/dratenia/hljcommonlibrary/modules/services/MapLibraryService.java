/*
 * Provider contract that builds a map URL from a centre point, size, zoom and path, and measures
 * the straight-line distance between two coordinate pairs.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MapLibraryService extends IProvider {

    String getAMapUrl(
            double lat, double lng, int width, int height, int zoom, String path);

    float calculateLineDistance(
            double callbackStartLat,
            double callbackStartLon,
            double callbackEndLat,
            double callbackEndLon);
}
