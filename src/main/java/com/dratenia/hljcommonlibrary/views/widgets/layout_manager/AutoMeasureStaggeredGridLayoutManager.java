/*
 * Staggered grid layout manager that always reports auto-measure as enabled, so RecyclerView sizes
 * it by running layout passes; only the four-argument XML-style constructor is offered.
 */
package com.dratenia.hljcommonlibrary.views.widgets.layout_manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class AutoMeasureStaggeredGridLayoutManager extends StaggeredGridLayoutManager{
    public AutoMeasureStaggeredGridLayoutManager(Context context, AttributeSet attrs,
                                                 int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

}
