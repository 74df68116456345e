/*
 * Holds a merchant's privilege details (gift texts, guide path, feature, hot-push content, coupon
 * flag and count, a ShopGiftObj and two string lists), parsed by Gson and passed around as a
 * Parcelable. Most keys accept both snake_case and camelCase through alternate names, so either
 * JSON style fills the same field. The Parcel constructor must mirror writeToParcel field by
 * field. Getters return raw values, so absent strings, lists and the gift object come back as
 * null.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantPrivilege implements Parcelable {

    public static final Creator<MerchantPrivilege> CREATOR = new Creator<MerchantPrivilege>() {
        @Override
        public MerchantPrivilege createFromParcel(Parcel source) {
            return new MerchantPrivilege(source);
        }

        @Override
        public MerchantPrivilege[] newArray(int size) {
            return new MerchantPrivilege[size];
        }
    };
    /**
     * Gson uses value as the key when writing JSON and accepts the alternate names only when
     * reading.
     */
    @SerializedName(value = "shop_gift", alternate = "shopGift")
    private String shopGift; //线下到店礼
    @SerializedName(value = "consult_gift", alternate = "consultGift")
    private String consultGift; //线上咨询礼
    @SerializedName(value = "guide_path", alternate = "guidePath")
    private String guidePath; //新手指南
    @SerializedName("feature")
    private String feature;// 特色服务
    /**
     * The JSON key content maps onto exclusiveOfferContent, so the field name and the key differ.
     */
    @SerializedName("content")
    private String exclusiveOfferContent; //热推内容
    @SerializedName(value = "coupon")
    private boolean coupon;// 优惠券
    @SerializedName(value = "coupon_count", alternate = "couponCount")
    private int couponCount; //  优惠券数量
    @SerializedName(value = "shop_gift_object", alternate = "shopGiftObject")
    private ShopGiftObj shopGiftObj; // 线下到店礼 对象
    @SerializedName(value = "charge_back", alternate = "chargeBack")
    private List<String> chargeBack;
    @SerializedName(value = "merchant_promise", alternate = "merchantPromise")
    private List<String> merchantPromise;

    protected MerchantPrivilege(Parcel in) {
        shopGift = in.readString();
        consultGift = in.readString();
        guidePath = in.readString();
        feature = in.readString();
        exclusiveOfferContent = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        coupon = in.readByte() != 0;
        couponCount = in.readInt();
        // ShopGiftObj is read with its own class loader; a null written by writeParcelable reads
        // back as null.
        shopGiftObj = in.readParcelable(ShopGiftObj.class.getClassLoader());
        chargeBack = in.createStringArrayList();
        merchantPromise = in.createStringArrayList();
    }

    public MerchantPrivilege() {
    }

    public String getShopGift() {
        return shopGift;
    }

    public String getConsultGift() {
        return consultGift;
    }

    public String getGuidePath() {
        return guidePath;
    }

    public String getFeature() {
        return feature;
    }

    public boolean isCoupon() {
        return coupon;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public ShopGiftObj getShopGiftObj() {
        return shopGiftObj;
    }

    public List<String> getChargeBack() {
        return chargeBack;
    }

    public List<String> getMerchantPromise() {
        return merchantPromise;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopGift);
        dest.writeString(this.consultGift);
        dest.writeString(this.guidePath);
        dest.writeString(this.feature);
        dest.writeString(this.exclusiveOfferContent);
        dest.writeByte(this.coupon ? (byte) 1 : (byte) 0);
        dest.writeInt(this.couponCount);
        dest.writeParcelable(this.shopGiftObj, flags);
        dest.writeStringList(this.chargeBack);
        dest.writeStringList(this.merchantPromise);
    }
}
