/*
 * Fits the drawable to the view's width and pins its bottom edge to the view's bottom, recomputing
 * the image matrix in setFrame whenever the view is given bounds.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image scaled to fill the view's width and aligned to its bottom (the top is cut off).
 */
public class ScaleBottomImageView extends AppCompatImageView {

    public ScaleBottomImageView(Context context) {
        this(context, null);
    }

    public ScaleBottomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            float scale = (float) (r - l) / drawable.getIntrinsicWidth();
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // Shifts the scaled image up by its overflow: a 1080×600 view with a 540×400 image
            // gives scale 2, a scaled height of 800 and a shift of −200, so the top 200 pixels are
            // cut off.
            matrix.postTranslate(0, (b - t) - drawable.getIntrinsicHeight() * scale);
            setImageMatrix(matrix);
        }
        return changed;
    }
}
