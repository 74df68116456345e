package com.dratenia.hlj_widget.overscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

/**
 * Over-scroll of a horizontal list past its left and right ends.
 */
public class OverScrollHorizontalBehavior extends OverScrollBehavior {

    public OverScrollHorizontalBehavior() {
        super(ViewCompat.SCROLL_AXIS_HORIZONTAL);
    }

    public OverScrollHorizontalBehavior(Context context, AttributeSet attrs) {
        super(context, attrs, ViewCompat.SCROLL_AXIS_HORIZONTAL);
    }
}
