/*
 * Parcelable holder pairing a thumbnail file path with a card id. cardId is declared below its
 * accessors but is parcelled second, after path, so the Parcel constructor must read in the same
 * string-then-long order.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CardThumbPathEvent implements Parcelable {
    public static final Creator<CardThumbPathEvent> CREATOR = new Creator<CardThumbPathEvent>() {
        @Override
        public CardThumbPathEvent createFromParcel(Parcel source) {
            return new CardThumbPathEvent(source);
        }

        @Override
        public CardThumbPathEvent[] newArray(int size) {
            return new CardThumbPathEvent[size];
        }
    };
    private String path;

    /**
     * A null path is reported as an empty string, so this getter cannot tell an unset path from an
     * empty one.
     */
    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    private long cardId;

    public CardThumbPathEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeLong(this.cardId);
    }

    protected CardThumbPathEvent(Parcel in) {
        this.path = in.readString();
        this.cardId = in.readLong();
    }
}
