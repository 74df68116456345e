/*
 * Holds a case's id, type, cover, meal type, shooting time and last update as parsed from JSON,
 * and passes them between screens as a Parcelable. The update time is a Joda DateTime, which a
 * Parcel cannot carry directly. It is turned into epoch milliseconds on writing and rebuilt on
 * reading.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

/**
 * A photo set (case) shown under a work: cover, shooting time and meal type.
 */
public class CasePhoto implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("type")
    private int type;
    @SerializedName(value = "cover_path", alternate = {"coverPath"})
    private String coverPath;
    @SerializedName(value = "meal_type", alternate = {"mealType"})
    private int mealType;
    /**
     * Kept as the string the server sends; nothing here parses it.
     */
    @SerializedName(value = "shooting_time", alternate = {"shootingTime"})
    private String shootingTime;
    @SerializedName(value = "updated_at", alternate = {"updatedAt"})
    private DateTime updatedAt;

    public CasePhoto() {
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getMealType() {
        return mealType;
    }

    public String getShootingTime() {
        return shootingTime;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.coverPath);
        dest.writeInt(this.mealType);
        dest.writeString(this.shootingTime);
        // -1 stands for a missing time, so a null updatedAt survives the trip as null; any other
        // value is the instant in milliseconds since the epoch.
        dest.writeLong(this.updatedAt == null ? -1 : this.updatedAt.getMillis());
    }

    protected CasePhoto(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.coverPath = in.readString();
        this.mealType = in.readInt();
        this.shootingTime = in.readString();
        long updatedAtMillis = in.readLong();
        // new DateTime(long) takes the default time zone, so the restored value is the same
        // instant but not necessarily in the zone it was parsed with.
        this.updatedAt = updatedAtMillis == -1 ? null : new DateTime(updatedAtMillis);
    }

    public static final Creator<CasePhoto> CREATOR = new Creator<CasePhoto>() {
        @Override
        public CasePhoto createFromParcel(Parcel source) {
            return new CasePhoto(source);
        }

        @Override
        public CasePhoto[] newArray(int size) {
            return new CasePhoto[size];
        }
    };
}
