/*
 * Draws outlined text by keeping a hidden second TextView that is built from the same attributes
 * and mirrors this view's text, layout params, bounds and gravity. That second view is painted
 * first with a thick white stroked paint, and this view's normal text is drawn over it. Measure,
 * layout and draw each pass to the twin before running their own logic.
 */
package com.dratenia.hljmaplibrary.views.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {

    /**
     * Never attached to a parent; it is only measured, laid out and drawn by hand from this view's
     * callbacks.
     */
    private TextView backGroundText = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backGroundText = new TextView(context, attrs, defStyleAttr);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        backGroundText.setLayoutParams(layoutParams);
        super.setLayoutParams(layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence charSequence = backGroundText.getText();
        // Copies the text only when it differs, and the redraw request makes the outline follow
        // the new text.
        if (charSequence == null || !charSequence.equals(getText())) {
            backGroundText.setText(getText());
            postInvalidate();
        }
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        backGroundText.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reapplied on every draw, so the twin's gravity follows this view's current gravity.
        init();
        // The twin goes first, so its filled-and-stroked white glyphs end up beneath the normal
        // text and show only as a border.
        backGroundText.draw(canvas);
        super.onDraw(canvas);
    }

    public void init() {
        TextPaint textPaint = backGroundText.getPaint();
        textPaint.setStrokeWidth(8);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backGroundText.setTextColor(Color.parseColor("#ffffff"));
        backGroundText.setGravity(getGravity());
    }
}
