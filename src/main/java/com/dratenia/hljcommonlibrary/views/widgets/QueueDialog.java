/*
 * Shows dialogs one at a time through state shared by every instance. show() either displays the
 * dialog and records it in showing, or appends it to the queue when a different QueueDialog is
 * still visible. Each dismissal runs the caller's listener and then showNext, which skips queued
 * dialogs whose Activity is finishing and shows the next one.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A dialog that waits its turn: while another QueueDialog shows, show() puts it in line, and it
 * shows when the ones before it are dismissed.
 */
public class QueueDialog extends Dialog {

    private static final Deque<QueueDialog> queue = new ArrayDeque<>();
    private static QueueDialog showing;
    private DialogInterface.OnDismissListener userDismissListener;

    public QueueDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Registered on the superclass, so the overridden setOnDismissListener cannot replace it;
        // the caller's listener runs first, then the queue moves on.
        super.setOnDismissListener(dialog -> {
            if (userDismissListener != null) {
                userDismissListener.onDismiss(dialog);
            }
            showNext();
        });
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        userDismissListener = listener;
    }

    @Override
    public void show() {
        if (showing != null && showing != this && showing.isShowing()) {
            // The contains check keeps a waiting dialog from being queued twice when show() is
            // called on it again.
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
        while (next != null && isActivityGone(next.getContext())) {
            next = queue.poll();
        }
        if (next != null) {
            next.show();
        }
    }

    private static boolean isActivityGone(Context context) {
        // A dialog's context is often a wrapper around the Activity, so base contexts are
        // unwrapped until an Activity turns up; a context with no Activity in its chain counts as
        // still alive.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).isFinishing();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
