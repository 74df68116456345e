/*
 * Carries tracking settings from JSON (a tag, a flag for view tracking and free-form track data)
 * and lets them travel in Android Parcels. A JsonElement is not written to the Parcel directly, so
 * the data is turned into a JSON string with the shared Gson instance on write and parsed back on
 * read.
 */
package com.dratenia.hljcommonlibrary.base_models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

public class BaseTrack implements Parcelable {

    @SerializedName("track_tag")
    private String trackTag;
    @SerializedName("track_enable_view")
    private boolean trackEnableView;
    @SerializedName("track_data")
    private JsonElement trackData;

    public String getTrackTag() {
        return trackTag;
    }

    public boolean isTrackEnableView() {
        return trackEnableView;
    }

    public JsonElement getTrackData() {
        return trackData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trackTag);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.trackEnableView ? (byte) 1 : (byte) 0);
        dest.writeString(GsonUtil.getGsonInstance().toJson(this.trackData));
    }

    public BaseTrack() {
    }

    protected BaseTrack(Parcel in) {
        // Fields are read back in the order they were written: tag, then the flag byte, then the
        // JSON string.
        this.trackTag = in.readString();
        this.trackEnableView = in.readByte() != 0;
        this.trackData = GsonUtil.getGsonInstance()
                .fromJson(in.readString(), JsonElement.class);
    }

    public static final Creator<BaseTrack> CREATOR = new Creator<BaseTrack>() {
        @Override
        public BaseTrack createFromParcel(Parcel source) {
            return new BaseTrack(source);
        }

        @Override
        public BaseTrack[] newArray(int size) {
            return new BaseTrack[size];
        }
    };
}
