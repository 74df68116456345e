/*
 * Extends BaseAuthor with a wedding status string that is read from JSON and carried through
 * Android Parcels. Writing and reading both handle the parent's data first and the status after
 * it.
 */
package com.dratenia.hljcommonlibrary.base_models.thread;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseAuthor;

public class BaseCommunityAuthor extends BaseAuthor {
    @SerializedName(value = "wedding_status",alternate = "weddingStatus")
    String weddingStatus;

    public BaseCommunityAuthor() {
    }

    public String getWeddingStatus() {
        return weddingStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads the parent's fields first and this string
        // last, so both sides must keep the same sequence.
        super.writeToParcel(dest, flags);
        dest.writeString(this.weddingStatus);
    }

    protected BaseCommunityAuthor(Parcel in) {
        super(in);
        this.weddingStatus = in.readString();
    }

    /**
     * Builds instances through the Parcel constructor, so the wedding status is restored along
     * with the parent's fields.
     */
    public static final Parcelable.Creator<BaseCommunityAuthor> CREATOR = new Parcelable
            .Creator<BaseCommunityAuthor>() {
        @Override
        public BaseCommunityAuthor createFromParcel(Parcel source) {
            return new BaseCommunityAuthor(source);
        }

        @Override
        public BaseCommunityAuthor[] newArray(int size) {
            return new BaseCommunityAuthor[size];
        }
    };
}
