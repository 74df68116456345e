/*
 * Gson-mapped description of a tracked page, filled from the JSON keys class, name and data. For a
 * bound object, getTrackerName hands off to the name rule and getPageData resolves each data entry
 * against it. Both return null when their part of the configuration is missing.
 */
package com.dratenia.hljcommonlibrary.view_tracker.models;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;

import java.util.List;

public class TrackerPage {

    @SerializedName(value = "class")
    private String className;
    @SerializedName(value = "name")
    private TrackerName name;
    @SerializedName(value = "data")
    private List<TrackerData> data;

    public String getClassName() {
        return className;
    }

    public String getTrackerName(Object bindObject) {
        if (name == null) {
            return null;
        }
        return name.getName(bindObject);
    }

    /**
     * Returns null, not an empty VTMetaData, when the data list is absent or empty. Entries whose
     * value resolves to null are skipped, so the key is not added at all.
     */
    public VTMetaData getPageData(Object bindObject) {
        if (CommonUtil.isCollectionEmpty(data)) {
            return null;
        }
        VTMetaData metaData = new VTMetaData();
        for (TrackerData data : this.data) {
            Object value = data.getValue(bindObject);
            if (value != null) {
                metaData.addExtraData(data.getKey(), value);
            }
        }
        return metaData;
    }

}
