/*
 * Supplies the horizontal recycler view to the shared over-scroll layout, which does all
 * inflation, listener wiring and load triggering; only the child it creates differs.
 */
package com.dratenia.hlj_widget.overscroll.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OverScrollHorizontalLayout extends OverScrollLayout<OverScrollHorizontalRecyclerView> {

    public OverScrollHorizontalLayout(@NonNull Context context) {
        super(context);
    }

    public OverScrollHorizontalLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollHorizontalLayout(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the base constructor before this class's own field initializers would, so it
     * builds the view from the context alone.
     */
    @Override
    protected OverScrollHorizontalRecyclerView createOverScrollView() {
        return new OverScrollHorizontalRecyclerView(getContext());
    }
}
