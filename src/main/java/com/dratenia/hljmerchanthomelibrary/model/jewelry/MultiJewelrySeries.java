package com.dratenia.hljmerchanthomelibrary.model.jewelry;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the merchant home's jewelry series: up to two series side by side.
 */
public class MultiJewelrySeries {

    private List<JewelrySeries> seriesList = new ArrayList<>();

    public List<JewelrySeries> getSeriesList() {
        return seriesList;
    }
}
