/*
 * Holds a community channel's id and title and carries them in an Android Parcel, where
 * writeToParcel and the Parcel constructor reached through CREATOR handle the two fields in a
 * single shared order.
 */
package com.dratenia.hljcommonlibrary.models.communitythreads;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityChannel implements Parcelable {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public CommunityChannel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
    }

    /**
     * Reads the long and then the string, the exact order writeToParcel wrote them; swapping these
     * two reads would misalign the parcel, and a null title comes back as null.
     */
    protected CommunityChannel(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
    }

    public static final Creator<CommunityChannel> CREATOR = new Creator<CommunityChannel>() {
        @Override
        public CommunityChannel createFromParcel(Parcel source) {
            return new CommunityChannel(source);
        }

        @Override
        public CommunityChannel[] newArray(int size) {
            return new CommunityChannel[size];
        }
    };
}
