/*
 * Adds a table-count range to a Label: Gson fills both ends from snake_case or camelCase keys, and
 * parcelling appends them after the Label fields.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A table-count range filter (from deskStart to deskEnd tables).
 */
public class DeskLabel extends Label {

    @SerializedName(value = "desk_start", alternate = {"deskStart"})
    private int deskStart;
    @SerializedName(value = "desk_end", alternate = {"deskEnd"})
    private int deskEnd;

    public DeskLabel() {
    }

    public int getDeskStart() {
        return deskStart;
    }

    public int getDeskEnd() {
        return deskEnd;
    }

    public void setDeskStart(int deskStart) {
        this.deskStart = deskStart;
    }

    public void setDeskEnd(int deskEnd) {
        this.deskEnd = deskEnd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first because the Parcel constructor calls super(in) before its own
        // reads, so the two ints must stay after them and in this order, start then end.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.deskStart);
        dest.writeInt(this.deskEnd);
    }

    protected DeskLabel(Parcel in) {
        super(in);
        this.deskStart = in.readInt();
        this.deskEnd = in.readInt();
    }

    /**
     * With its own CREATOR, an unparcelled DeskLabel comes back as this subclass with its range,
     * not as a plain Label.
     */
    public static final Creator<DeskLabel> CREATOR = new Creator<DeskLabel>() {
        @Override
        public DeskLabel createFromParcel(Parcel source) {
            return new DeskLabel(source);
        }

        @Override
        public DeskLabel[] newArray(int size) {
            return new DeskLabel[size];
        }
    };
}
