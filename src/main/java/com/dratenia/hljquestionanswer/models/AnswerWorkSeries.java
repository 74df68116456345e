/*
 * A series id and title that Gson can fill and Parcel can carry, written as a long and then a
 * string.
 */
package com.dratenia.hljquestionanswer.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerWorkSeries implements Parcelable {

    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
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

    public AnswerWorkSeries() {
    }

    /**
     * Reads in the same order writeToParcel writes. writeString and readString round-trip a null
     * title.
     */
    protected AnswerWorkSeries(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
    }

    public static final Creator<AnswerWorkSeries> CREATOR = new Creator<AnswerWorkSeries>() {
        @Override
        public AnswerWorkSeries createFromParcel(Parcel source) {return new AnswerWorkSeries(source);}

        @Override
        public AnswerWorkSeries[] newArray(int size) {return new AnswerWorkSeries[size];}
    };
}
