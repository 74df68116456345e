/*
 * Holds a shade type, an image path, eight money amounts, a trendy day step and two flags, read by
 * Gson under snake_case or camelCase keys, and passes them between components as a Parcelable.
 * Every amount is stored as sent; none is worked out from another, so finalPrice is not recomputed
 * from showPrice, couponValue or redPacketValue. writeToParcel and the Parcel constructor list all
 * thirteen fields in one fixed order, and a round trip is correct only while both lists match.
 */
package com.dratenia.hljcommonlibrary.models.work;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class PopWorkShade implements Parcelable {
    /**
     * A missing key leaves the type at 0.
     */
    @SerializedName(value = "shade_type", alternate = "shadeType")
    private int shadeType;
    @SerializedName(value = "img_path", alternate = "imgPath")
    private String imgPath;
    /**
     * The eight amounts are doubles; a key missing from the JSON leaves its amount at 0.0, which
     * cannot be told apart from a real zero.
     */
    @SerializedName(value = "show_price", alternate = "showPrice")
    private double showPrice;
    @SerializedName(value = "coupon_value", alternate = "couponValue")
    private double couponValue;
    @SerializedName(value = "red_packet_value", alternate = "redPacketValue")
    private double redPacketValue;
    @SerializedName(value = "final_price", alternate = "finalPrice")
    private double finalPrice;
    @SerializedName(value = "activity_price", alternate = "activityPrice")
    private double activityPrice;
    @SerializedName(value = "intent_expand_money", alternate = "intentExpandMoney")
    private double intentExpandMoney;
    @SerializedName(value = "property_activity_money", alternate = "propertyActivityMoney")
    private double propertyActivityMoney;
    @SerializedName(value = "order_real_income", alternate = "orderRealIncome")
    private double orderRealIncome;
    @SerializedName(value = "trendy_day_step", alternate = "trendyDayStep")
    private int trendyDayStep;
    /**
     * Filled from is_warm_up, isWarmUp or warmUp, whichever key the JSON carries; false when none
     * appears.
     */
    @SerializedName(value = "is_warm_up", alternate = {"isWarmUp", "warmUp"})
    private boolean warmUp;
    /**
     * Filled the same way from is_subsidy_set_meal, isSubsidySetMeal or subsidySetMeal.
     */
    @SerializedName(value = "is_subsidy_set_meal", alternate = {"isSubsidySetMeal", "subsidySetMeal"})
    private boolean subsidySetMeal;

    public int getShadeType() {
        return shadeType;
    }

    public String getImgPath() {
        return imgPath;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public double getCouponValue() {
        return couponValue;
    }

    public double getRedPacketValue() {
        return redPacketValue;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public double getIntentExpandMoney() {
        return intentExpandMoney;
    }

    public double getPropertyActivityMoney() {
        return propertyActivityMoney;
    }

    public double getOrderRealIncome() {
        return orderRealIncome;
    }

    public int getTrendyDayStep() {
        return trendyDayStep;
    }

    public boolean isWarmUp() {
        return warmUp;
    }

    public boolean isSubsidySetMeal() {
        return subsidySetMeal;
    }

    public PopWorkShade() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: shadeType, imgPath, the eight amounts in declaration order, trendyDayStep, then
        // the two flags; the constructor below reads in exactly this sequence.
        dest.writeInt(this.shadeType);
        dest.writeString(this.imgPath);
        dest.writeDouble(this.showPrice);
        dest.writeDouble(this.couponValue);
        dest.writeDouble(this.redPacketValue);
        dest.writeDouble(this.finalPrice);
        dest.writeDouble(this.activityPrice);
        dest.writeDouble(this.intentExpandMoney);
        dest.writeDouble(this.propertyActivityMoney);
        dest.writeDouble(this.orderRealIncome);
        dest.writeInt(this.trendyDayStep);
        // Each flag is one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.warmUp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.subsidySetMeal ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads by position only: one field out of place, or a write added without its read, shifts
     * every later value onto the wrong field.
     */
    protected PopWorkShade(Parcel in) {
        this.shadeType = in.readInt();
        this.imgPath = in.readString();
        this.showPrice = in.readDouble();
        this.couponValue = in.readDouble();
        this.redPacketValue = in.readDouble();
        this.finalPrice = in.readDouble();
        this.activityPrice = in.readDouble();
        this.intentExpandMoney = in.readDouble();
        this.propertyActivityMoney = in.readDouble();
        this.orderRealIncome = in.readDouble();
        this.trendyDayStep = in.readInt();
        this.warmUp = in.readByte() != 0;
        this.subsidySetMeal = in.readByte() != 0;
    }

    public static final Creator<PopWorkShade> CREATOR = new Creator<PopWorkShade>() {
        @Override
        public PopWorkShade createFromParcel(Parcel source) {
            return new PopWorkShade(source);
        }

        @Override
        public PopWorkShade[] newArray(int size) {
            return new PopWorkShade[size];
        }
    };
}
