package com.dratenia.hljcommonlibrary.views.widgets;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * An image inside text, centred on the line (hlj_widget's span with its centre alignment).
 */
public class HljImageSpan extends com.dratenia.hlj_widget.span.HljImageSpan {

    private static final int ALIGN_CENTER = 2;

    public HljImageSpan(Drawable drawable) {
        super(drawable, ALIGN_CENTER);
    }

    /**
     * A bitmap at its own size (e.g. a view drawn into a bitmap).
     */
    public HljImageSpan(Bitmap bitmap) {
        this(boundedDrawable(bitmap));
    }

    private static Drawable boundedDrawable(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(null, bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }
}
