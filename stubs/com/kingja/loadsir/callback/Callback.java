package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the unserved LoadSir library (com.kingja.loadsir): one state page (loading, empty, error ...) that a
 * LoadService shows over the registered content. A subclass names its layout; a tap on the page reloads unless
 * onReloadEvent handles it.
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    /** Whether the content under this page stays visible while the page shows. */
    public boolean getSuccessVisible() {
        return false;
    }

    /** Returns true when the page handled the tap itself, so no reload is asked for. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public final View createView(Context context, OnReloadListener onReloadListener) {
        View view = View.inflate(context, onCreateView(), null);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(context, v) && onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
        return view;
    }
}
