/*
 * Returns the pixel width the content would take using the TextView's paint, rounded to the
 * nearest int. Null or empty content gives 0.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class PaintUtil {

    public static int getTextViewWidth(TextView textView, String content) {
        float textWidth = TextUtils.isEmpty(content) ? 0 : textView.getPaint()
                .measureText(content);
        return Math.round(textWidth);
    }
}
