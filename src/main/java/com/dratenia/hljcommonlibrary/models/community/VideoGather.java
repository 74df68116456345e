/*
 * A Parcelable type with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so every unparcelled instance is a new empty object.
 */
package com.dratenia.hljcommonlibrary.models.community;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoGather implements Parcelable {
    public VideoGather() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected VideoGather(Parcel in) {
    }

    /**
     * The CREATOR lets this type be carried in Parcels or Bundles alongside other Parcelable
     * models.
     */
    public static final Creator<VideoGather> CREATOR = new Creator<VideoGather>() {
        @Override
        public VideoGather createFromParcel(Parcel source) {
            return new VideoGather(source);
        }

        @Override
        public VideoGather[] newArray(int size) {
            return new VideoGather[size];
        }
    };
}
