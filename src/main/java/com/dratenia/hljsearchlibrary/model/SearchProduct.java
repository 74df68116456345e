/*
 * Extends the shop product model with search data: coupon text, tag strings, live info, sold
 * count, a cpm string and a nested category flag. getMarks and isWaterfallFlow turn the raw fields
 * into values a caller can use directly.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchProduct extends ShopProduct {

    Category category;

    @SerializedName(value = "coupon_info", alternate = {"couponInfo"})
    String couponInfo;

    @SerializedName(value = "search_tags", alternate = {"searchTags"})
    List<String> searchTags;

    @SerializedName(value = "live_info", alternate = {"live"})
    SearchProductLive searchProductLive;

    @SerializedName(value = "sold_count", alternate = {"soldCount"})
    int soldCount;

    String cpm;

    public String getCouponInfo() {
        return couponInfo;
    }

    public boolean isWaterfallFlow() {
        // False when no category object was parsed.
        return category != null && category.isWaterfallFlow;
    }

    /**
     * Builds a new list on each call, with one BaseMark per tag and only its name set. Returns an
     * empty list, never null, when there are no tags; for example, tags ["a","b"] give two marks.
     */
    public List<BaseMark> getMarks() {
        List<BaseMark> marks = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(searchTags)) {
            for (String tag : searchTags) {
                BaseMark mark = new BaseMark();
                mark.setName(tag);
                marks.add(mark);
            }
        }
        return marks;
    }

    public String getCpm() {
        return cpm;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public SearchProductLive getSearchProductLive() {
        return searchProductLive;
    }

    static class Category {
        @SerializedName(value = "is_waterfall_flow", alternate = {"isWaterfallFlow"})
        boolean isWaterfallFlow;
    }

}
