/*
 * Holds nine strings, each returned unchanged by its getter; the class has no setters and never
 * changes them itself.
 */
package com.dratenia.hljcommonlibrary.models.config;

public class TrendyPopShadeCar {
    String channelPriceBgImage;
    String workTideLeftTag;
    String workTideHotTip;
    String workTideSavePriceTag;
    String workTideRightTag;
    String workTideTopTip;
    /**
     * The three numbered tips are separate fields with matching getters rather than a list, so
     * another tip needs its own field and getter.
     */
    String weddingCarEarnestPayTip1;
    String weddingCarEarnestPayTip2;
    String weddingCarEarnestPayTip3;

    public String getWorkTideLeftTag() {
        return workTideLeftTag;
    }

    public String getWorkTideHotTip() {
        return workTideHotTip;
    }

    public String getWorkTideSavePriceTag() {
        return workTideSavePriceTag;
    }

    public String getWorkTideRightTag() {
        return workTideRightTag;
    }

    public String getChannelPriceBgImage() {
        return channelPriceBgImage;
    }

    public String getWorkTideTopTip() {
        return workTideTopTip;
    }

    public String getWeddingCarEarnestPayTip1() {
        return weddingCarEarnestPayTip1;
    }

    public String getWeddingCarEarnestPayTip2() {
        return weddingCarEarnestPayTip2;
    }

    public String getWeddingCarEarnestPayTip3() {
        return weddingCarEarnestPayTip3;
    }

}
