/*
 * Accepts a listener of this class's own interface type and wraps it into the base listener, so
 * the base class still makes every call.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A checkable row with its own listener type.
 */
public class CheckableLinearLayout2 extends CheckableLinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChange(View view, boolean isChecked);
    }

    public CheckableLinearLayout2(Context context) {
        super(context);
    }

    public CheckableLinearLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        // Null is passed on as null, because a method reference on a null listener would throw at
        // once.
        setOnCheckedChangeListener(listener == null ? null :
                (CheckableLinearLayout.OnCheckedChangeListener) listener::onCheckedChange);
    }
}
