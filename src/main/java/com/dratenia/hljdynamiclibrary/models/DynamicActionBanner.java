/*
 * Reads banner settings from a JSON object once, in the constructor, and exposes them read-only
 * through getters.
 */
package com.dratenia.hljdynamiclibrary.models;

import org.json.JSONObject;

public class DynamicActionBanner {
    //圆角半径
    private int radius;
    // 跟路径
    private String dataPath;
    private String parentName;
    private String cpmSource;
    private String trackTagName;

    public DynamicActionBanner(JSONObject jObj) {
        // A null object leaves radius at 0 and every string null. A present object with missing
        // keys gives 0 and empty strings instead, since optInt and optString fall back to those
        // values.
        if (jObj != null) {
            radius = jObj.optInt("radius");
            dataPath = jObj.optString("data_path");
            parentName = jObj.optString("parent_name");
            cpmSource = jObj.optString("cpm_source");
            trackTagName = jObj.optString("track_tag_name");
        }
    }

    public int getRadius() {
        return radius;
    }

    public String getDataPath() {
        return dataPath;
    }

    public String getParentName() {
        return parentName;
    }

    public String getCpmSource() {
        return cpmSource;
    }

    public String getTrackTagName() {
        return trackTagName;
    }
}
