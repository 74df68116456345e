package com.slider.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the unserved slider library (com.slider.library):
 * a slider that does not clip its pager, so slides beside the current one show where the pager's page margin
 * lets them.
 */
public class ClipSliderLayout extends SliderLayout {

    public ClipSliderLayout(Context context) {
        this(context, null);
    }

    public ClipSliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        getmViewPager().setClipChildren(false);
        getmViewPager().setClipToPadding(false);
    }
}
