/*
 * Per-user state of a chat channel: unread counts, pin time, hidden and blocked flags, and the
 * time messages were cleared. Gson accepts both snake_case and camelCase keys for most fields. The
 * object travels as a Parcelable whose writer and reader must match field for field.
 */
package com.dratenia.hljcommonlibrary.models.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class ChannelUser implements Parcelable {
    @SerializedName(value="track_unread_count", alternate = {"trackUnreadCount"})
    private int trackUnreadCount;
    @SerializedName(value="unread_count", alternate = {"unreadCount"})
    private int unreadCount;
    private String channel;
    @SerializedName(value="user_id", alternate = {"userId"})
    private long userId;
    @SerializedName(value="stick_at", alternate = {"stickAt"})
    private DateTime stickAt;
    @SerializedName(value="is_hidden", alternate = {"isHidden"})
    private boolean isHidden;
    @SerializedName(value="clear_msg_time", alternate = {"clearMsgTime"})
    private DateTime clearMsgTime;
    private boolean blocked;
    /**
     * Named unreadRawCount in code but read from raw_unread_count. It has a getter and no setter.
     */
    @SerializedName(value="raw_unread_count", alternate = {"rawUnreadCount"})
    private int unreadRawCount;

    public int getTrackUnreadCount() {
        return trackUnreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getChannel() {
        return channel;
    }

    public long getUserId() {
        return userId;
    }

    public void setStickAt(DateTime stickAt) {
        this.stickAt = stickAt;
    }

    public DateTime getStickAt() {
        return stickAt;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public DateTime getClearMsgTime() {
        return clearMsgTime;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setTrackUnreadCount(int trackUnreadCount) {
        this.trackUnreadCount = trackUnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setClearMsgTime(DateTime clearMsgTime) {
        this.clearMsgTime = clearMsgTime;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public int getUnreadRawCount() {
        return unreadRawCount;
    }

    //Parcelable override

    @Override
    public int describeContents(){
        return 0;
    }

    /**
     * unreadRawCount is written third, not in declaration order, and the Parcel constructor also
     * reads it third. Both sides must change together.
     */
    @Override public void writeToParcel(Parcel dest, int flags){
        dest.writeInt(this.trackUnreadCount);
        dest.writeInt(this.unreadCount);
        dest.writeInt(this.unreadRawCount);
        dest.writeString(this.channel);
        dest.writeLong(this.userId);
        // Joda DateTime is Serializable, so it is written with Java serialization. A null stickAt
        // or clearMsgTime is written and read back as null.
        dest.writeSerializable(this.stickAt);
        // Booleans go as one byte, 1 for true and 0 for false. The reader treats any nonzero byte
        // as true.
        dest.writeByte(this.isHidden ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.clearMsgTime);
        dest.writeByte(this.blocked ? (byte) 1 : (byte) 0);
    }

    public ChannelUser() {
    }

    protected ChannelUser(Parcel in){
        this.trackUnreadCount = in.readInt();
        this.unreadCount = in.readInt();
        this.unreadRawCount = in.readInt();
        this.channel = in.readString();
        this.userId = in.readLong();
        // The cast holds as long as the write side stores stickAt at this same position.
        this.stickAt = (DateTime) in.readSerializable();
        this.isHidden = in.readByte() != 0;
        this.clearMsgTime = (DateTime) in.readSerializable();
        this.blocked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ChannelUser> CREATOR =
            new Parcelable.Creator<ChannelUser>(){
                @Override
                public ChannelUser createFromParcel(Parcel source){
                    return new ChannelUser(source);
                }

                @Override
                public ChannelUser[] newArray(int size){
                    return new ChannelUser[size];
                }
            };
}
