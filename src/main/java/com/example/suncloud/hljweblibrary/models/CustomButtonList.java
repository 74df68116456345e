/*
 * Read-only holder for a list of custom buttons taken from the JSON key `btns`, together with
 * background and theme colours and a bar colour transition. All values arrive through
 * deserialisation.
 */
package com.example.suncloud.hljweblibrary.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomButtonList {
    @SerializedName("btns")
    private List<CustomItem> customItems;
    private String backgroundColor;
    private String themeColor;
    private CustomBarTransfer barTransfer;

    public List<CustomItem> getCustomItems() {
        return customItems;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public CustomBarTransfer getBarTransfer() {
        return barTransfer;
    }
}
