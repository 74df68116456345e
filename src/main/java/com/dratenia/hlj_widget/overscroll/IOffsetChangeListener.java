package com.dratenia.hlj_widget.overscroll;

import android.view.View;

/**
 * Told each time an over-scrolled view's offset changes.
 */
public interface IOffsetChangeListener {
    void onOffsetChanged(View child, int offset);
}
