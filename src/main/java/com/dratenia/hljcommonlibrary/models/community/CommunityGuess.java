/*
 * Pairs a numeric id with a type string and passes both through a Parcel, writing the long before
 * the string and reading them back in that order.
 */
package com.dratenia.hljcommonlibrary.models.community;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityGuess implements Parcelable {
    private long id;
    private String type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.type);
    }

    public CommunityGuess() {
    }

    /**
     * The read order must mirror writeToParcel; reading the string first would pair each read with
     * the wrong written value.
     */
    protected CommunityGuess(Parcel in) {
        this.id = in.readLong();
        this.type = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel for Android; newArray gives an array of nulls.
     */
    public static final Parcelable.Creator<CommunityGuess> CREATOR = new Parcelable
            .Creator<CommunityGuess>() {
        @Override
        public CommunityGuess createFromParcel(Parcel source) {
            return new CommunityGuess(source);
        }

        @Override
        public CommunityGuess[] newArray(int size) {
            return new CommunityGuess[size];
        }
    };
}
