package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * An area to filter by.
 */
public class AreaLabel implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;

    public AreaLabel() {
    }

    public long getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
    }

    protected AreaLabel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    public static final Creator<AreaLabel> CREATOR = new Creator<AreaLabel>() {
        @Override
        public AreaLabel createFromParcel(Parcel source) {
            return new AreaLabel(source);
        }

        @Override
        public AreaLabel[] newArray(int size) {
            return new AreaLabel[size];
        }
    };
}
