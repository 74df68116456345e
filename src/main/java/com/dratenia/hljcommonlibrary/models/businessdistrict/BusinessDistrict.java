/*
 * Read-only Gson model of a business district: its id and name, counts of route choices, merchants
 * and brides, and a list of hot merchant routes. Fields missing from the JSON stay at 0 or null.
 */
package com.dratenia.hljcommonlibrary.models.businessdistrict;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.merchant.HotMerchantRoute;

import java.util.List;

public class BusinessDistrict {
    private long id;

    @SerializedName("route_choose_num")
    private int routeChooseNum;

    private String name;

    @SerializedName("merchant_count")
    private int merchantCount;

    @SerializedName("bride_num")
    private int brideNum;

    @SerializedName("merchant_list")
    private List<HotMerchantRoute> hotMerchantRoute;

    public long getId() {
        return id;
    }

    public int getRouteChooseNum() {
        return routeChooseNum;
    }

    /**
     * Returns the stored list as it is; it is null when merchant_list is absent.
     */
    public List<HotMerchantRoute> getHotMerchantRoute() {
        return hotMerchantRoute;
    }

    public String getName() {
        return name;
    }

    public int getMerchantCount() {
        return merchantCount;
    }

    public int getBrideNum() {
        return brideNum;
    }
}
