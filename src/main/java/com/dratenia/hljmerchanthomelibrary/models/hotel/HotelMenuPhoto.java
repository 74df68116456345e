/*
 * Parcelable pair of an image and the menu it belongs to, filled by Gson, with null-tolerant
 * helpers for the cover path and the menu id.
 */
package com.dratenia.hljmerchanthomelibrary.models.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;

public class HotelMenuPhoto implements Parcelable {
    @SerializedName("img")
    private BaseImage image;
    @SerializedName("menuInfo")
    private HotelMenu menu;

    public BaseImage getImage() {
        return image;
    }

    /**
     * Null when no image was parsed.
     */
    public String getCoverPath() {
        return image == null ? null : image.getImagePath();
    }

    public HotelMenu getMenu() {
        return menu;
    }

    /**
     * Returns 0 when the menu is absent.
     */
    public long getMenuId() {
        return menu == null ? 0 : menu.getId();
    }

    public HotelMenuPhoto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The image goes before the menu, and the Parcel constructor reads them in that order;
        // changing one order without the other would swap the two objects.
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.menu, flags);
    }

    protected HotelMenuPhoto(Parcel in) {
        this.image = in.readParcelable(BaseImage.class.getClassLoader());
        this.menu = in.readParcelable(HotelMenu.class.getClassLoader());
    }

    public static final Parcelable.Creator<HotelMenuPhoto> CREATOR = new Parcelable
            .Creator<HotelMenuPhoto>() {
        @Override
        public HotelMenuPhoto createFromParcel(Parcel source) {
            return new HotelMenuPhoto(source);
        }

        @Override
        public HotelMenuPhoto[] newArray(int size) {
            return new HotelMenuPhoto[size];
        }
    };
}
