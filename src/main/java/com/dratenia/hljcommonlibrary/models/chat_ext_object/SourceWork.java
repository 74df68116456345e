/*
 * Holds a work's id, title, cover path and display price for a chat card, filled by Gson, by the
 * four-argument constructor, or from a Parcel in the order id, title, cover path, price.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class SourceWork implements Parcelable {
    private long id;
    private String title;
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;
    @SerializedName(value = "show_price", alternate = "showPrice")
    private double showPrice;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public SourceWork() {
    }

    public SourceWork(long id, String title, String coverPath, double showPrice) {
        this.id = id;
        this.title = title;
        this.coverPath = coverPath;
        this.showPrice = showPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverPath);
        // Written as a full double, so the price comes back exactly, fractions included; the
        // reader must call readDouble at the same position.
        dest.writeDouble(this.showPrice);
    }

    protected SourceWork(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.coverPath = in.readString();
        this.showPrice = in.readDouble();
    }

    public static final Creator<SourceWork> CREATOR = new Creator<SourceWork>() {
        @Override
        public SourceWork createFromParcel(Parcel source) {
            return new SourceWork(source);
        }

        @Override
        public SourceWork[] newArray(int size) {
            return new SourceWork[size];
        }
    };
}
