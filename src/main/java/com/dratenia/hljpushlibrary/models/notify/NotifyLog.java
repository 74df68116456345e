package com.dratenia.hljpushlibrary.models.notify;

import com.google.gson.annotations.SerializedName;

/**
 * A pushed task notification: its log id and the task it belongs to.
 */
public class NotifyLog {

    @SerializedName("id")
    private long id;
    @SerializedName(value = "task_id", alternate = {"taskId"})
    private long taskId;

    public long getId() {
        return id;
    }

    public long getTaskId() {
        return taskId;
    }
}
