/*
 * Holds one child entry read from JSON: an id, a title, an image path and route data, with
 * snake_case keys mapped onto camelCase fields.
 */
package com.dratenia.hljcommonlibrary.models;

import com.google.gson.annotations.SerializedName;

public class XiaoxiExtraChildren {
    private long id;
    private String title;
    @SerializedName("image_path")
    private String imagePath;
    @SerializedName("route_id")
    private long routeId;
    @SerializedName("route_param")
    private String routeParam;
    @SerializedName("android_route")
    private String androidRoute;

    public long getId() {
        return id;
    }

    /**
     * Each string getter here returns an empty string in place of null, so callers can use the
     * value directly.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getImagePath() {
        return imagePath == null ? "" : imagePath;
    }

    public long getRouteId() {
        return routeId;
    }

    public String getRouteParam() {
        return routeParam == null ? "" : routeParam;
    }

    public String getAndroidRoute() {
        return androidRoute == null ? "" : androidRoute;
    }
}
