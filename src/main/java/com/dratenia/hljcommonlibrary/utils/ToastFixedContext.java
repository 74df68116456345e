/*
 * Wraps the context handed to a Toast so that a BadTokenException thrown while its view is added
 * is caught instead of propagating. getApplicationContext returns a wrapper whose window service
 * is a WindowManager that forwards to the real one, guarding only addView. On a bad token the
 * error is logged and the listener, if set, is given the toast that failed.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class ToastFixedContext extends ContextWrapper {

    /**
     * Receives the wrapped toast when adding its view fails because of a bad window token.
     */
    public interface BadTokenListener {

        void onBadTokenOccurred(Toast toast);
    }

    @Nullable
    private BadTokenListener     mBadTokenListener;
    @NonNull
    private final  Toast mToast;

    ToastFixedContext(@NonNull Context base, @NonNull Toast toast) {
        super(base);
        this.mToast = toast;
    }

    @Override
    public Context getApplicationContext() {

        // A new wrapper is built on each call around the base context's application context, so
        // code fetching the window manager through it gets the guarded version.
        return new ToastFixedApplicationContextWrapper(this.getBaseContext().getApplicationContext());
    }

    private final class ToastFixedApplicationContextWrapper extends ContextWrapper {

        private ToastFixedApplicationContextWrapper(@NonNull Context context) {
            super(context);
        }

        @Override
        public Object getSystemService(@NonNull String name) {
            // Only the window service is replaced; a null window manager, like any other service
            // name, falls through to the wrapped context.
            if (Context.WINDOW_SERVICE.equals(name)) {
                WindowManager wm = (WindowManager) getBaseContext().getSystemService(
                        Context.WINDOW_SERVICE);
                if (wm != null) {
                    return new WindowManagerWrapper(wm);
                }
            }
            return super.getSystemService(name);
        }
    }

    private final class WindowManagerWrapper implements WindowManager {

        @NonNull
        private final WindowManager mBase;

        private WindowManagerWrapper(@NonNull WindowManager base) {
            this.mBase = base;
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            // Both catches swallow the error, so the view is not added and the caller continues;
            // the listener hears only about BadTokenException.
            try {
                this.mBase.addView(view, params);
            } catch (WindowManager.BadTokenException e) {
                Log.i("WindowManagerWrapper", "BadTokenException: " + e.getMessage());
                if (mBadTokenListener != null) {
                    mBadTokenListener.onBadTokenOccurred(mToast);
                }
            } catch (Throwable e) {
                Log.e("WindowManagerWrapper", e.getMessage());
            }
        }

        /**
         * The remaining methods forward straight to the real window manager without catching
         * anything.
         */
        @Override
        public void removeView(View view) {
            this.mBase.removeView(view);
        }

        @Override
        public void removeViewImmediate(View view) {
            this.mBase.removeViewImmediate(view);
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
            this.mBase.updateViewLayout(view, params);
        }

        @Override
        public Display getDefaultDisplay() {
            return this.mBase.getDefaultDisplay();
        }

        // Abstract in the platform's WindowManager (android-all); passed on like the rest.
        @Override
        public android.graphics.Region getCurrentImeTouchRegion() {
            return this.mBase.getCurrentImeTouchRegion();
        }

        @Override
        public void requestAppKeyboardShortcuts(
                WindowManager.KeyboardShortcutsReceiver receiver, int deviceId) {
            this.mBase.requestAppKeyboardShortcuts(receiver, deviceId);
        }
    }
}
