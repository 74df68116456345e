/*
 * Extends the server merchant with the fields that lists and detail pages use, which Gson reads
 * from snake_case or camelCase keys. writeToParcel lets BaseServerMerchant write its fields first
 * and then appends sixteen of its own. The Parcel constructor calls super(in) before reading those
 * sixteen back in the same order; shopArea is the one field left out of that list. isUltimate and
 * getAreaName answer from base-class values.
 */
package com.dratenia.hljcommonlibrary.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.base_models.BaseHotel;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.modelwrappers.ParentArea;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A merchant as lists and detail pages show it: the server merchant plus its counts, promises, gifts and badges.
 */
public class Merchant extends BaseServerMerchant {

    @SerializedName(value = "cover_path", alternate = {"coverPath"})
    private String coverPath;
    @SerializedName(value = "active_work_count", alternate = {"activeWorkCount"})
    private int activeWorkCount;
    @SerializedName(value = "active_case_count", alternate = {"activeCaseCount"})
    private int activeCaseCount;
    @SerializedName(value = "comment_count", alternate = {"commentCount"})
    private int commentCount;
    @SerializedName(value = "business_area", alternate = {"businessArea"})
    private String businessArea;
    /**
     * bondSign and hotel are Parcelables written with writeParcelable, which records the class
     * name; a null one comes back null.
     */
    @SerializedName(value = "bond_sign", alternate = {"bondSign"})
    private IconSign bondSign;
    /**
     * Lists of strings, parcelled with writeStringList and rebuilt as ArrayLists; a null list is
     * read back as null.
     */
    @SerializedName(value = "charge_back", alternate = {"chargeBack"})
    private List<String> chargeBack;
    @SerializedName(value = "merchant_promise", alternate = {"merchantPromise"})
    private List<String> merchantPromise;
    @SerializedName(value = "shop_gift", alternate = {"shopGift"})
    private String shopGift;
    /**
     * A double that stays 0.0 when the JSON gives no value.
     */
    @SerializedName(value = "max_coupon_value", alternate = {"maxCouponValue"})
    private double maxCouponValue;
    /**
     * createLevel and createLevelIcon are read and parcelled separately, and nothing here derives
     * one from the other.
     */
    @SerializedName(value = "create_level", alternate = {"createLevel"})
    private int createLevel;
    @SerializedName(value = "create_level_icon", alternate = {"createLevelIcon"})
    private String createLevelIcon;
    @SerializedName("hotel")
    private BaseHotel hotel;
    @SerializedName(value = "is_collected", alternate = {"isCollected"})
    private boolean isCollected;
    /**
     * Any of "is_active", "isActive" or "active" fills this flag; if a payload carries more than
     * one, Gson keeps the last it reads.
     */
    @SerializedName(value = "is_active", alternate = {"isActive", "active"})
    private boolean isActive;
    @SerializedName(value = "is_coupon", alternate = {"isCoupon"})
    private boolean isCoupon;

    public Merchant() {
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getActiveWorkCount() {
        return activeWorkCount;
    }

    public int getActiveCaseCount() {
        return activeCaseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public IconSign getBondSign() {
        return bondSign;
    }

    public List<String> getChargeBack() {
        return chargeBack;
    }

    public List<String> getMerchantPromise() {
        return merchantPromise;
    }

    public String getShopGift() {
        return shopGift;
    }

    public double getMaxCouponValue() {
        return maxCouponValue;
    }

    public int getCreateLevel() {
        return createLevel;
    }

    public String getCreateLevelIcon() {
        return createLevelIcon;
    }

    public BaseHotel getHotel() {
        return hotel;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isCoupon() {
        return isCoupon;
    }

    /**
     * Changes only the in-memory collected flag, which the parcel then carries as the byte written
     * at its place.
     */
    public void setCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    /**
     * Not parcelled: it stays null after a parcel round trip.
     */
    @SerializedName(value = "shop_area", alternate = "shopArea")
    private ParentArea shopArea;

    public ParentArea getShopArea() {
        return shopArea;
    }

    /**
     * Answers with the base class's getArea().
     */
    public String getAreaName(Context context) {
        return getArea();
    }

    /**
     * True only when the grade from the base class equals its MERCHANT_ULTIMATE constant.
     */
    public boolean isUltimate() {
        return getGrade() == MERCHANT_ULTIMATE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first: the Parcel constructor calls super(in) before its own reads, so the
        // base fields head the parcel and the sixteen below follow in this exact order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.coverPath);
        dest.writeInt(this.activeWorkCount);
        dest.writeInt(this.activeCaseCount);
        dest.writeInt(this.commentCount);
        dest.writeString(this.businessArea);
        dest.writeParcelable(this.bondSign, flags);
        dest.writeStringList(this.chargeBack);
        dest.writeStringList(this.merchantPromise);
        dest.writeString(this.shopGift);
        dest.writeDouble(this.maxCouponValue);
        dest.writeInt(this.createLevel);
        dest.writeString(this.createLevelIcon);
        dest.writeParcelable(this.hotel, flags);
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCoupon ? (byte) 1 : (byte) 0);
    }

    protected Merchant(Parcel in) {
        super(in);
        this.coverPath = in.readString();
        this.activeWorkCount = in.readInt();
        this.activeCaseCount = in.readInt();
        this.commentCount = in.readInt();
        this.businessArea = in.readString();
        // Each class loader is handed to readParcelable so it can load the class named in the
        // parcel and use that class's CREATOR.
        this.bondSign = in.readParcelable(IconSign.class.getClassLoader());
        this.chargeBack = in.createStringArrayList();
        this.merchantPromise = in.createStringArrayList();
        this.shopGift = in.readString();
        this.maxCouponValue = in.readDouble();
        this.createLevel = in.readInt();
        this.createLevelIcon = in.readString();
        this.hotel = in.readParcelable(BaseHotel.class.getClassLoader());
        // Booleans read back as true for any nonzero byte, which matches the 1 written for true.
        this.isCollected = in.readByte() != 0;
        this.isActive = in.readByte() != 0;
        this.isCoupon = in.readByte() != 0;
    }

    public static final Creator<Merchant> CREATOR = new Creator<Merchant>() {
        @Override
        public Merchant createFromParcel(Parcel source) {
            return new Merchant(source);
        }

        @Override
        public Merchant[] newArray(int size) {
            return new Merchant[size];
        }
    };
}
