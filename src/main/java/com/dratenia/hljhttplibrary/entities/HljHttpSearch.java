/*
 * HljHttpData subtype for search results that adds a cpm list and a recommend product list taken
 * from the JSON key recommend_list.
 */
package com.dratenia.hljhttplibrary.entities;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.Collection;
import java.util.List;

public class HljHttpSearch<T> extends HljHttpData<T> {

    private T cpmList;

    public T getCpmList() {
        return cpmList;
    }

    @SerializedName(value = "recommend_list")
    private List<ShopProduct> recommendList;

    /**
     * Counts as non-empty if the cpm value is a non-empty Collection, or if the base data or the
     * recommend list has entries. A cpm value that is not a Collection is ignored.
     */
    @Override
    public boolean isEmpty() {
        if (getCpmList() instanceof Collection) {
            if (!CommonUtil.isCollectionEmpty((Collection<?>) getCpmList())) {
                return false;
            }
        }
        return super.isEmpty() && CommonUtil.isCollectionEmpty(recommendList);
    }
}
