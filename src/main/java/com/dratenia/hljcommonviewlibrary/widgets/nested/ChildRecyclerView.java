package com.dratenia.hljcommonviewlibrary.widgets.nested;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Inner list held by the last item of a ParentRecyclerView; the parent scrolls only while this list is at its top,
 * and hands it drags and the rest of its flings once the parent reaches its end.
 */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(Context context) {
        this(context, null);
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public boolean isScrollTop() {
        return !canScrollVertically(-1);
    }
}
