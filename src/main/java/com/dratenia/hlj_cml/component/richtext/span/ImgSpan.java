/*
 * Inline image span whose drawable arrives later from the Weex drawable loader. getSize reserves
 * width pixels horizontally and a height of height above the baseline, and draw positions the
 * drawable vertically according to layoutType. Once both the drawable and the host view are known,
 * the drawable's callback is set to the view, and each newly set drawable invalidates the view so
 * it repaints.
 */
package com.dratenia.hlj_cml.component.richtext.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.view.View;

import com.taobao.weex.adapter.IDrawableLoader;

public class ImgSpan extends ReplacementSpan implements IDrawableLoader.StaticTarget {
    /**
     * 1 aligns the image top to the ascent, 2 aligns its bottom to the descent, and any other
     * value centres it.
     */
    private int layoutType;
    private int width;
    private int height;
    private View mView;
    private Drawable mDrawable;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Setting ascent and top to -height with zero descent makes the line tall enough for
            // the image, which sits entirely above the baseline.
            fm.ascent = -height;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return width;
    }

    @Override
    public void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint) {
        if (mDrawable == null) {
            return;
        }
        // save and restore undo the translation so text drawn after this span is not shifted.
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        switch (layoutType) {
            default:
                // center the drawable between ascent and descent, but keep it above bottom
                int transY = y + fm.ascent + ((fm.descent - fm.ascent) - mDrawable.getBounds()
                        .height()) / 2;
                // With bounds bottom 30 and line bottom 95, 30+70 overflows, so transY becomes 65
                // and the image ends at the line bottom.
                if (mDrawable.getBounds().bottom + transY > bottom) {
                    transY = bottom - mDrawable.getBounds().bottom;
                }
                canvas.translate(x, transY);
                break;
            case 1:
                transY = y + fm.ascent;
                canvas.translate(x, transY);
                break;
            case 2:
                transY = y + fm.descent - mDrawable.getBounds().bottom;
                canvas.translate(x, transY);
                break;
        }
        mDrawable.draw(canvas);
        canvas.restore();
    }

    public void setView(View v) {
        mView = v;
        setCallback();
    }

    @Override
    public void setDrawable(Drawable drawable, boolean resetBounds) {
        mDrawable = drawable;
        if (mDrawable != null && resetBounds) {
            // Bounds are reset only when requested; otherwise the bounds the drawable already has
            // are kept.
            mDrawable.setBounds(0, 0, width, height);
        }
        setCallback();
        if (mView != null) {
            mView.invalidate();
        }
    }

    /**
     * Needs both the drawable and the view, so it runs on setView and setDrawable and does nothing if either is
     * missing.
     */
    private void setCallback() {
        if (mDrawable != null && mView != null) {
            mDrawable.setCallback(mView);
        }
    }
}
