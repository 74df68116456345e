package com.dratenia.hljmerchanthomelibrary.model.jewelry;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of jewelry series on a merchant home: up to two series side by side.
 */
public class MultiJewelrySeries {

    private List<JewelrySeries> seriesList = new ArrayList<>();

    public List<JewelrySeries> getSeriesList() {
        return seriesList;
    }
}
