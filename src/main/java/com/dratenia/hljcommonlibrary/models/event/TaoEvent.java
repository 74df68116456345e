/*
 * Start and end times parsed by Gson and exposed as epoch milliseconds. A missing time returns 0,
 * the same value as the epoch itself.
 */
package com.dratenia.hljcommonlibrary.models.event;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class TaoEvent {

    @SerializedName("startTime")
    DateTime startTime;
    @SerializedName("endTime")
    DateTime endTime;

    public long getStartTime() {
        return startTime != null ? startTime.getMillis() : 0;
    }

    public long getEndTime() {
        return endTime != null ? endTime.getMillis() : 0;
    }
}
