/*
 * Collects everything needed to post one status-bar notification. Channel, importance and
 * auto-cancel get fixed values in the constructor, and ongoing stays false, because no setter
 * exists for any field. getPendingIntent wraps the stored Intent so that a tap starts the activity
 * it names.
 */
package com.dratenia.hljcommonlibrary.models;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * A notification to show in the status bar: texts, icons, the screen a tap opens and its channel.
 */
public class SystemNotificationData {

    private int id;
    private String showTitle;
    private String content;
    private int groupCount;
    private int smallIconRes;
    private int largeIconRes;
    private Intent intent;
    private String channelId;
    private String channelName;
    private int priority;
    private boolean autoCancel;
    private boolean ongoing;

    public SystemNotificationData(int id, String showTitle, String content, int groupCount, int smallIconRes, int largeIconRes, Intent intent) {
        this.id = id;
        this.showTitle = showTitle;
        this.content = content;
        this.groupCount = groupCount;
        this.smallIconRes = smallIconRes;
        this.largeIconRes = largeIconRes;
        this.intent = intent;
        // Every instance uses the channel with id "default" and a fixed display name. A channel
        // with another id needs a change here.
        this.channelId = "default";
        this.channelName = "通知";
        // Holds a NotificationManager importance level, although the field is called priority.
        this.priority = NotificationManager.IMPORTANCE_DEFAULT;
        this.autoCancel = true;
    }

    public int getId() {
        return id;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getContent() {
        return content;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public int getSmallIconRes() {
        return smallIconRes;
    }

    public int getLargeIconRes() {
        return largeIconRes;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public PendingIntent getPendingIntent(Context context) {
        // The notification id is used as the request code. Two calls with the same id and an equal
        // Intent get the same PendingIntent back, and FLAG_UPDATE_CURRENT makes the later Intent's
        // extras replace the earlier ones. FLAG_IMMUTABLE stops the receiver from filling in the
        // Intent, and recent Android versions require a mutability flag to be set.
        return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
