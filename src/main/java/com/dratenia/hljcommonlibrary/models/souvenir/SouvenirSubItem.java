/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so CREATOR rebuilds an empty instance. A field added later has to be written and read
 * in the same order in both places.
 */
package com.dratenia.hljcommonlibrary.models.souvenir;

import android.os.Parcel;
import android.os.Parcelable;

public class SouvenirSubItem implements Parcelable {
    public SouvenirSubItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected SouvenirSubItem(Parcel in) {
    }

    public static final Creator<SouvenirSubItem> CREATOR = new Creator<SouvenirSubItem>() {
        @Override
        public SouvenirSubItem createFromParcel(Parcel source) {
            return new SouvenirSubItem(source);
        }

        @Override
        public SouvenirSubItem[] newArray(int size) {
            return new SouvenirSubItem[size];
        }
    };
}
