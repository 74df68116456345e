/*
 * Jewelry work that extends the shared work model with tag, coupon, hot-tag, collector-count and
 * sold-out fields. Each field accepts either a snake_case or a camelCase JSON key. The one derived
 * value is the list of new tags, which is split from a comma-separated string.
 */
package com.dratenia.hljmerchanthomelibrary.model.jewelry;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;

import java.util.Arrays;
import java.util.List;

public class JewelryWork extends BaseWork<BaseServerMerchant> {

    @SerializedName(value = "new_tag", alternate = "newTag")
    private String  newTag;
    @SerializedName(value = "coupon_info", alternate = "couponInfo")
    private String  couponInfo;
    @SerializedName(value = "hot_tag", alternate = "hotTag")
    private int     hotTag;
    @SerializedName(value = "collectors_count", alternate = "collectorsCount")
    private int     collectorsCount;
    @SerializedName(value = "is_sold_out", alternate = "isSoldOut")
    private boolean isSoldOut;

    public String getCouponInfo() {
        return couponInfo;
    }

    public int getHotTag() {
        return hotTag;
    }

    public int getCollectorsCount() {
        return collectorsCount;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    public List<String> getNewTags() {
        // A null or empty string gives null, not an empty list, so callers must null-check.
        if (TextUtils.isEmpty(newTag)) {
            return null;
        } else {
            // String.split drops trailing empty parts, so "A,,B," gives [A, , B]. Arrays.asList
            // returns a fixed-size list, so add or remove on it throws
            // UnsupportedOperationException.
            return Arrays.asList(newTag.split(","));
        }
    }
}
