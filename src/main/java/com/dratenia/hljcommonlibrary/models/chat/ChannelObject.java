/*
 * Gson-mapped chat channel record holding a channel id and the time of its last reply. Gson fills
 * the fields by their JSON keys.
 */
package com.dratenia.hljcommonlibrary.models.chat;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class ChannelObject {

    /**
     * The JSON key "id" is stored here under the name channel, so code reading getChannel() gets
     * the server's id value.
     */
    @SerializedName("id")
    private long channel;
    @SerializedName("last_reply_time")
    private DateTime lastReplyTime;

    public long getChannel() {
        return channel;
    }

    public void setChannel(long channel) {
        this.channel = channel;
    }

    public DateTime getLastReplyTime() {
        return lastReplyTime;
    }

    public void setLastReplyTime(DateTime lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }
}
