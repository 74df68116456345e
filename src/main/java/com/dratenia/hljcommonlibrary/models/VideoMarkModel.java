/*
 * VideoMarkModel is a Parcelable with no fields. Its writeToParcel writes nothing and its Parcel
 * constructor reads nothing, so a copy rebuilt from a Parcel is simply a new empty instance.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video template of a video mark.
 */
public class VideoMarkModel implements Parcelable {


    public VideoMarkModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected VideoMarkModel(Parcel in) {
    }

    public static final Creator<VideoMarkModel> CREATOR = new Creator<VideoMarkModel>() {
        @Override
        public VideoMarkModel createFromParcel(Parcel source) {
            return new VideoMarkModel(source);
        }

        @Override
        public VideoMarkModel[] newArray(int size) {
            return new VideoMarkModel[size];
        }
    };
}
