/*
 * Gson-only holder of a merchant's privilege flags and texts, reached through
 * FinderMerchant.getPrivilege. Each annotated field is written under its snake_case key and also
 * accepts the camelCase spelling on read. The class is not Parcelable and has no setters, so its
 * values come only from JSON parsing.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import com.google.gson.annotations.SerializedName;

public class FinderMerchantPrivilege {
    @SerializedName(alternate = "shopGift", value = "shop_gift")
    String shopGift;
    @SerializedName("feature")
    String feature;
    @SerializedName(alternate = "isMerchantPromise", value = "is_merchant_promise")
    boolean isMerchantPromise;
    @SerializedName(alternate = "isChargeBack", value = "is_charge_back")
    boolean isChargeBack;
    @SerializedName(alternate = "isCoupon", value = "is_coupon")
    boolean isCoupon;
    @SerializedName(alternate = "isFreeOrder", value = "is_free_order")
    boolean isFreeOrder;
    /**
     * The field and getter spell it "PlatForm", while the JSON keys spell it "platform".
     */
    @SerializedName(alternate = "isPlatformGift", value = "is_platform_gift")
    boolean isPlatFormGift;
    @SerializedName(alternate = "exclusiveOffer", value = "exclusive_offer")
    String exclusiveOffer;

    public String getShopGift() {
        return shopGift;
    }

    public boolean isMerchantPromise() {
        return isMerchantPromise;
    }

    public boolean isChargeBack() {
        return isChargeBack;
    }

    public boolean isCoupon() {
        return isCoupon;
    }

    public boolean isFreeOrder() {
        return isFreeOrder;
    }

    public boolean isPlatFormGift() {
        return isPlatFormGift;
    }

    public String getExclusiveOffer() {
        return exclusiveOffer;
    }

    public String getFeature() {
        return feature;
    }
}
