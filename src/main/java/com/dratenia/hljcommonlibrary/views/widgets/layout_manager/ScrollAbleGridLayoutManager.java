package com.dratenia.hljcommonlibrary.views.widgets.layout_manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A GridLayoutManager whose vertical scrolling can be turned off (e.g. a grid inside a list).
 */
public class ScrollAbleGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnable = true;

    public ScrollAbleGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnable && super.canScrollVertically();
    }
}
