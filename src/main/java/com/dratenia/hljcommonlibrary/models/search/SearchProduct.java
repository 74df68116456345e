/*
 * Extends the shop product for search lists with coupon text, a waterfall-layout flag taken from
 * the nested category, and display badges built on demand.
 */
package com.dratenia.hljcommonlibrary.models.search;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;

import java.util.ArrayList;
import java.util.List;

public class SearchProduct extends ShopProduct {
    @SerializedName("coupon_info")
    private String couponInfo;
    private Category category;

    public String getCouponInfo() {
        return couponInfo;
    }


    public boolean isWaterfallFlow() {
        return category != null && category.isWaterfallFlow;
    }

    private String getDeliveryText() {
        return getDeliverTimeType() == 1 ? "48小时内发货" : (getDeliverTimeType() == 2 ? "72小时内发货" : null);
    }

    /**
     * Builds a new list on every call. A free-shipping badge is added when the fee is zero or
     * less. A delivery badge is added when the delivery type is 1 (48-hour text) or 2 (72-hour
     * text). For example, a fee of 0 with type 2 yields two badges.
     */
    public List<BaseMark> getMarks() {
        List<BaseMark> marks = new ArrayList<>();
        if (getShipingFee() <= 0.0d) {
            BaseMark isShiping = new BaseMark();
            isShiping.setName("包邮");
            marks.add(isShiping);
        }
        if (!TextUtils.isEmpty(getDeliveryText())) {
            BaseMark delivery = new BaseMark();
            delivery.setName(getDeliveryText());
            marks.add(delivery);
        }
        return marks;
    }

    class Category {
        @SerializedName("is_waterfall_flow")
        boolean isWaterfallFlow;
    }
}
