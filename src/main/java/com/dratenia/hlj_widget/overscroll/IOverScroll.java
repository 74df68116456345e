package com.dratenia.hlj_widget.overscroll;

import android.view.View;

/**
 * What drives a view's over-scroll: how far the view is now pulled past its end (positive past its start,
 * negative past its end).
 */
public interface IOverScroll {
    int getOffset(View child);
}
