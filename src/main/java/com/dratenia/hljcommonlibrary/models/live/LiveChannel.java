/*
 * Models a live channel with its title, status, images, video and optional preview, start time,
 * watch count, appointment flag, anchor and merchant. It reports its id and a fixed type label for
 * statistics through statisticData. It also travels between components as a Parcel, in which the
 * nested preview, anchor and merchant go through their own Parcelable code. getCurrentVideoPath
 * chooses the video to play from the preview and the channel's own path, and the appointment flag
 * is the only value that can change after construction.
 */
package com.dratenia.hljcommonlibrary.models.live;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class LiveChannel implements StatisticModelInterface, Parcelable {
    private long id;
    private String title;
    private int status;
    @SerializedName(value = "new_type", alternate = "newType")
    private int newType;
    @SerializedName(value = "image_path", alternate = "imagePath")
    private String imagePath;
    @SerializedName(value = "vertical_image_path", alternate = "verticalImagePath")
    private String verticalImagePath;
    @SerializedName(value = "video_path", alternate = "videoPath")
    private String videoPath;
    private Preview preview;
    @SerializedName(value = "start_time", alternate = "startTime")
    private DateTime startTime;
    @SerializedName(value = "watch_count", alternate = "watchCount")
    private long watchCount;
    /**
     * Read from "is_appointment", "isAppointment" or "appointment".
     */
    @SerializedName(value = "is_appointment", alternate = {"isAppointment", "appointment"})
    private boolean appointment;
    private Anchor anchor;
    private Merchant merchant;

    /**
     * The preview file when there is one, else the channel's video.
     */
    public String getCurrentVideoPath() {
        // A preview whose file name is null or empty is ignored, so a blank preview falls back to
        // videoPath, which may itself be null.
        if (preview != null && !TextUtils.isEmpty(preview.getFname())) {
            return preview.getFname();
        }
        return videoPath;
    }

    @Override
    public Map<String, Object> statisticData() {
        // Builds a new map on each call, so callers can add keys without touching the channel; the
        // id is boxed to a Long, so an id of 42 gives {data_id=42, data_type=Live}.
        Map<String, Object> data = new HashMap<>();
        data.put("data_id", id);
        data.put("data_type", "Live");
        return data;
    }

    public static class Preview implements Parcelable {
        private String fname;

        public String getFname() {
            return fname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fname);
        }

        /**
         * Reads the single string that writeToParcel wrote; a null file name stays null and makes
         * getCurrentVideoPath fall back to videoPath.
         */
        protected Preview(Parcel in) {
            this.fname = in.readString();
        }

        public static final Creator<Preview> CREATOR = new Creator<Preview>() {
            @Override
            public Preview createFromParcel(Parcel source) {
                return new Preview(source);
            }

            @Override
            public Preview[] newArray(int size) {
                return new Preview[size];
            }
        };
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public int getNewType() {
        return newType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVerticalImagePath() {
        return verticalImagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public Preview getPreview() {
        return preview;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public long getWatchCount() {
        return watchCount;
    }

    public boolean isAppointment() {
        return appointment;
    }

    /**
     * Changes the appointment state in place; the new value is included the next time the channel
     * is parcelled.
     */
    public void setAppointment(boolean appointment) {
        this.appointment = appointment;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public LiveChannel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, and the constructor reads the same fields in the same
        // sequence, so a field added or moved in one place must match in the other.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.status);
        dest.writeInt(this.newType);
        dest.writeString(this.imagePath);
        dest.writeString(this.verticalImagePath);
        dest.writeString(this.videoPath);
        dest.writeParcelable(this.preview, flags);
        // startTime goes through Java serialization; null is written and read back as null.
        dest.writeSerializable(this.startTime);
        dest.writeLong(this.watchCount);
        // Stored as one byte, 1 or 0.
        dest.writeByte(this.appointment ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.anchor, flags);
        dest.writeParcelable(this.merchant, flags);
    }

    protected LiveChannel(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.status = in.readInt();
        this.newType = in.readInt();
        this.imagePath = in.readString();
        this.verticalImagePath = in.readString();
        this.videoPath = in.readString();
        // Each nested readParcelable passes the nested class's loader so its CREATOR can be found;
        // a null written by writeParcelable comes back as null.
        this.preview = in.readParcelable(Preview.class.getClassLoader());
        this.startTime = (DateTime) in.readSerializable();
        this.watchCount = in.readLong();
        // Any non-zero byte reads as true.
        this.appointment = in.readByte() != 0;
        this.anchor = in.readParcelable(Anchor.class.getClassLoader());
        this.merchant = in.readParcelable(Merchant.class.getClassLoader());
    }

    public static final Creator<LiveChannel> CREATOR = new Creator<LiveChannel>() {
        @Override
        public LiveChannel createFromParcel(Parcel source) {
            return new LiveChannel(source);
        }

        @Override
        public LiveChannel[] newArray(int size) {
            return new LiveChannel[size];
        }
    };
}
