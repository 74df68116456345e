package com.dratenia.hljcommonlibrary.rxbus;

import rx.Subscriber;

/**
 * Subscriber for RxBus events: each event goes to onEvent; an error is printed and ends the
 * subscription.
 */
public abstract class RxBusSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void onEvent(T t);
}
