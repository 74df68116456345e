package com.dratenia.hlj_widget.overscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

/**
 * Over-scroll of a vertical list past its top and bottom.
 */
public class OverScrollVerticalBehavior extends OverScrollBehavior {

    public OverScrollVerticalBehavior() {
        super(ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    public OverScrollVerticalBehavior(Context context, AttributeSet attrs) {
        super(context, attrs, ViewCompat.SCROLL_AXIS_VERTICAL);
    }
}
