/*
 * Represents a named tag that can sit in a checkable list. The id and name come from JSON, while
 * the checked flag is kept on the object itself and switched through setChecked. Selection state
 * goes through the ICheckable methods, and the checked flag travels with the object when it passes
 * between screens as a Parcelable.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.interfaces.ICheckable;
import com.google.gson.annotations.SerializedName;

/**
 * A tag with an id and a name, that a list of tags can check.
 */
public class BaseMark implements ICheckable, Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    /**
     * Has no SerializedName, so Gson uses the field name checked as its key; a reply that lacks it
     * leaves it false.
     */
    private boolean checked;

    public BaseMark() {
    }

    public BaseMark(String name) {
        this.name = name;
    }

    public BaseMark(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * These are fixed answers: a mark is never disabled, and isCheckCancelable is always true.
     */
    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public boolean isCheckCancelable() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        // The flag is stored as one byte, 1 for true and 0 for false, and the constructor reads
        // any nonzero byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected BaseMark(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.checked = in.readByte() != 0;
    }

    public static final Creator<BaseMark> CREATOR = new Creator<BaseMark>() {
        @Override
        public BaseMark createFromParcel(Parcel source) {
            return new BaseMark(source);
        }

        @Override
        public BaseMark[] newArray(int size) {
            return new BaseMark[size];
        }
    };
}
