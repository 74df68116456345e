/*
 * Rule is a Parcelable with no fields. Its writeToParcel writes nothing and its Parcel constructor
 * reads nothing, so a Rule sent through a Parcel comes back as a new empty Rule.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sales rule of a wedding-car product.
 */
public class Rule implements Parcelable {


    public Rule() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected Rule(Parcel in) {
    }

    public static final Creator<Rule> CREATOR = new Creator<Rule>() {
        @Override
        public Rule createFromParcel(Parcel source) {
            return new Rule(source);
        }

        @Override
        public Rule[] newArray(int size) {
            return new Rule[size];
        }
    };
}
