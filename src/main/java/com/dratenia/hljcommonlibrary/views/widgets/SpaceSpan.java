/*
 * Replaces the text it covers with a blank horizontal gap of space pixels: getSize reports that
 * width and draw paints nothing.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SpaceSpan extends ReplacementSpan {
    private int space;

    public SpaceSpan(int space) {
        this.space = space;
    }

    @Override
    public int getSize(
            @NonNull Paint paint,
            CharSequence text,
            int start,
            int end,
            @Nullable Paint.FontMetricsInt fm) {
        return space;
    }

    @Override
    public void draw(
            @NonNull Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            @NonNull Paint paint) {
        // Drawing nothing hides the covered characters, while their width still comes from
        // getSize.
        return;
    }
}
