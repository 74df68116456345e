package com.dratenia.hljcmlwraplibrary.component.stick;

import android.content.Context;
import android.util.AttributeSet;

import com.dratenia.hljcommonlibrary.views.widgets.ScrollableLayout;

/**
 * The sticky-header scroll layout of CML pages (header scrolls away, then the inner list scrolls).
 */
public class CmlScrollableLayout extends ScrollableLayout {

    public CmlScrollableLayout(Context context) {
        super(context);
    }

    public CmlScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CmlScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
