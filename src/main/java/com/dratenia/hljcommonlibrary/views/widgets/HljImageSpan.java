package com.dratenia.hljcommonlibrary.views.widgets;

import android.graphics.drawable.Drawable;

/**
 * An image inside text, centred on the line (hlj_widget's span with its centre alignment).
 */
public class HljImageSpan extends com.dratenia.hlj_widget.span.HljImageSpan {

    private static final int ALIGN_CENTER = 2;

    public HljImageSpan(Drawable drawable) {
        super(drawable, ALIGN_CENTER);
    }
}
