/*
 * Makes the card-binding arguments passable as a Parcelable. It declares no fields, so
 * writeToParcel writes nothing and the Parcel constructor reads nothing. An instance goes through
 * an Intent or Bundle as an empty object.
 */
package com.dratenia.hljcardcustomerlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bank card being bound, handed to the phone-code check with its arguments.
 */
public class BindCardParams implements Parcelable {

    public BindCardParams() {
    }

    protected BindCardParams(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances; both of its methods only
     * delegate.
     */
    public static final Creator<BindCardParams> CREATOR = new Creator<BindCardParams>() {
        @Override
        public BindCardParams createFromParcel(Parcel in) {
            return new BindCardParams(in);
        }

        @Override
        public BindCardParams[] newArray(int size) {
            return new BindCardParams[size];
        }
    };
}
