/*
 * Parcelable pair of an image and the hall it belongs to, filled by Gson, with null-tolerant
 * helpers for the cover path and the hall id.
 */
package com.dratenia.hljmerchanthomelibrary.models.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;

public class HotelHallPhoto implements Parcelable {
    @SerializedName("img")
    private BaseImage image;
    @SerializedName("hallInfo")
    private HotelHall hall;

    public BaseImage getImage() {
        return image;
    }

    /**
     * Null when no image was parsed.
     */
    public String getCoverPath() {
        return image == null ? null : image.getImagePath();
    }

    public HotelHall getHall() {
        return hall;
    }

    /**
     * Returns 0 when the hall is absent.
     */
    public long getHallId() {
        return hall == null ? 0 : hall.getId();
    }

    public HotelHallPhoto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The image goes before the hall, and the Parcel constructor reads them in that order;
        // changing one order without the other would swap the two objects.
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.hall, flags);
    }

    protected HotelHallPhoto(Parcel in) {
        this.image = in.readParcelable(BaseImage.class.getClassLoader());
        this.hall = in.readParcelable(HotelHall.class.getClassLoader());
    }

    public static final Parcelable.Creator<HotelHallPhoto> CREATOR = new Parcelable
            .Creator<HotelHallPhoto>() {
        @Override
        public HotelHallPhoto createFromParcel(Parcel source) {
            return new HotelHallPhoto(source);
        }

        @Override
        public HotelHallPhoto[] newArray(int size) {
            return new HotelHallPhoto[size];
        }
    };
}
