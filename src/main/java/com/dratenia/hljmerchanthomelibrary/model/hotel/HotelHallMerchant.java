/*
 * Holds a hotel-hall merchant record that Gson parses from JSON. It adds a hotel, a collected
 * flag, share info, a photo list and a source code on top of the common server merchant fields.
 * Instances pass between Android components as Parcelables. writeToParcel appends this class's
 * fields after the superclass's, and the Parcel constructor, reached through CREATOR, reads them
 * back in the same order.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseHotel;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class HotelHallMerchant extends BaseServerMerchant {

    @SerializedName("hotel")
    private BaseHotel hotel;
    @SerializedName("isCollected")
    private boolean isCollected;
    @SerializedName("share")
    private ShareInfo share;
    @SerializedName("photoList")
    private List<BaseImage> photoList;
    /**
     * Read only by isReptileHotel, which compares it with 2; it has no getter and is parceled as a
     * plain int.
     */
    @SerializedName("source")
    int source;

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public BaseHotel getHotel() {
        return hotel;
    }

    public ShareInfo getShare() {
        return share;
    }

    /**
     * Never returns null. A missing list is replaced by an empty ArrayList that is stored on this
     * object, so items a caller adds to it are kept.
     */
    public List<BaseImage> getPhotoList() {
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        return photoList;
    }

    public boolean isReptileHotel() {
        return source == 2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first, and the Parcel constructor calls super(in) first
        // for the same reason. The five fields below must stay in this exact order in both
        // methods, or every value after a mismatch is read into the wrong field.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.hotel, flags);
        dest.writeParcelable(this.share, flags);
        dest.writeTypedList(this.photoList);
        dest.writeInt(this.source);
    }

    public HotelHallMerchant() {
    }

    protected HotelHallMerchant(Parcel in) {
        super(in);
        this.isCollected = in.readByte() != 0;
        this.hotel = in.readParcelable(BaseHotel.class.getClassLoader());
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        this.photoList = in.createTypedArrayList(BaseImage.CREATOR);
        this.source = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HotelHallMerchant> CREATOR = new Parcelable
            .Creator<HotelHallMerchant>() {
        @Override
        public HotelHallMerchant createFromParcel(Parcel source) {
            return new HotelHallMerchant(source);
        }

        @Override
        public HotelHallMerchant[] newArray(int size) {
            return new HotelHallMerchant[size];
        }
    };
}
