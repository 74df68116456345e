/*
 * Holds a badge's icon string and name, filled by Gson and carried through a Parcel as two
 * strings, icon first.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A badge (icon and name) shown beside a merchant.
 */
public class IconSign implements Parcelable {

    @SerializedName("icon")
    private String icon;
    @SerializedName("name")
    private String name;

    public IconSign() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.name);
    }

    /**
     * Reads icon and then name, the order writeToParcel wrote them; a null string written there
     * comes back null.
     */
    protected IconSign(Parcel in) {
        this.icon = in.readString();
        this.name = in.readString();
    }

    /**
     * Merchant's readParcelable for its bond sign finds this class by name and uses this field to
     * rebuild it.
     */
    public static final Creator<IconSign> CREATOR = new Creator<IconSign>() {
        @Override
        public IconSign createFromParcel(Parcel source) {
            return new IconSign(source);
        }

        @Override
        public IconSign[] newArray(int size) {
            return new IconSign[size];
        }
    };
}
