/*
 * A notification record that Gson can read from JSON and Realm can store. Each field carries a
 * SerializedName, so payloads with snake or camel case keys fill the same field. The public
 * getters and setStatus go through the realmGet$ and realmSet$ accessors and never touch the
 * fields directly. getExtraObject turns the stored extra text into a NotificationExtra on demand,
 * so only the raw text is persisted.
 */
package com.dratenia.hljcommonlibrary.models.realm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import io.realm.NotificationRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import java.util.Date;

/**
 * A notification kept for the signed-in user; status 2 means read. Its extra is stored as JSON text.
 */
public class Notification extends RealmObject implements NotificationRealmProxyInterface {
    @SerializedName("id")
    private long id;
    @SerializedName(value = "user_id", alternate = "userId")
    private long userId;
    @SerializedName(value = "notify_type", alternate = "notifyType")
    private int notifyType;
    @SerializedName("status")
    private int status;
    @SerializedName("body")
    private String body;
    @SerializedName(value = "extra_text", alternate = "extraText")
    private String extraText;
    /**
     * The "extra" key fills this as a string; it is parsed only when getExtraObject is called.
     */
    @SerializedName(value = "extra", alternate = "extraString")
    private String extraString;
    @SerializedName(value = "participant_avatar", alternate = "participantAvatar")
    private String participantAvatar;
    @SerializedName(value = "merge_participant_name", alternate = "mergeParticipantName")
    private String mergeParticipantName;
    @SerializedName(value = "merge_count", alternate = "mergeCount")
    private int mergeCount;
    @SerializedName(value = "merge_news_count", alternate = "mergeNewsCount")
    private int mergeNewsCount;
    @SerializedName(value = "created_at", alternate = "createdAt")
    private Date createdAt;

    public Notification() {
        // A Realm proxy injects its object context here; a plain new Notification() skips this and
        // stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters call the realmGet$ accessor instead of reading the field, so on a managed object the
     * proxy's override supplies the value.
     */
    public String getBody() {
        return realmGet$body();
    }

    public String getExtraText() {
        return realmGet$extraText();
    }

    public String getParticipantAvatar() {
        return realmGet$participantAvatar();
    }

    public String getMergeParticipantName() {
        return realmGet$mergeParticipantName();
    }

    public int getMergeCount() {
        return realmGet$mergeCount();
    }

    public int getMergeNewsCount() {
        return realmGet$mergeNewsCount();
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    /**
     * Apart from the realmSet$ accessors this is the one public setter; because it routes through
     * realmSet$status, on a managed object it must run inside a Realm write transaction.
     */
    public void setStatus(int status) {
        realmSet$status(status);
    }

    /**
     * The extra JSON text read as a NotificationExtra; null when there is none or it is not valid.
     */
    public NotificationExtra getExtraObject() {
        // Null or "" returns null at once, without building a Gson.
        String extra = realmGet$extraString();
        if (extra == null || extra.isEmpty()) {
            return null;
        }
        try {
            // A new Gson is built on every call and nothing is cached, so each call parses the
            // text again and returns a fresh object; the text "null" also yields null.
            return new Gson().fromJson(extra, NotificationExtra.class);
        } catch (JsonParseException e) {
            // Reached on JsonParseException, which also covers Gson's syntax errors, so text that
            // cannot be read as a NotificationExtra gives null instead of throwing.
            return null;
        }
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }

    @Override
    public int realmGet$notifyType() {
        return notifyType;
    }

    @Override
    public void realmSet$notifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public String realmGet$extraText() {
        return extraText;
    }

    @Override
    public void realmSet$extraText(String extraText) {
        this.extraText = extraText;
    }

    @Override
    public String realmGet$extraString() {
        return extraString;
    }

    @Override
    public void realmSet$extraString(String extraString) {
        this.extraString = extraString;
    }

    @Override
    public String realmGet$participantAvatar() {
        return participantAvatar;
    }

    @Override
    public void realmSet$participantAvatar(String participantAvatar) {
        this.participantAvatar = participantAvatar;
    }

    @Override
    public String realmGet$mergeParticipantName() {
        return mergeParticipantName;
    }

    @Override
    public void realmSet$mergeParticipantName(String mergeParticipantName) {
        this.mergeParticipantName = mergeParticipantName;
    }

    @Override
    public int realmGet$mergeCount() {
        return mergeCount;
    }

    @Override
    public void realmSet$mergeCount(int mergeCount) {
        this.mergeCount = mergeCount;
    }

    @Override
    public int realmGet$mergeNewsCount() {
        return mergeNewsCount;
    }

    @Override
    public void realmSet$mergeNewsCount(int mergeNewsCount) {
        this.mergeNewsCount = mergeNewsCount;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
