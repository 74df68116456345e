/*
 * Holds one decoration for a calendar date: a gravity, left and top offsets and a drawable shape,
 * all read-only, with the offsets readable only inside this package.
 */
package com.dratenia.hunlijicalendar.v2;

import android.graphics.drawable.Drawable;

/**
 * 日历日期装饰
 */
public class CalendarDecoration {

    private int  gravity;// 描文字需要设置位置
    private int  offsetLeft;
    private int  offsetTop;
    private Drawable shape;
    int getOffsetLeft() {
        return offsetLeft;
    }

    int getOffsetTop() {
        return offsetTop;
    }

    public int getGravity() {
        return gravity;
    }

    public Drawable getShape() {
        return shape;
    }


}
