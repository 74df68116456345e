/*
 * Holds a category's id, title and list-hidden flag as parsed from JSON, and passes them through a
 * Parcel as a long, a string and a byte, in that order.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * The second-level category a work belongs to.
 */
public class SecondCategory implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    /**
     * Accepts three key names. The flag stays false when none of them is present.
     */
    @SerializedName(value = "list_hidden", alternate = {"listHidden", "is_list_hidden"})
    private boolean listHidden;

    public SecondCategory() {
    }

    public String getTitle() {
        return title;
    }

    public boolean isListHidden() {
        return listHidden;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        // The boolean is written as a byte because it is read back as one, and both sides must
        // agree on the type.
        dest.writeByte(this.listHidden ? (byte) 1 : (byte) 0);
    }

    protected SecondCategory(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        // Any nonzero byte reads as true.
        this.listHidden = in.readByte() != 0;
    }

    public static final Creator<SecondCategory> CREATOR = new Creator<SecondCategory>() {
        @Override
        public SecondCategory createFromParcel(Parcel source) {
            return new SecondCategory(source);
        }

        @Override
        public SecondCategory[] newArray(int size) {
            return new SecondCategory[size];
        }
    };
}
