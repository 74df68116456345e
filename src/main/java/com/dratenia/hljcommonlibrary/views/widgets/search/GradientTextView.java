/*
 * Sets a LinearGradient running across the view's width as the text paint's shader. The gradient
 * is rebuilt whenever either colour or the view's size changes, so it always spans the current
 * width.
 */
package com.dratenia.hljcommonlibrary.views.widgets.search;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text painted with a colour gradient from left to right.
 */
public class GradientTextView extends AppCompatTextView {

    private int startColor;
    private int endColor;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        updateShader();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        updateShader();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    private void updateShader() {
        // Both colours 0, which is their default, removes the shader so the normal text colour
        // shows; if only one of them is 0, the gradient runs to or from transparent.
        if (startColor == 0 && endColor == 0) {
            getPaint().setShader(null);
        } else {
            // The width is kept at least 1 so a gradient can be built before layout; CLAMP holds
            // the end colours beyond the gradient's ends.
            getPaint().setShader(new LinearGradient(0,
                    0,
                    Math.max(1, getWidth()),
                    0,
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP));
        }
        invalidate();
    }
}
