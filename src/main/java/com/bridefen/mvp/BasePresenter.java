package com.bridefen.mvp;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: holds the view (screen) it drives while the screen lives; the screen
 * attaches itself when created and detaches when destroyed.
 */
public class BasePresenter<V extends BaseContract.BaseView> {

    protected V mView;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        this.mView = (V) view;
    }

    public void detachView() {
        this.mView = null;
        subscriptions.clear();
    }

    /**
     * Keeps a request of the screen's, to be cancelled when the screen detaches.
     */
    protected void addDisposable(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
