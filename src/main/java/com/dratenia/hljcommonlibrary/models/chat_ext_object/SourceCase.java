/*
 * Holds the id, title and cover path of a case shown in a chat card, read by Gson and passed
 * between components as a Parcelable. writeToParcel and the Parcel constructor keep the same
 * order: id, title, cover path.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class SourceCase implements Parcelable {
    private long id;
    private String title;
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    /**
     * Gson uses this no-argument constructor when it builds the object, then sets the fields by
     * reflection.
     */
    public SourceCase() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverPath);
    }

    protected SourceCase(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.coverPath = in.readString();
    }

    public static final Creator<SourceCase> CREATOR = new Creator<SourceCase>() {
        @Override
        public SourceCase createFromParcel(Parcel source) {
            return new SourceCase(source);
        }

        @Override
        public SourceCase[] newArray(int size) {
            return new SourceCase[size];
        }
    };
}
