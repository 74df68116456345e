/*
 * Carries an id and a list of BaseMark items between Android components as a Parcelable, writing
 * the id first and the list second, and reading them back in that same order.
 */
package com.dratenia.hljcommonlibrary.models.communitythreads;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.base_models.BaseMark;

import java.util.List;

public class CommunityGuessLike implements Parcelable {
    private long id;
    private List<BaseMark> list;

    public long getId() {
        return id;
    }

    public List<BaseMark> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // A null list is written with size -1, so createTypedArrayList in the constructor returns
        // null rather than an empty list; an empty list comes back empty.
        dest.writeTypedList(this.list);
    }

    public CommunityGuessLike() {
    }

    protected CommunityGuessLike(Parcel in) {
        this.id = in.readLong();
        this.list = in.createTypedArrayList(BaseMark.CREATOR);
    }

    public static final Parcelable.Creator<CommunityGuessLike> CREATOR = new Parcelable
            .Creator<CommunityGuessLike>() {
        @Override
        public CommunityGuessLike createFromParcel(Parcel source) {
            return new CommunityGuessLike(source);
        }

        @Override
        public CommunityGuessLike[] newArray(int size) {
            return new CommunityGuessLike[size];
        }
    };
}
