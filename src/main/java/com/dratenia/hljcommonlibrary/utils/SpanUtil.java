package com.dratenia.hljcommonlibrary.utils;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.CharacterStyle;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Styled text: highlighted search matches (the server marks them with &lt;em&gt; tags), images
 * and colours inside text.
 */
public class SpanUtil {

    private static final Pattern EM_PATTERN = Pattern.compile("<em>(.*?)</em>");

    /**
     * Drops the &lt;em&gt; tags of text and colours what they held.
     */
    public static SpannableStringBuilder replaceSearchRegex(String text, int color) {
        return replaceSearchRegex(text, new ForegroundColorSpan(color));
    }

    /**
     * Drops the &lt;em&gt; tags of text and gives what they held each of the spans.
     */
    public static SpannableStringBuilder replaceSearchRegex(String text, CharacterStyle... spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        Matcher matcher = EM_PATTERN.matcher(text);
        int last = 0;
        while (matcher.find()) {
            builder.append(text, last, matcher.start());
            int start = builder.length();
            builder.append(matcher.group(1));
            for (CharacterStyle span : spans) {
                builder.setSpan(CharacterStyle.wrap(span),
                        start,
                        builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = matcher.end();
        }
        builder.append(text, last, text.length());
        return builder;
    }

    public static void setForegroundColorSpace(
            SpannableStringBuilder builder,
            int start,
            int end,
            ForegroundColorSpan span,
            int flags) {
        if (start >= 0 && end <= builder.length() && start < end) {
            builder.setSpan(span, start, end, flags);
        }
    }

    /**
     * Shows text in the view with the characters from start to end in the colour.
     */
    public static void setForegroundColorSpace(
            TextView textView, CharSequence text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        setForegroundColorSpace(builder,
                start,
                end,
                new ForegroundColorSpan(color),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    public static void setClickSpan(
            SpannableStringBuilder builder, int start, int end, ClickableSpan span, int flags) {
        if (start >= 0 && end <= builder.length() && start < end) {
            builder.setSpan(span, start, end, flags);
        }
    }

    /**
     * Draws drawable over start..end, drawableHeight high (width kept in proportion) and moved
     * down to the middle of a line lineHeight high; verticalAlignment is an ImageSpan alignment,
     * left is space before the image.
     */
    public static void setDrawableSpan(
            SpannableStringBuilder builder,
            int start,
            int end,
            Drawable drawable,
            int verticalAlignment,
            int left,
            int drawableHeight,
            int lineHeight,
            int flags) {
        if (drawable == null || start < 0 || end > builder.length() || start >= end) {
            return;
        }
        int width = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicWidth() *
                drawableHeight / drawable.getIntrinsicHeight() : drawableHeight;
        int top = Math.max(0, (lineHeight - drawableHeight) / 2);
        drawable.setBounds(left, top, left + width, top + drawableHeight);
        builder.setSpan(new ImageSpan(drawable, verticalAlignment), start, end, flags);
    }

    /**
     * Sets text on textView with the spans over start..end.
     */
    public static void setStyleSpan(
            TextView textView, CharSequence text, int start, int end, Object... spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (start >= 0 && end <= builder.length() && start < end) {
            for (Object span : spans) {
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
    }

    /**
     * A price whose decimals (from the point on) are size px.
     */
    public static CharSequence createDecimalPointText(String text, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int point = builder.toString()
                .indexOf('.');
        if (point >= 0) {
            builder.setSpan(new AbsoluteSizeSpan(size),
                    point,
                    builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
