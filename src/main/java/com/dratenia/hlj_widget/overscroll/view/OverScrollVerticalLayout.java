/*
 * Supplies the vertical recycler view to the shared over-scroll layout, which handles everything
 * else, so this type is the base's generic bound itself.
 */
package com.dratenia.hlj_widget.overscroll.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OverScrollVerticalLayout extends OverScrollLayout<OverScrollVerticalRecyclerView> {

    public OverScrollVerticalLayout(@NonNull Context context) {
        super(context);
    }

    public OverScrollVerticalLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollVerticalLayout(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called during the base constructor, ahead of this class's field initializers, so it relies
     * only on the context.
     */
    @Override
    protected OverScrollVerticalRecyclerView createOverScrollView() {
        return new OverScrollVerticalRecyclerView(getContext());
    }
}
