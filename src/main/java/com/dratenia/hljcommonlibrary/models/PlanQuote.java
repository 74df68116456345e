/*
 * Parcelable pair of nick and avatar strings, filled by Gson and also rebuilt from Parcels through
 * CREATOR, as QuoteList does with createTypedArrayList.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanQuote implements Parcelable {
    String nick;
    String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public static final Creator<PlanQuote> CREATOR = new Creator<PlanQuote>() {
        @Override
        public PlanQuote createFromParcel(Parcel in) {
            return new PlanQuote(in);
        }

        @Override
        public PlanQuote[] newArray(int size) {
            return new PlanQuote[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nick is written before avatar, and the Parcel constructor reads them in that same order;
        // swapping one side would swap the two values.
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
    }

    public PlanQuote() {
    }

    protected PlanQuote(Parcel in) {
        this.nick = in.readString();
        this.avatar = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
