/*
 * Plain holder of a category label, its dress products and a count, filled by field-name JSON
 * mapping; count is stored as given, not computed from the list.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProduct;

import java.util.List;

public class WeddingDressCategory {

    private Label category;
    private List<DressProduct> list;
    private int count;

    public Label getCategory() {
        return category;
    }

    public List<DressProduct> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
