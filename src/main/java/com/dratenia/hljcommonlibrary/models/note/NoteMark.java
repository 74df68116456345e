/*
 * Holds a mark's id and name and carries them across Android parcels. Equality and hashing use the
 * id alone, so two marks with the same id but different names count as one in sets and maps.
 */
package com.dratenia.hljcommonlibrary.models.note;

import android.os.Parcel;
import android.os.Parcelable;

public class NoteMark implements Parcelable {
    private long id;
    private String name;

    /**
     * Marks are the same mark when their ids are equal, so a list of marks gathered from a note and
     * its spots can drop repeats.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof NoteMark && ((NoteMark) o).id == id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, so hashing agrees
        // with equals; for id 5 the high half is 0 and the hash is 5.
        return (int) (id ^ (id >>> 32));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public NoteMark() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
    }

    protected NoteMark(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    public static final Creator<NoteMark> CREATOR = new Creator<NoteMark>() {
        @Override
        public NoteMark createFromParcel(Parcel source) {
            return new NoteMark(source);
        }

        @Override
        public NoteMark[] newArray(int size) {
            return new NoteMark[size];
        }
    };
}
