/*
 * One page of notes together with the total page count. writeToParcel stores the count and then
 * the typed list, and the Parcel constructor reads them back in the same order, rebuilding each
 * entry through Note.CREATOR. Without annotations, Gson would match the keys "pageCount" and
 * "list".
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.models.note.Note;

import java.util.List;

public class HljHotelNote implements Parcelable {
    int pageCount;
    List<Note> list;

    public int getPageCount() {
        return pageCount;
    }

    public List<Note> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageCount);
        dest.writeTypedList(this.list);
    }

    public HljHotelNote() {
    }

    protected HljHotelNote(Parcel in) {
        this.pageCount = in.readInt();
        this.list = in.createTypedArrayList(Note.CREATOR);
    }

    public static final Creator<HljHotelNote> CREATOR = new Creator<HljHotelNote>() {
        @Override
        public HljHotelNote createFromParcel(Parcel source) {
            return new HljHotelNote(source);
        }

        @Override
        public HljHotelNote[] newArray(int size) {
            return new HljHotelNote[size];
        }
    };
}
