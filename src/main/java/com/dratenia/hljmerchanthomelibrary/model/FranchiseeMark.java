/*
 * Read-only holder of a mark's id, kind and property, with no setters; compare kind against
 * SHOP_PRODUCT_KIND to pick out that kind.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import com.dratenia.hljcommonlibrary.base_models.BaseProperty;

public class FranchiseeMark {
    public static final int SHOP_PRODUCT_KIND = 2;
    long               id;
    int                kind;
    BaseProperty property;

    public long getId() {
        return id;
    }

    public int getKind() {
        return kind;
    }

    public BaseProperty getProperty() {
        return property;
    }

}
