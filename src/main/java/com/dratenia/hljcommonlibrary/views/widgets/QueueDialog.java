package com.dratenia.hljcommonlibrary.views.widgets;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A dialog that waits its turn: while another QueueDialog shows, show() puts it in line, and it
 * shows when the ones before it are dismissed.
 */
public class QueueDialog extends Dialog {

    private static final Deque<QueueDialog> queue = new ArrayDeque<>();
    private static QueueDialog showing;

    public QueueDialog(Context context, int themeResId) {
        super(context, themeResId);
        super.setOnDismissListener(dialog -> showNext());
    }

    @Override
    public void show() {
        if (showing != null && showing != this && showing.isShowing()) {
            if (!queue.contains(this)) {
                queue.add(this);
            }
            return;
        }
        showing = this;
        super.show();
    }

    private static void showNext() {
        showing = null;
        QueueDialog next = queue.poll();
        if (next != null) {
            next.show();
        }
    }
}
