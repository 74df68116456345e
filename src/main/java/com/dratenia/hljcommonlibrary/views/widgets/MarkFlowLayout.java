/*
 * Adds nothing to FlowLayout: its three constructors pass straight through, so all layout of the
 * chips is FlowLayout's own.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The FlowLayout that shows a list's mark (tag) chips.
 */
public class MarkFlowLayout extends FlowLayout {

    public MarkFlowLayout(Context context) {
        super(context);
    }

    public MarkFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
