/*
 * Carries a comment's id and text across a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, id then content. CREATOR rebuilds an instance through the
 * protected constructor.
 */
package com.dratenia.hljquestionanswer.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment on an answer, as the server returns it after posting.
 */
public class AnswerComment implements Parcelable {

    private long id;
    private String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads a long and then a string; changing the order here without changing
        // it there breaks every read.
        dest.writeLong(this.id);
        dest.writeString(this.content);
    }

    protected AnswerComment(Parcel in) {
        this.id = in.readLong();
        this.content = in.readString();
    }

    public static final Creator<AnswerComment> CREATOR = new Creator<AnswerComment>() {
        @Override
        public AnswerComment createFromParcel(Parcel source) {
            return new AnswerComment(source);
        }

        @Override
        public AnswerComment[] newArray(int size) {
            return new AnswerComment[size];
        }
    };
}
