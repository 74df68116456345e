/*
 * Holds image and face sizes in pixels as public mutable fields, with no logic; callers set and
 * read them directly.
 */
package com.dratenia.hljcommonviewlibrary.utils;

public class CommunityThreadMeasures {
    /**
     * 大图的宽
     */
    public int singleImgWidth;
    /**
     * 右侧长方形大图的宽
     */
    public int rightImgWidth;
    /**
     * 动态图每一项的宽高
     */
    public int dynamicImgWidth;
    public int faceSize;

}
