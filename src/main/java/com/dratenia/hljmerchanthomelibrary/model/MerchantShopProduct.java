/*
 * BaseProduct with shipping cost, delivery time and coupon text read by Gson; shiping matches its
 * JSON key by field name, the other two through SerializedName.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseProduct;

public class MerchantShopProduct extends BaseProduct {
    double shiping;
    @SerializedName("delivery_time")
    int deliveryTime;
    @SerializedName("coupon_info")
    String couponInfo;

    public double getShiping() {
        return shiping;
    }

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public String getCouponInfo() {
        return couponInfo;
    }
}
