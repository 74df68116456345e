/*
 * Mutable pair of id and theme that Android Parcels can carry; MerchantDetail creates one when
 * none was parsed and reads and writes the theme through it.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantDecoration  implements Parcelable {
    private long id;
    private int theme;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a long, then an int; the Parcel constructor reads them in the same order, and
        // a mismatch would corrupt both values.
        dest.writeLong(this.id);
        dest.writeInt(this.theme);
    }

    /**
     * Used by MerchantDetail.getDecoration to supply a default object when none was loaded.
     */
    public MerchantDecoration() {
    }

    protected MerchantDecoration(Parcel in) {
        this.id = in.readLong();
        this.theme = in.readInt();
    }

    public static final Creator<MerchantDecoration> CREATOR = new Creator<MerchantDecoration>() {
        @Override
        public MerchantDecoration createFromParcel(Parcel source) {
            return new MerchantDecoration(source);
        }

        @Override
        public MerchantDecoration[] newArray(int size) {
            return new MerchantDecoration[size];
        }
    };
}
