package com.dratenia.hljcommonlibrary.utils;

import rx.Subscriber;

/**
 * Subscriber that ignores results; errors are only printed. Override the callbacks needed.
 */
public class EmptySubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
    }
}
