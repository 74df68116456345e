/*
 * Describes a time-bounded video event with texts, image paths, counters and begin and end dates,
 * filled by Gson from either snake_case or camelCase keys. Two checks compare the dates with the
 * current time to tell whether the event is running or over. It also travels through a Parcel,
 * where the constructor that reads it must follow the exact field order of writeToParcel, and both
 * dates go through HljTimeUtils helpers.
 */
package com.dratenia.hljcommonlibrary.models.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import org.joda.time.DateTime;

public class BaseVideoEvent implements Parcelable {

    private long id;
    private String title;
    private String desc;
    /**
     * Each SerializedName lets Gson read the snake_case key or its camelCase alternate, and Gson
     * writes the snake_case key.
     */
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;
    @SerializedName(value = "entrance_path", alternate = "entrancePath")
    private String entrancePath;
    @SerializedName(value = "join_count", alternate = "joinCount")
    private int joinCount;
    @SerializedName(value = "like_count", alternate = "likeCount")
    private int likeCount;
    @SerializedName(value = "begin_date", alternate = "beginDate")
    private DateTime beginDate;
    @SerializedName(value = "end_date", alternate = "endDate")
    private DateTime endDate;
    @SerializedName(value = "total_count", alternate = "totalCount")
    private int totalCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getEntrancePath() {
        return entrancePath;
    }

    public void setEntrancePath(String entrancePath) {
        this.entrancePath = entrancePath;
    }

    public DateTime getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(DateTime beginDate) {
        this.beginDate = beginDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    /**
     * True only when both dates are set and now lies strictly between them; for example, a begin
     * of yesterday and an end of tomorrow gives true, while a missing date or an end already
     * passed gives false.
     */
    public boolean isEventStarting() {
        return endDate != null && beginDate != null && endDate.isAfterNow() && beginDate
                .isBeforeNow();
    }

    /**
     * A null end date counts as not ended, so an event without an end date is never reported as
     * over.
     */
    public boolean isEventEnd() {
        if (endDate != null) {
            return endDate.isBeforeNow();
        }
        return false;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.coverPath);
        dest.writeString(this.entrancePath);
        dest.writeInt(this.joinCount);
        dest.writeInt(this.likeCount);
        // The dates go through shared helpers rather than Parcel methods, and the constructor must
        // call the matching reader at the same position.
        HljTimeUtils.writeDateTimeToParcel(dest, this.beginDate);
        HljTimeUtils.writeDateTimeToParcel(dest, this.endDate);
        dest.writeInt(this.totalCount);
    }

    public BaseVideoEvent() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; moving one line on either side
     * shifts every later field and mixes up values of the same type, such as joinCount and
     * likeCount.
     */
    protected BaseVideoEvent(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.desc = in.readString();
        this.coverPath = in.readString();
        this.entrancePath = in.readString();
        this.joinCount = in.readInt();
        this.likeCount = in.readInt();
        this.beginDate = HljTimeUtils.readDateTimeToParcel(in);
        this.endDate = HljTimeUtils.readDateTimeToParcel(in);
        this.totalCount = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<BaseVideoEvent> CREATOR = new Parcelable
            .Creator<BaseVideoEvent>() {
        @Override
        public BaseVideoEvent createFromParcel(Parcel source) {
            return new BaseVideoEvent(source);
        }

        @Override
        public BaseVideoEvent[] newArray(int size) {
            return new BaseVideoEvent[size];
        }
    };
}
