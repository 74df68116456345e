/*
 * Builds outgoing push messages as a type string plus a Gson JSON payload. It covers
 * acknowledgements for live, activity and notification pushes, a generic message stamped with the
 * current time in seconds, and a locale-change message that carries an update time. None of the
 * constructors assign time, so it stays null.
 */
package com.dratenia.hljpushlibrary.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.dratenia.hljpushlibrary.models.activity.ActivityData;
import com.dratenia.hljpushlibrary.models.live.LiveData;
import com.dratenia.hljpushlibrary.models.notify.NotifyLog;

import org.joda.time.DateTime;

public class PushBody {
    private DateTime time;
    private String type;
    private JsonElement data;

    public PushBody(final LiveData liveData) {
        this.type = "plugin-live-on-ack";
        this.data = new JsonPrimitive(liveData.getLogId());
    }

    public PushBody(final ActivityData activityData) {
        this.type = "plugin-finder-activity-on-ack";
        this.data = new JsonPrimitive(activityData.getLogId());
    }

    public PushBody(NotifyLog notifyLog) {
        this.type = "task-notify-ack";
        // Notification acks send an object holding log_id and task_id instead of a bare number.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("log_id", notifyLog.getId());
        jsonObject.addProperty("task_id", notifyLog.getTaskId());
        this.data = jsonObject;
    }

    public PushBody(String type) {
        this.type = type;
        // Integer division drops the milliseconds, so 12345 ms becomes 12 seconds.
        this.data = new JsonPrimitive(System.currentTimeMillis() / 1000);
    }

    public PushBody(long updatetime) {
        this.type = "locale-change";
        this.data = new JsonPrimitive(updatetime);
    }


    public String getType() {
        return type;
    }

    public JsonElement getData() {
        return data;
    }

}
