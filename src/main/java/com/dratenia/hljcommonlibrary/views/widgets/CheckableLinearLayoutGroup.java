/*
 * Keeps single choice among its direct children by listening to drawable-state changes. A
 * Checkable child's setChecked refreshes its drawable state, which calls childDrawableStateChanged
 * here. There, the child that is now checked unchecks every other checked direct child.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A row of checkable children of which at most one is checked: checking one unchecks the
 * others.
 */
public class CheckableLinearLayoutGroup extends LinearLayout {

    /**
     * Set while siblings are unchecked, because their own state changes call back into this
     * method; the flag makes those calls return at once.
     */
    private boolean updating;

    public CheckableLinearLayoutGroup(Context context) {
        super(context);
    }

    public CheckableLinearLayoutGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void childDrawableStateChanged(View child) {
        super.childDrawableStateChanged(child);
        // An unchecked child never checks another, so the group can end with none checked.
        if (updating || !(child instanceof Checkable) || !((Checkable) child).isChecked()) {
            return;
        }
        updating = true;
        for (int i = 0; i < getChildCount(); i++) {
            View other = getChildAt(i);
            if (other != child && other instanceof Checkable && ((Checkable) other).isChecked()) {
                ((Checkable) other).setChecked(false);
            }
        }
        updating = false;
    }
}
