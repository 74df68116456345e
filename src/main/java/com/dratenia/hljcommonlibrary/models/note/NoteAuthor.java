/*
 * Holds an author's id, name and avatar, set by Gson and passed through a Parcel as one long
 * followed by two strings. Note embeds one of these and reads it back through NoteAuthor's class
 * loader, so this class's write and read order, id then name then avatar, must stay matched.
 */
package com.dratenia.hljcommonlibrary.models.note;

import android.os.Parcel;
import android.os.Parcelable;

public class NoteAuthor implements Parcelable {
    private long id;
    private String name;
    private String avatar;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public NoteAuthor() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString both handle null, so a missing name or avatar comes back as
        // null.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
    }

    protected NoteAuthor(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.avatar = in.readString();
    }

    public static final Creator<NoteAuthor> CREATOR = new Creator<NoteAuthor>() {
        @Override
        public NoteAuthor createFromParcel(Parcel source) {
            return new NoteAuthor(source);
        }

        @Override
        public NoteAuthor[] newArray(int size) {
            return new NoteAuthor[size];
        }
    };
}
