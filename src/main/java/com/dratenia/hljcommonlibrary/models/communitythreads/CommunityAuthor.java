/*
 * Adds no fields to BaseCommunityAuthor. Its Parcel constructor leaves all reading to the base
 * class, and its CREATOR makes unparcelling return a CommunityAuthor rather than the base type.
 */
package com.dratenia.hljcommonlibrary.models.communitythreads;

import android.os.Parcel;
import com.dratenia.hljcommonlibrary.base_models.thread.BaseCommunityAuthor;

public class CommunityAuthor extends BaseCommunityAuthor {
    public CommunityAuthor() {
    }

    protected CommunityAuthor(Parcel in) {
        super(in);
    }

    public static final Creator<CommunityAuthor> CREATOR = new Creator<CommunityAuthor>() {
        @Override
        public CommunityAuthor createFromParcel(Parcel source) {
            return new CommunityAuthor(source);
        }

        @Override
        public CommunityAuthor[] newArray(int size) {
            return new CommunityAuthor[size];
        }
    };
}
