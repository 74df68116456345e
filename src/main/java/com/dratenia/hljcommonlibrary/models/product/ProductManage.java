/*
 * Product model that adds a type code; isFromDirectSupply is true only when that code is 1.
 */
package com.dratenia.hljcommonlibrary.models.product;

import com.dratenia.hljcommonlibrary.base_models.BaseProduct;

public class ProductManage extends BaseProduct {

    int type;//1-直供
    
    public int getType() {
        return type;
    }

    public boolean isFromDirectSupply() {
        return type == 1;
    }
}
