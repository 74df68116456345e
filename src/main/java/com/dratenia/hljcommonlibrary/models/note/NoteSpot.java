/*
 * Wraps the mark attached to a spot on a note and passes it through parcels as a nested NoteMark.
 */
package com.dratenia.hljcommonlibrary.models.note;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class NoteSpot implements Parcelable {
    /**
     * Gson fills the field from the key "mark" or its alternate "noteMark", so both payload forms
     * parse the same way.
     */
    @SerializedName(value = "mark", alternate = "noteMark")
    private NoteMark noteMark;

    public NoteMark getNoteMark() {
        return noteMark;
    }

    public NoteSpot() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null mark can be written, and it reads back as null.
        dest.writeParcelable(this.noteMark, flags);
    }

    protected NoteSpot(Parcel in) {
        this.noteMark = in.readParcelable(NoteMark.class.getClassLoader());
    }

    public static final Creator<NoteSpot> CREATOR = new Creator<NoteSpot>() {
        @Override
        public NoteSpot createFromParcel(Parcel source) {
            return new NoteSpot(source);
        }

        @Override
        public NoteSpot[] newArray(int size) {
            return new NoteSpot[size];
        }
    };
}
