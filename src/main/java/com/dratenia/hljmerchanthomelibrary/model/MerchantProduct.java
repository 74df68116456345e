/*
 * Holds a list whose item type depends on kind. The raw list JSON is kept as a JsonElement and
 * turned into MerchantWork or MerchantShopProduct items on demand. isKindOfProduct tells callers
 * which getter fits.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.util.List;

public class MerchantProduct {
    @SerializedName(value = "list")
    JsonElement listJson;
    private List<MerchantWork> workList;
    private List<MerchantShopProduct> productList;
    @SerializedName(value = "property_id")
    long propertyId;
    int kind;

    /**
     * Parses once and caches the result; a list given to setWorkList is returned as is, and a null
     * listJson leaves the result null.
     */
    public List<MerchantWork> getWorkList() {
        if (workList == null && listJson != null) {
            workList = GsonUtil.getGsonInstance()
                    .fromJson(listJson, new TypeToken<List<MerchantWork>>() {}.getType());
        }
        return workList;
    }

    /**
     * Parses listJson again on every call with no caching and overwrites productList each time.
     */
    public List<MerchantShopProduct> getProductList() {
        productList = GsonUtil.getGsonInstance()
                .fromJson(listJson, new TypeToken<List<MerchantShopProduct>>() {}.getType());
        return productList;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public int getKind() {
        return kind;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }

    public void setWorkList(List<MerchantWork> workList) {
        this.workList = workList;
    }

    /**
     * True only when kind equals 2.
     */
    public boolean isKindOfProduct() {
        return kind == SHOP_PRODUCT_KIND;
    }

    public static final int SHOP_PRODUCT_KIND = 2;
}
