/*
 * HTTP data wrapper whose payload is a list of dress categories, plus a product total read from
 * the JSON key single_product_count.
 */
package com.dratenia.hljmerchanthomelibrary.model.dress.wrappers;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProductCategory;

import java.util.List;

public class DressProductCategoriesData extends HljHttpData<List<DressProductCategory>> {
    @SerializedName("single_product_count")
    private int count;

    public int getCount() {
        return count;
    }
}
