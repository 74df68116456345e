/*
 * Sets the line height for a span of text, splitting the extra space evenly above and below the
 * glyphs.
 */
package com.dratenia.hljcardlibrary.utils;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class ExcludeInnerLineSpaceSpan implements LineHeightSpan {

    private final int lineHeight;

    public ExcludeInnerLineSpaceSpan(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void chooseHeight(
            CharSequence text,
            int start,
            int end,
            int spanstartv,
            int v,
            Paint.FontMetricsInt fm) {
        int totalHeight = fm.descent - fm.ascent;
        // Example: with lineHeight 60, ascent -40, descent 10, top -44 and bottom 12, totalHeight
        // is 50 and offset is 5 + (-6)/2 = 2.
        int offset = (lineHeight - totalHeight) / 2 + ((fm.top - fm.ascent) - (fm.bottom - fm.descent)) / 2;
        fm.top = fm.top - offset;
        fm.ascent = fm.ascent - offset;
        fm.bottom = fm.bottom + offset;
        fm.descent= fm.descent + offset;

    }
}
