/*
 * Holds an activity linked from a diary (id, title, url and path), read by Gson and passed between
 * components as a Parcelable. It has only getters, so its values come from JSON or a Parcel.
 */
package com.dratenia.hljcommonlibrary.models.community.diary;

import android.os.Parcel;
import android.os.Parcelable;

public class DiaryActivity implements Parcelable {
    private long id;
    private String title;
    private String url;
    private String path;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    /**
     * Gson builds instances through this constructor and then sets the private fields directly.
     */
    public DiaryActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order long, string, string, string must match the constructor below. Since url and
        // path are both strings, swapping them would raise no error but would mix up the values.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.path);
    }

    protected DiaryActivity(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.url = in.readString();
        this.path = in.readString();
    }

    public static final Creator<DiaryActivity> CREATOR = new Creator<DiaryActivity>() {
        @Override
        public DiaryActivity createFromParcel(Parcel source) {
            return new DiaryActivity(source);
        }

        @Override
        public DiaryActivity[] newArray(int size) {
            return new DiaryActivity[size];
        }
    };
}
