/*
 * Holds a title and an optional money amount, passed between components as a Parcelable.
 */
package com.dratenia.hljcommonlibrary.models.community.diary;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentCheck implements Parcelable {
    private String title;
    /**
     * A boxed Double, so a missing amount stays null rather than becoming 0.
     */
    private Double money;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public ContentCheck() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeValue writes a type tag before the value and accepts null, which writeDouble cannot
        // do.
        dest.writeValue(this.money);
    }

    protected ContentCheck(Parcel in) {
        this.title = in.readString();
        // readValue returns null when null was written, and the cast to Double matches the type
        // tag that writeValue stored.
        this.money = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<ContentCheck> CREATOR = new Creator<ContentCheck>() {
        @Override
        public ContentCheck createFromParcel(Parcel source) {
            return new ContentCheck(source);
        }

        @Override
        public ContentCheck[] newArray(int size) {
            return new ContentCheck[size];
        }
    };
}
