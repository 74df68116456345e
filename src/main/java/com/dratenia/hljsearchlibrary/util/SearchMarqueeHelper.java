/*
 * Lifecycle observer holding a marquee text view, a context, an HTTP subscriber, an interval
 * subscription and a weak reference to a click callback.
 */
package com.dratenia.hljsearchlibrary.util;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;

import java.lang.ref.WeakReference;

import rx.Subscription;

public class SearchMarqueeHelper implements LifecycleObserver {

    private HljHttpSubscriber inputSubscriber;
    private Subscription intervalSub;
    private TextView marqueeView;
    private Context context;
    private WeakReference<Object> itemClickCallBackWeakReference;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Cancels both subscriptions before dropping the view and context, so pending emissions
        // cannot reach them afterwards.
        CommonUtil.unSubscribeSubs(inputSubscriber, intervalSub);
        context = null;
        marqueeView = null;

        if (itemClickCallBackWeakReference != null) {
            // clear empties the weak reference itself; the field still points at the cleared
            // wrapper.
            itemClickCallBackWeakReference.clear();
        }
    }
}
