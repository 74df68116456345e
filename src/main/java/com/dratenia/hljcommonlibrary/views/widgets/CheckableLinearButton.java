package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A checkable row that works as an option button: a tap checks it, and only code unchecks it.
 */
public class CheckableLinearButton extends CheckableLinearLayout {

    public CheckableLinearButton(Context context) {
        super(context);
    }

    public CheckableLinearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        if (!isChecked()) {
            setChecked(true);
        }
    }
}
