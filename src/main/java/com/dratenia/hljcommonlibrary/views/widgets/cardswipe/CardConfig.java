/*
 * Supplies fixed card-stack settings through overridable getters: a translate distance of 14, left
 * and top ratios, a scale step, a show count of 2 and a stack direction value.
 */
package com.dratenia.hljcommonlibrary.views.widgets.cardswipe;

public class CardConfig {
    public int getCardTranslateDistance() {
        return 14;
    }

    public float getCardLeftRatio() {
        return 0.5f;
    }

    public float getCardTopRatio() {
        return 0.2f;
    }

    public float getCardScale() {
        return 0.1f;
    }

    public int getShowCount() {
        return 2;
    }

    public int getStackDirection() {
        return 2;
    }
}
