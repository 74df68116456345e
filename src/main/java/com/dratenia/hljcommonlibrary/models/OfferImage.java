/*
 * Has no fields, so writeToParcel writes nothing, the Parcel constructor reads nothing, and a
 * round trip yields a new empty object.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The picture of an offer.
 */
public class OfferImage implements Parcelable {


    public OfferImage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Must stay in step with writeToParcel; as both are empty, unparcelling consumes no bytes.
     */
    protected OfferImage(Parcel in) {
    }

    public static final Creator<OfferImage> CREATOR = new Creator<OfferImage>() {
        @Override
        public OfferImage createFromParcel(Parcel source) {
            return new OfferImage(source);
        }

        @Override
        public OfferImage[] newArray(int size) {
            return new OfferImage[size];
        }
    };
}
