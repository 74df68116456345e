package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * CheckableLinearLayoutGroup under the name the filter and report layouts use.
 */
public class CheckableLinearGroup extends CheckableLinearLayoutGroup {

    public CheckableLinearGroup(Context context) {
        super(context);
    }

    public CheckableLinearGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
