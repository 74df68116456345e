/*
 * Holds a named entry with id, name, value and type from JSON, plus a selected flag set by the
 * constructors and setSelected. DeskLabel and MerchantProperty call this Parcel constructor first
 * and then append their own fields. The five fields written here therefore form the head of their
 * parcels too.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A named filter or category entry; value is what a filter sends to the server.
 */
public class Label implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;
    @SerializedName("type")
    private int type;
    /**
     * Carried in the parcel as one byte after type, 1 for true and 0 for false.
     */
    private boolean selected;

    public Label() {
    }

    public Label(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Chains to the two-argument constructor so name and value are set the same way, then sets
     * selected; id and type stay 0.
     */
    public Label(String name, String value, boolean selected) {
        this(name, value);
        this.selected = selected;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeInt(this.type);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected Label(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.value = in.readString();
        this.type = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.selected = in.readByte() != 0;
    }

    public static final Creator<Label> CREATOR = new Creator<Label>() {
        @Override
        public Label createFromParcel(Parcel source) {
            return new Label(source);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
        }
    };
}
