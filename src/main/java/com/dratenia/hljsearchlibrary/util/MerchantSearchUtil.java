/*
 * Lifecycle observer that holds one Rx subscription and unsubscribes it when the owning activity
 * is destroyed. The constructor registers with the lifecycle only if the context is a
 * FragmentActivity. For any other context no hook is added, so onDestroy then runs only if it is
 * called directly.
 */
package com.dratenia.hljsearchlibrary.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import rx.Subscription;

/**
 * <pre>
 *      DESC    : 商家搜索
 * </pre>
 */
public class MerchantSearchUtil implements LifecycleObserver {
    private Subscription subscription;

    public MerchantSearchUtil(Context context) {
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle()
                    .addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(subscription);
    }

}
