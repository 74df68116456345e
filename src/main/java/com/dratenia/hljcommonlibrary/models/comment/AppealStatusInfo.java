/*
 * Holds an appeal's text and integer status and carries them across Android Parcels, writing
 * content and then status, and reading them back in that same order. The nested AppealStatus lists
 * named int codes from 0 to 4. Because its retention is SOURCE, it exists only at compile time and
 * is absent at runtime.
 */
package com.dratenia.hljcommonlibrary.models.comment;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppealStatusInfo implements Parcelable {
    private String content;
    private int status;

    public void setStatus(
            int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(
            Parcel dest,
            int flags) {
        dest.writeString(this.content);
        dest.writeInt(this.status);
    }

    public AppealStatusInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: the string, then the int.
     * Reordering either side would misread the parcel. No setter exists for content, so within
     * this class only this constructor assigns it.
     */
    protected AppealStatusInfo(Parcel in) {
        this.content = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<AppealStatusInfo> CREATOR = new Creator<AppealStatusInfo>() {
        @Override
        public AppealStatusInfo createFromParcel(Parcel source) {
            return new AppealStatusInfo(source);
        }

        @Override
        public AppealStatusInfo[] newArray(int size) {
            return new AppealStatusInfo[size];
        }
    };

    @Retention(RetentionPolicy.SOURCE)
    public @interface AppealStatus {
        int NONE = 0;
        int PASS = 1;
        int FAIL = 2;
        int REVIEWING = 3;
        int COMPLAINT = 4;
    }
}
