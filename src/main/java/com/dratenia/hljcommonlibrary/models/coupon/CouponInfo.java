/*
 * Extends MerchantCoupon with a hotel title, a merchant, issue counts and validity settings, and
 * carries them in a Parcel after the parent's own fields. Each field has a getter only.
 */
package com.dratenia.hljcommonlibrary.models.coupon;

import android.os.Parcel;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class CouponInfo extends MerchantCoupon {
    @SerializedName(value = "hotel_coupon_title", alternate = "hotelCouponTitle")
    private String hotelCouponTitle;
    private Merchant merchant;
    @SerializedName(value = "provided_count", alternate = "providedCount")
    private int providedCount;
    @SerializedName(value = "total_count", alternate = "totalCount")
    private int totalCount;
    @SerializedName(value = "valid_type", alternate = "validType")
    private int validType;
    @SerializedName(value = "valid_day", alternate = "validDay")
    private int validDay;
    @SerializedName(value = "valid_start", alternate = "validStart")
    private DateTime validStart;
    @SerializedName(value = "valid_end", alternate = "validEnd")
    private DateTime validEnd;
    @SerializedName(value = "is_hidden", alternate = {"isHidden", "hidden"})
    private boolean hidden;

    public String getHotelCouponTitle() {
        return hotelCouponTitle;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public int getProvidedCount() {
        return providedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getValidType() {
        return validType;
    }

    public int getValidDay() {
        return validDay;
    }

    public DateTime getValidStart() {
        return validStart;
    }

    public DateTime getValidEnd() {
        return validEnd;
    }

    public boolean isHidden() {
        return hidden;
    }

    public CouponInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first because the Parcel constructor's super(in) consumes them
        // before this class reads anything; moving this call would shift every later value.
        super.writeToParcel(dest, flags);
        dest.writeString(this.hotelCouponTitle);
        dest.writeParcelable(this.merchant, flags);
        dest.writeInt(this.providedCount);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.validType);
        dest.writeInt(this.validDay);
        // validStart and validEnd go through Java serialization and stay null when unset.
        dest.writeSerializable(this.validStart);
        dest.writeSerializable(this.validEnd);
        // Stored as one byte, 1 or 0, and read back as true for any non-zero value.
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
    }

    protected CouponInfo(Parcel in) {
        super(in);
        this.hotelCouponTitle = in.readString();
        this.merchant = in.readParcelable(Merchant.class.getClassLoader());
        this.providedCount = in.readInt();
        this.totalCount = in.readInt();
        this.validType = in.readInt();
        this.validDay = in.readInt();
        // These casts hold because writeToParcel puts only a DateTime or null at these two
        // positions.
        this.validStart = (DateTime) in.readSerializable();
        this.validEnd = (DateTime) in.readSerializable();
        this.hidden = in.readByte() != 0;
    }

    /**
     * Declared here so that a CouponInfo written with writeParcelable is rebuilt through this
     * class's constructor, which reads the extra fields after the parent's.
     */
    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel source) {
            return new CouponInfo(source);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };
}
