/*
 * Adds the diary book a reply belongs to on top of DiaryGuideReply, taken from the "diary_book"
 * JSON key and carried in parcels after the inherited fields.
 */
package com.dratenia.hljcommonlibrary.models.community.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;

public class DiaryReply extends DiaryGuideReply {
    @SerializedName("diary_book")
    DiaryBook diaryBook;

    /**
     * Returns this class's own field, parsed from "diary_book", in place of the superclass value.
     */
    @Override
    public DiaryBook getDiaryBook() {
        return diaryBook;
    }

    public DiaryReply() {}

    protected DiaryReply(Parcel in) {
        super(in);
        // Read last because writeToParcel appends it after the superclass data; the DiaryBook
        // class loader lets the parcel resolve its creator.
        this.diaryBook = in.readParcelable(DiaryBook.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.diaryBook, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DiaryReply> CREATOR = new Parcelable.Creator<DiaryReply>() {
        @Override
        public DiaryReply createFromParcel(Parcel source) {
            return new DiaryReply(source);
        }

        @Override
        public DiaryReply[] newArray(int size) {
            return new DiaryReply[size];
        }
    };
}
