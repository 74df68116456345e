/*
 * Holds a text and an int status code and passes them between Android components through a Parcel,
 * writing content then status and reading them back in that same order.
 */
package com.dratenia.hljcommonlibrary.models.comment;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatusInfo implements Parcelable {
    private String content;
    private int status;

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    /**
     * SOURCE retention drops this annotation from compiled classes, so it only serves checks at
     * compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int REVIEW = 0;
        int PASS = 1;
        int FAIL = 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeInt(this.status);
    }

    public StatusInfo() {
    }

    /**
     * Must read in the order writeToParcel writes; swapping the two lines would pair each read
     * with the wrong written value.
     */
    protected StatusInfo(Parcel in) {
        this.content = in.readString();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<StatusInfo> CREATOR = new Parcelable
            .Creator<StatusInfo>() {
        @Override
        public StatusInfo createFromParcel(Parcel source) {
            return new StatusInfo(source);
        }

        @Override
        public StatusInfo[] newArray(int size) {
            return new StatusInfo[size];
        }
    };
}
