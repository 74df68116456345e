/*
 * Shows an HTML fragment as styled text in a text view, with links that respond to taps.
 */
package com.example.suncloud.hljweblibrary.utils.texthtml;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows an HTML fragment (text, links, simple formatting); links open on a tap.
 */
public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtmlText(String html) {
        // Null or empty input clears the text and returns before any movement method is set.
        if (TextUtils.isEmpty(html)) {
            setText(null);
            return;
        }
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        // Link movement makes the link spans produced by fromHtml react to taps; without it the
        // links would only be styled.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
