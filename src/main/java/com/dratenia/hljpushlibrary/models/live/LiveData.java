/*
 * Gson-mapped live push payload: the channel under the live key, and a log id that PushBody sends
 * back in its live acknowledgement.
 */
package com.dratenia.hljpushlibrary.models.live;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;

/**
 * 直播推送数据
 */

public class LiveData {
    @SerializedName(value="live")
    private LiveChannel liveChannel;
    @SerializedName(value="log_id")
    private long logId;

    public LiveChannel getLiveChannel() {
        return liveChannel;
    }

    public long getLogId() {
        return logId;
    }
}
