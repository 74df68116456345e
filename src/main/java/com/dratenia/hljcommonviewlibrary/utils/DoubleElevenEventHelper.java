/*
 * Watches the clipboard on behalf of a lifecycle owner. As a clipboard listener it only raises a
 * flag when the primary clip changes. As a lifecycle observer, on ON_DESTROY it cancels its HTTP
 * subscriber and unregisters itself from the clipboard service. The context is held through a weak
 * reference, so unregistering depends on that context still being alive.
 */
package com.dratenia.hljcommonviewlibrary.utils;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;

import java.lang.ref.WeakReference;

public class DoubleElevenEventHelper
        implements ClipboardManager.OnPrimaryClipChangedListener, LifecycleObserver {

    private HljHttpSubscriber subscriber;
    /**
     * Set by onPrimaryClipChanged and never reset in the shown code, so it means "changed at least
     * once" since this helper was created.
     */
    private boolean isClipBoardChanged = false;
    private boolean isCopied = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(subscriber);
        removeListener();
    }

    private WeakReference<Context> contextRef;

    @Override
    public void onPrimaryClipChanged() {
        // The clip contents are not read here; this only records that some change happened.
        isClipBoardChanged = true;
    }

    private DoubleElevenEventHelper() {
    }

    private void removeListener() {
        // When contextRef was never set or its context has been collected, the service lookup and
        // listener removal are skipped.
        Context context = contextRef == null ? null : contextRef.get();
        if (context != null) {
            ClipboardManager clipboardManager =
                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null)
                clipboardManager.removePrimaryClipChangedListener(this);
        }
    }

}
