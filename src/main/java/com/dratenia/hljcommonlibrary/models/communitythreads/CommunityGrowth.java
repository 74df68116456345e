/*
 * Wraps a single GradeLevel so it can cross Android component boundaries as a Parcelable; the only
 * constructor reads that level back from a Parcel, and there is no setter.
 */
package com.dratenia.hljcommonlibrary.models.communitythreads;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.models.GradeLevel;

public class CommunityGrowth implements Parcelable {
    private GradeLevel level;

    public GradeLevel getLevel() {
        return level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the level's class name before its data so that the matching
        // readParcelable can rebuild it; a null level is written and read back as null.
        dest.writeParcelable(this.level, flags);
    }

    protected CommunityGrowth(Parcel in) {
        this.level = in.readParcelable(GradeLevel.class.getClassLoader());
    }

    public static final Parcelable.Creator<CommunityGrowth> CREATOR = new Parcelable
            .Creator<CommunityGrowth>() {
        @Override
        public CommunityGrowth createFromParcel(Parcel source) {return new CommunityGrowth(source);}

        @Override
        public CommunityGrowth[] newArray(int size) { return new CommunityGrowth[size];}
    };

}
