/*
 * A RecyclerView that a CoordinatorLayout pairs with OverScrollHorizontalBehavior through the
 * DefaultBehavior annotation when its layout params name no behavior; all list behaviour comes
 * from OverScrollVerticalRecyclerView.
 */
package com.dratenia.hlj_widget.overscroll.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dratenia.hlj_widget.overscroll.OverScrollHorizontalBehavior;

/**
 * The over-scrolling list of OverScrollHorizontalLayout: pulled past its left and right ends.
 */
@CoordinatorLayout.DefaultBehavior(OverScrollHorizontalBehavior.class)
public class OverScrollHorizontalRecyclerView extends OverScrollVerticalRecyclerView {

    public OverScrollHorizontalRecyclerView(Context context) {
        super(context);
    }

    /**
     * Inflation constructor; a behavior named in the XML layout params takes the place of the
     * annotated default.
     */
    public OverScrollHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
