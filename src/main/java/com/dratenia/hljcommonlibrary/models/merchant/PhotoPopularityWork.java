/*
 * Extends Work with one extra double, the highest UV set-meal rate. JSON fills it by field name,
 * or callers set it directly.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import com.dratenia.hljcommonlibrary.models.Work;

public class PhotoPopularityWork extends Work {
    private double highestUvSetMealRate;

    public double getHighestUvSetMealRate() {
        return highestUvSetMealRate;
    }

    public void setHighestUvSetMealRate(double highestUvSetMealRate) {
        this.highestUvSetMealRate = highestUvSetMealRate;
    }
}
