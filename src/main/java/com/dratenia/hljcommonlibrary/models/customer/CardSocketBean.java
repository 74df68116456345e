/*
 * Holds a card id and a progress value and carries them between Android components as a
 * Parcelable. The setters change the object in place. writeToParcel and the Parcel constructor
 * must keep the same field order, the long and then the double.
 */
package com.dratenia.hljcommonlibrary.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

public class CardSocketBean implements Parcelable {

    private long cardId;
    private double progress;

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.cardId);
        dest.writeDouble(this.progress);
    }

    public CardSocketBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; swapping the two reads
     * would turn the long's bytes into the double.
     */
    protected CardSocketBean(Parcel in) {
        this.cardId = in.readLong();
        this.progress = in.readDouble();
    }

    public static final Creator<CardSocketBean> CREATOR = new Creator<CardSocketBean>() {
        @Override
        public CardSocketBean createFromParcel(Parcel source) {
            return new CardSocketBean(source);
        }

        @Override
        public CardSocketBean[] newArray(int size) {
            return new CardSocketBean[size];
        }
    };
}
