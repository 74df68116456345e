/*
 * Pairs one NoteMedia with a list of NoteSpot markers, which Gson reads from the media and spots
 * keys. Note keeps a list of these as its inspirations. It parcels that list with writeTypedList
 * and rebuilds it through this CREATOR, which runs the Parcel constructor once per element.
 */
package com.dratenia.hljcommonlibrary.models.note;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoteInspiration implements Parcelable {
    @SerializedName(value = "media", alternate = "noteMedia")
    private NoteMedia noteMedia;
    @SerializedName(value = "spots", alternate = "noteSpots")
    private List<NoteSpot> noteSpots;

    public NoteMedia getNoteMedia() {
        return noteMedia;
    }

    public List<NoteSpot> getNoteSpots() {
        return noteSpots;
    }

    public NoteInspiration() {
    }

    /**
     * Only the media can be replaced after parsing; the spots list has no setter.
     */
    public void setNoteMedia(NoteMedia noteMedia) {
        this.noteMedia = noteMedia;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The media is written with its class name, then the spots as a typed list. The
        // constructor reads them back in the same order, media first, and a null list comes back
        // as null.
        dest.writeParcelable(this.noteMedia, flags);
        dest.writeTypedList(this.noteSpots);
    }

    protected NoteInspiration(Parcel in) {
        this.noteMedia = in.readParcelable(NoteMedia.class.getClassLoader());
        this.noteSpots = in.createTypedArrayList(NoteSpot.CREATOR);
    }

    public static final Creator<NoteInspiration> CREATOR = new Creator<NoteInspiration>() {
        @Override
        public NoteInspiration createFromParcel(Parcel source) {
            return new NoteInspiration(source);
        }

        @Override
        public NoteInspiration[] newArray(int size) {
            return new NoteInspiration[size];
        }
    };
}
