/*
 * Holds an id plus an optional product and sku, and exposes the product's cover path and the sku
 * name, each returning null rather than failing when its source object is absent.
 */
package com.dratenia.hljcommonlibrary.models.product;

import com.dratenia.hljcommonlibrary.base_models.BaseProduct;

public class ExpressProductInfo {

    private long id;
    private BaseProduct product;
    private Sku sku;

    public long getId() {
        return id;
    }

    public String getProductCover() {
        if (product == null) {
            return null;
        }
        return product.getCoverPath();
    }

    public String getSkuTitle(){
        if (sku==null){
            return null;
        }
        return sku.getName();
    }
}
