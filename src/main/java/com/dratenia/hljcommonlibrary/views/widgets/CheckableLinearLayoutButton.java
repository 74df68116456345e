/*
 * Adds nothing to CheckableLinearLayout: a tap toggles it on and off, unlike
 * CheckableLinearButton, which only checks.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A checkable row used as a toggle button.
 */
public class CheckableLinearLayoutButton extends CheckableLinearLayout {

    public CheckableLinearLayoutButton(Context context) {
        super(context);
    }

    public CheckableLinearLayoutButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
