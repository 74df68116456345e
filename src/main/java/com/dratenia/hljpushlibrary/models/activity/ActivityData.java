package com.dratenia.hljpushlibrary.models.activity;

import com.google.gson.annotations.SerializedName;

/**
 * A pushed activity notice; its log id is acknowledged back.
 */
public class ActivityData {

    @SerializedName(value = "log_id")
    private long logId;

    public long getLogId() {
        return logId;
    }
}
