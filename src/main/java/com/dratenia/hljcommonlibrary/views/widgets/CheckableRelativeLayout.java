/*
 * Same checked flag, drawable state and listener flow as CheckableLinearLayout, reusing its
 * listener type and its setChildrenChecked walk. It has no setToggle, so each tap toggles it.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * CheckableLinearLayout's behaviour on a RelativeLayout.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    /**
     * Merged into the drawable state while checked, so state_checked selector items match.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;
    private CheckableLinearLayout.OnCheckedChangeListener onCheckedChangeListener;

    public CheckableRelativeLayout(Context context) {
        this(context, null);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(
            CheckableLinearLayout.OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // Toggles before super.performClick, so click listeners see the updated state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // A repeated value returns early, with no child update, drawable refresh or listener call.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // The Checkable views inside take the same state; the walk does not go below a Checkable
        // child.
        CheckableLinearLayout.setChildrenChecked(this, checked);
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
        // One extra slot is kept for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
