/*
 * Holds a hotel menu entry (id, name, price and cover image path) that a chat track points to, and
 * carries it between components as a Parcelable. Gson fills it from JSON, and WSTrack builds one
 * from a HotelMenu.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class TrackHotelMenu implements Parcelable {
    private long id;
    private String name;
    private double price;
    /**
     * Gson reads either "cover_path" or "coverPath" into this field, and writes it back as
     * "cover_path".
     */
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public TrackHotelMenu() {
    }

    public TrackHotelMenu(long id, String name, double price, String coverPath) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.coverPath = coverPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores no field names, so this write order must match the Parcel constructor
        // exactly; swapping two writes would shift every read that follows.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeDouble(this.price);
        dest.writeString(this.coverPath);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: long, string, double, string.
     */
    protected TrackHotelMenu(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.price = in.readDouble();
        this.coverPath = in.readString();
    }

    public static final Creator<TrackHotelMenu> CREATOR = new Creator<TrackHotelMenu>() {
        @Override
        public TrackHotelMenu createFromParcel(Parcel source) {
            return new TrackHotelMenu(source);
        }

        @Override
        public TrackHotelMenu[] newArray(int size) {
            return new TrackHotelMenu[size];
        }
    };
}
