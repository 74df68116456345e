/*
 * Enum singleton holding tracking details for the last item passed to startCollectTracker, for
 * other code to read later. Collection does nothing unless isOpenTrack is set; when it is,
 * position and delete flag are saved, then type, id and tag type are copied from the item's trace
 * metadata.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.dratenia.hljcommonlibrary.view_tracker.ViewTraceData;

import org.json.JSONObject;

public enum RecommendDataUtil {
    INSTANCE;

    private int     position =-1;
    private String  dataType;
    private long    dataId;
    private String  tagType;
    private String  chatTracker;
    private boolean isDelete;
    private boolean isOpenTrack;

    public void startCollectTracker(int position, ViewTraceData currentTraceData, boolean isDelete) {
        if (!isOpenTrack) {
            return;
        }
        // Position and delete flag are stored before the null check, so they update even when the
        // trace data or its metadata is missing.
        this.position = position;
        this.isDelete = isDelete;
        if (currentTraceData == null || currentTraceData.getMetaData() == null) {
            return;
        }
        try {
            JSONObject object = currentTraceData.getMetaData()
                    .toJson();
            // Metadata whose track_catch_name is not home leaves the earlier type, id and tag type
            // in place; a missing data_id reads as 0 through optLong, and tagType keeps its old
            // value when ext is absent.
            if (TextUtils.equals(object.optString("track_catch_name"), "home")) {
                dataType = object.optString("data_type");
                dataId = object.optLong("data_id");
                if (object.optJSONObject("ext") != null) {
                    tagType = object.optJSONObject("ext")
                            .optString("tag_type");
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public boolean isOpenTrack() {
        return isOpenTrack;
    }

    public void setChatTracker(String chatTracker) {
        this.chatTracker = chatTracker;
    }

}
