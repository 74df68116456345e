/*
 * Wraps one Mark read from the mark key of JSON and carries it through a Parcel as a nested
 * Parcelable, so Mark must itself be Parcelable.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A category entry that stands for a mark.
 */
public class CategoryMark implements Parcelable {

    @SerializedName("mark")
    private Mark mark;

    public CategoryMark() {
    }

    public Mark getMark() {
        return mark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the mark's class name before its data, and the reader uses Mark's
        // class loader to find it; a null mark is written as null and read back as null.
        dest.writeParcelable(this.mark, flags);
    }

    protected CategoryMark(Parcel in) {
        this.mark = in.readParcelable(Mark.class.getClassLoader());
    }

    public static final Creator<CategoryMark> CREATOR = new Creator<CategoryMark>() {
        @Override
        public CategoryMark createFromParcel(Parcel source) {
            return new CategoryMark(source);
        }

        @Override
        public CategoryMark[] newArray(int size) {
            return new CategoryMark[size];
        }
    };
}
