package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The FlowLayout of the hotel and theme lists' mark chips.
 */
public class FlowLayout2 extends FlowLayout {

    private boolean expanded;
    private int lineLimit;

    /**
     * A tap on the view switches between all lines and the line limit last set, and tells the
     * listener the new state.
     */
    public void setEllipsizeView(View view, OnEllipsizeListener listener) {
        view.setOnClickListener(v -> {
            expanded = !expanded;
            super.setMaxLineCount(expanded ? 0 : lineLimit);
            if (listener != null) {
                listener.onEllipsize(expanded);
            }
        });
    }

    /**
     * Setting a limit collapses the layout to it again.
     */
    @Override
    public void setMaxLineCount(int maxLineCount) {
        lineLimit = maxLineCount;
        expanded = false;
        super.setMaxLineCount(maxLineCount);
    }

    public interface OnEllipsizeListener {
        void onEllipsize(boolean isExpand);
    }

    public FlowLayout2(Context context) {
        super(context);
    }

    public FlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
