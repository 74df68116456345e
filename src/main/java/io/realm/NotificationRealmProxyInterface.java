/*
 * Declares a realmGet$ and realmSet$ pair for each of the twelve stored notification fields. Ids
 * are long, type, status and merge counts are int, the text fields are String, and createdAt is a
 * Date.
 */
package io.realm;

import java.util.Date;

/**
 * Accessor pairs for the stored fields of a notification.
 */
public interface NotificationRealmProxyInterface {

    /**
     * id and userId are long, so values beyond the int range fit.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
    public int realmGet$notifyType();
    public void realmSet$notifyType(int value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public String realmGet$extraText();
    public void realmSet$extraText(String value);
    public String realmGet$extraString();
    public void realmSet$extraString(String value);
    public String realmGet$participantAvatar();
    public void realmSet$participantAvatar(String value);
    public String realmGet$mergeParticipantName();
    public void realmSet$mergeParticipantName(String value);
    public int realmGet$mergeCount();
    public void realmSet$mergeCount(int value);
    public int realmGet$mergeNewsCount();
    public void realmSet$mergeNewsCount(int value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
}
