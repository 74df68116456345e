/*
 * Model adding a coordinate pair and a business_area label list to what it inherits from Label,
 * with a getter and setter for each.
 */
package com.dratenia.hljcommonlibrary.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuItem extends Label {

    /**
     * These are primitive doubles, so they stay 0.0 when the JSON lacks them, and an absent
     * coordinate cannot be told apart from a real zero.
     */
    double lat;
    double lng;

    // 可上门服务商圈
    @SerializedName("business_area")
    List<Label> businessArea;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public List<Label> getBusinessArea() {
        return businessArea;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setBusinessArea(List<Label> businessArea) {
        this.businessArea = businessArea;
    }
}
