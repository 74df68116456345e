/*
 * Parcelable model of a titled parameter with an icon and a value, read from the JSON keys title,
 * icon and field_value.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkParameterItem implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    /**
     * The JSON key field_value maps to fileValue, which getFileValue exposes; the field can be
     * renamed freely as long as this annotation stays.
     */
    @SerializedName("field_value")
    private String fileValue;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getFileValue() {
        return fileValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three strings are written and read in the same order: title, icon, then value. Each
        // may be null, because writeString accepts null.
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.fileValue);
    }

    public WorkParameterItem() {
    }

    protected WorkParameterItem(Parcel in) {
        this.title = in.readString();
        this.icon = in.readString();
        this.fileValue = in.readString();
    }

    public static final Creator<WorkParameterItem> CREATOR = new Creator<WorkParameterItem>() {
        @Override
        public WorkParameterItem createFromParcel(Parcel source) {
            return new WorkParameterItem(source);
        }

        @Override
        public WorkParameterItem[] newArray(int size) {
            return new WorkParameterItem[size];
        }
    };
}
