/*
 * Parcelable holder for a single int count. writeToParcel writes it as one int, and the Parcel
 * constructor reads it back in the same order, so CREATOR can rebuild the bean on the receiving
 * side. Any added field needs a matching write and read at the same position in both.
 */
package com.dratenia.hljvideocardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MvVideoStatusBean implements Parcelable {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
    }

    public MvVideoStatusBean() {
    }

    protected MvVideoStatusBean(Parcel in) {
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<MvVideoStatusBean> CREATOR = new Parcelable
            .Creator<MvVideoStatusBean>() {
        @Override
        public MvVideoStatusBean createFromParcel(Parcel source) {
            return new MvVideoStatusBean(source);
        }

        @Override
        public MvVideoStatusBean[] newArray(int size) {
            return new MvVideoStatusBean[size];
        }
    };
}
