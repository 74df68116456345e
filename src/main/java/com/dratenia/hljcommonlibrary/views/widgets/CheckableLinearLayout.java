/*
 * Holds one checked flag and pushes each change outward: setChecked writes it to the Checkable
 * views nested inside, refreshes the drawable state so selectors see state_checked, then calls the
 * listener. A tap reaches toggle through performClick unless setToggle(false) was called.
 * setChildrenChecked is package-level so CheckableRelativeLayout can walk its children the same
 * way.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A row that is checked or not: a tap toggles it, its drawables and Checkable children follow
 * its state, and the listener hears each change.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChange(View view, boolean isChecked);
    }

    /**
     * Merged into the drawable state while checked, so a selector item with state_checked matches.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;
    private boolean toggle = true;

    public CheckableLinearLayout(Context context) {
        this(context, null);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so a tap calls performClick even when no click listener is set.
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    /**
     * Whether a tap toggles the row (true by default).
     */
    public void setToggle(boolean toggle) {
        this.toggle = toggle;
    }

    @Override
    public boolean performClick() {
        // toggle runs before super.performClick, so an OnClickListener already sees the new
        // checked state.
        if (toggle) {
            toggle();
        }
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // The same value returns at once: no child update, no drawable refresh and no listener
        // call.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        setChildrenChecked(this, checked);
        refreshDrawableState();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChange(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked, which mergeDrawableStates writes into the
        // array's free space.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    /**
     * Walks the tree depth first; the walk stops at a Checkable child, so what happens below it is
     * up to that child's own setChecked.
     */
    static void setChildrenChecked(ViewGroup group, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                setChildrenChecked((ViewGroup) child, checked);
            }
        }
    }
}
