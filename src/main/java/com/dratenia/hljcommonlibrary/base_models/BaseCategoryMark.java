/*
 * Represents one selectable category mark with an id, a mark id and a name, plus a checked flag
 * that records selection. Gson accepts several key spellings for markId and name. Checked is
 * transient, so neither Gson nor the parcel code carries it, and every deserialized or unparcelled
 * mark starts unchecked.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseCategoryMark implements Parcelable {

    private long    id;
    @SerializedName(value = "mark_id", alternate = "markId")
    private long    markId;
    @SerializedName(value = "name", alternate = {"mark_name", "markName"})
    private String  name;
    private transient boolean checked;

    public long getId() {
        return id;
    }

    public long getMarkId() {
        return markId;
    }

    public void setMarkId(long markId) {
        this.markId = markId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    // region parcel
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.markId);
        dest.writeString(this.name);
    }

    public BaseCategoryMark() {
    }

    /**
     * Builds a mark locally from a mark id and a name; id stays 0 and checked stays false.
     */
    public BaseCategoryMark(long markId,String name){
        this.markId = markId;
        this.name = name;
    }

    /**
     * The read order id, markId, name mirrors writeToParcel.
     */
    protected BaseCategoryMark(Parcel in) {
        this.id = in.readLong();
        this.markId = in.readLong();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<BaseCategoryMark> CREATOR = new Parcelable
            .Creator<BaseCategoryMark>() {
        @Override
        public BaseCategoryMark createFromParcel(Parcel source) {
            return new BaseCategoryMark(source);
        }

        @Override
        public BaseCategoryMark[] newArray(int size) {
            return new BaseCategoryMark[size];
        }
    };
    //endregion
}
