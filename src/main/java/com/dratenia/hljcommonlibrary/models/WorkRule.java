/*
 * Holds a sales rule of a work as read by Gson, accepting both snake_case and camelCase keys for
 * each multi-word field, and passes it between Android components as a Parcelable. Start and end
 * times are Joda DateTime values; the millis getters report a missing time as 0, while the parcel
 * stores it as -1 so the Parcel constructor can restore null. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

/**
 * A sales rule (activity) on a work: its badge, banner and time window.
 */
public class WorkRule implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName(value = "show_img", alternate = {"showImg"})
    private String showImg;
    @SerializedName(value = "big_img", alternate = {"bigImg"})
    private String bigImg;
    @SerializedName(value = "show_text", alternate = {"showText"})
    private String showText;
    @SerializedName(value = "bottom_banner", alternate = {"bottomBanner"})
    private Poster bottomBanner;
    @SerializedName(value = "start_time", alternate = {"startTime"})
    private DateTime startTime;
    @SerializedName(value = "end_time", alternate = {"endTime"})
    private DateTime endTime;
    /**
     * Three keys are accepted for the flag; if none is present it stays false.
     */
    @SerializedName(value = "is_time_viewable", alternate = {"isTimeViewable", "time_viewable"})
    private boolean timeViewable;

    public WorkRule() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShowImg() {
        return showImg;
    }

    public String getBigImg() {
        return bigImg;
    }

    public String getShowText() {
        return showText;
    }

    public Poster getBottomBanner() {
        return bottomBanner;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public boolean isTimeViewable() {
        return timeViewable;
    }

    public long getStartTimeInMillis() {
        // A missing start reads as 0, the epoch, so a caller comparing it with the current time
        // treats an unset start as long past.
        return startTime == null ? 0 : startTime.getMillis();
    }

    public long getEndTimeInMillis() {
        return endTime == null ? 0 : endTime.getMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.showImg);
        dest.writeString(this.bigImg);
        dest.writeString(this.showText);
        // writeParcelable also records the Poster class, so the reader passes Poster's class
        // loader to restore it; a null banner is written and read back as null.
        dest.writeParcelable(this.bottomBanner, flags);
        // Null is written as -1 millis, and the Parcel constructor maps -1 back to null.
        dest.writeLong(this.startTime == null ? -1 : this.startTime.getMillis());
        dest.writeLong(this.endTime == null ? -1 : this.endTime.getMillis());
        // The flag is stored as a byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.timeViewable ? (byte) 1 : (byte) 0);
    }

    protected WorkRule(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.showImg = in.readString();
        this.bigImg = in.readString();
        this.showText = in.readString();
        this.bottomBanner = in.readParcelable(Poster.class.getClassLoader());
        long startTimeMillis = in.readLong();
        // new DateTime(long) uses the device's default time zone, so the instant is kept but a
        // zone from the JSON is not carried through the parcel.
        this.startTime = startTimeMillis == -1 ? null : new DateTime(startTimeMillis);
        long endTimeMillis = in.readLong();
        this.endTime = endTimeMillis == -1 ? null : new DateTime(endTimeMillis);
        this.timeViewable = in.readByte() != 0;
    }

    public static final Creator<WorkRule> CREATOR = new Creator<WorkRule>() {
        @Override
        public WorkRule createFromParcel(Parcel source) {
            return new WorkRule(source);
        }

        @Override
        public WorkRule[] newArray(int size) {
            return new WorkRule[size];
        }
    };
}
