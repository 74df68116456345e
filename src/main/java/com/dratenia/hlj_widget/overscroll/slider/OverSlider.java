/*
 * Supplies a plain OverView as the scrolling child, making OverScrollLayout2 usable directly from
 * code or layout XML.
 */
package com.dratenia.hlj_widget.overscroll.slider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OverSlider extends OverScrollLayout2<OverView> {
    public OverSlider(@NonNull Context context) {
        super(context);
    }

    public OverSlider(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OverSlider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from the superclass constructor, so it relies on nothing but getContext().
     */
    @Override
    protected OverView createOverScrollView() {
        return new OverView(getContext());
    }
}
