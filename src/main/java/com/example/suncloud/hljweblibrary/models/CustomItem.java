package com.example.suncloud.hljweblibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * A button a page puts in the web bar: its icon, its size in dp, the route it opens, and whether the bar's tint
 * applies to it.
 */
public class CustomItem {
    @SerializedName(value = "img_url", alternate = "imgUrl")
    private String imgUrl;
    private String route;
    private int width;
    private int height;
    @SerializedName(value = "can_tint", alternate = "canTint")
    private boolean canTint;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRoute() {
        return route;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isCanTint() {
        return canTint;
    }
}
