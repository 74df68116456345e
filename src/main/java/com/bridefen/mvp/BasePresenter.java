package com.bridefen.mvp;

/**
 * Base of the presenters: holds the view (screen) it drives while the screen lives; the screen
 * attaches itself when created and detaches when destroyed.
 */
public class BasePresenter<V extends BaseContract.BaseView> {

    protected V mView;

    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        this.mView = (V) view;
    }

    public void detachView() {
        this.mView = null;
    }
}
