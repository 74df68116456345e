package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.os.CountDownTimer;

/**
 * Timer of a merchant page's chat bubble. Started with isShow false it waits before asking for the
 * bubble (the listener hears true); started with isShow true it waits while the bubble shows and
 * then hides it (the listener hears false). overScrollDelta makes a waiting timer fire at once.
 */
public class ChatBubbleTimer extends CountDownTimer {

    public interface OnChatBubbleListener {
        void onShowChatBubble(boolean show);
    }

    private final boolean isShow;
    private final OnChatBubbleListener listener;
    private boolean finished;

    public ChatBubbleTimer(long millisInFuture, boolean isShow, OnChatBubbleListener listener) {
        super(millisInFuture, millisInFuture);
        this.isShow = isShow;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (finished) {
            return;
        }
        finished = true;
        if (listener != null) {
            listener.onShowChatBubble(!isShow);
        }
    }

    /**
     * The page was scrolled far enough: a timer that waits to show the bubble fires now.
     */
    public void overScrollDelta() {
        if (!isShow && !finished) {
            cancel();
            onFinish();
        }
    }
}
