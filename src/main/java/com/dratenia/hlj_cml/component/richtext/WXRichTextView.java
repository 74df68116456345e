/*
 * Weex text view that makes clickable spans respond to taps and binds image spans to itself. Down
 * and up touches are mapped from view coordinates to a character offset in the text layout; a down
 * on a clickable span selects its text, and an up triggers its click. Whenever a new layout is
 * set, every ImgSpan in its text gets this view so its drawable can redraw it once loaded.
 */
package com.dratenia.hlj_cml.component.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;

import com.dratenia.hlj_cml.component.richtext.span.ImgSpan;
import com.taobao.weex.ui.view.WXTextView;

public class WXRichTextView extends WXTextView {

    public WXRichTextView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (isEnabled() && getTextLayout() != null && getText() instanceof Spannable) {
            // Putting the call before the || makes updateSelection run even when the superclass
            // already consumed the event.
            handled = updateSelection(event, ((Spannable) getText())) || handled;
        }
        return handled;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        super.verifyDrawable(who);
        // Returning true accepts invalidation from any drawable, including ImgSpan drawables that
        // are not the view's own.
        return true;
    }

    @Override
    public void setTextLayout(Layout layout) {
        super.setTextLayout(layout);
        if (layout.getText() instanceof Spanned) {
            Spanned text = (Spanned) layout.getText();
            ImgSpan[] spans = text.getSpans(0, text.length(), ImgSpan.class);
            if (spans != null) {
                for (ImgSpan span : spans) {
                    span.setView(this);
                }
            }

        }
    }

    private boolean updateSelection(MotionEvent event, Spannable buffer) {
        int action = event.getActionMasked();
        // Move and cancel events return false here and leave any selection made on the down event.
        if (!(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)) {
            return false;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();
        // Converts to layout coordinates by removing padding and adding scroll; a tap at x=50 with
        // 10 left padding and no scroll hits layout x=40.
        x -= getPaddingLeft();
        y -= getPaddingTop();

        x += getScrollX();
        y += getScrollY();

        Layout layout = getTextLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // Start and end both equal off, so only spans covering that character are found; if
        // several match, the first wins.
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        if (spans.length != 0) {
            if (action == MotionEvent.ACTION_UP) {
                spans[0].onClick(this);
            } else {
                // current click event beginning,select the selection span
                Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(spans[0]),
                        buffer.getSpanEnd(spans[0]));
            }
            return true;
        } else {
            // A touch on plain text clears any selection left by an earlier down.
            Selection.removeSelection(buffer);
        }
        return false;
    }

}
