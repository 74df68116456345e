package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * QaFlowLayout2's mark list (its last child the "more" button) that can be opened to show every
 * line and closed back to its line limit.
 */
public class QaFlowMarkLayout extends QaFlowLayout2 {

    private int closedLineCount;
    private boolean open;

    public QaFlowMarkLayout(Context context) {
        this(context, null);
    }

    public QaFlowMarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        closedLineCount = getMaxLineCount();
    }

    @Override
    public void setMaxLineCount(int maxLineCount) {
        closedLineCount = maxLineCount;
        if (!open) {
            super.setMaxLineCount(maxLineCount);
        }
    }

    /**
     * Open: every line, with the button after the last mark. Closed: the line limit.
     */
    public void setOpen(boolean open) {
        this.open = open;
        setForceShowExpandButton(open);
        super.setMaxLineCount(open ? Integer.MAX_VALUE : closedLineCount);
    }
}
