/*
 * Image model with an added text description from the JSON key describe, passed through Parcels
 * after the base image fields.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;

public class WorkIntroItem extends BaseImage implements Parcelable {

    @SerializedName("describe")
    private String describe;

    public String getDescribe() {
        return describe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Appended after the superclass data, and the Parcel constructor reads describe last; any
        // field added later must keep one order in both places.
        dest.writeString(this.describe);
    }

    public WorkIntroItem() {
    }

    protected WorkIntroItem(Parcel in) {
        super(in);
        this.describe = in.readString();
    }

    public static final Creator<WorkIntroItem> CREATOR = new Creator<WorkIntroItem>() {
        @Override
        public WorkIntroItem createFromParcel(Parcel source) {
            return new WorkIntroItem(source);
        }

        @Override
        public WorkIntroItem[] newArray(int size) {
            return new WorkIntroItem[size];
        }
    };
}
