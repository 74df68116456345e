/*
 * Holds only a membership id, which Gson fills and a Parcel carries as one long.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A user's membership; a positive id means a member.
 */
public class Member implements Parcelable {

    /**
     * Stays 0 when the JSON has no id, and since 0 is not positive that reads as not a member.
     */
    @SerializedName("id")
    private long id;

    public Member() {
    }

    public long getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
    }

    protected Member(Parcel in) {
        // Read back as the one long that was written, so a zero or negative id survives unchanged.
        this.id = in.readLong();
    }

    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel source) {
            return new Member(source);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };
}
