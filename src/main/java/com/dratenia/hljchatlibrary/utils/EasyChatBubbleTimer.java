package com.dratenia.hljchatlibrary.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Times the easy-chat bubble: a hidden bubble is shown when the time is up, or at once when the
 * page has been scrolled far enough; a shown bubble is hidden when its time is up.
 */
public class EasyChatBubbleTimer {

    public interface OnTimeUpListener {
        void onTimeUp(boolean show);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millis;
    private final boolean showing;
    private final OnTimeUpListener listener;
    private boolean done;
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    public EasyChatBubbleTimer(long millis, boolean showing, OnTimeUpListener listener) {
        this.millis = millis;
        this.showing = showing;
        this.listener = listener;
    }

    public void start() {
        handler.postDelayed(timeUp, millis);
    }

    public void cancel() {
        done = true;
        handler.removeCallbacks(timeUp);
    }

    /**
     * Scrolled past the threshold: a bubble waiting to show shows now; a shown one keeps its time.
     */
    public void overScrollDelta() {
        if (!showing) {
            handler.removeCallbacks(timeUp);
            finish();
        }
    }

    private void finish() {
        if (done) {
            return;
        }
        done = true;
        if (listener != null) {
            listener.onTimeUp(!showing);
        }
    }
}
