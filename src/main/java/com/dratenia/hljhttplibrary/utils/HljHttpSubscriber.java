/*
 * Drives a screen's loading views from an Rx request. onStart shows the progress bar and dialog,
 * and onNext, onCompleted, onError and onUnsubscribe each go through hideProgress, which hides
 * both and ends any pull to refresh. onNext chooses between content and empty view using
 * isDataEmpty, and onError chooses between empty view and network-error view by connectivity; each
 * then calls the matching listener. All options are set through Builder and copied in by the
 * private constructor. Error reporting comes from the HljHttpExceptionHandler base, which this
 * class shapes through getCustomHttpConfig.
 */
package com.dratenia.hljhttplibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dratenia.hljcommonlibrary.interfaces.HljRZData;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Collection;

/**
 * The subscriber of a screen's request: shows its progress bar or dialog while the request runs,
 * then the content, the empty view (no data) or the network-error view (failed request), ends a
 * pull to refresh, and hands the result to the screen's listeners. Errors are toasted by
 * HljHttpExceptionHandler unless toastHidden().
 */
public class HljHttpSubscriber<T> extends HljHttpExceptionHandler<T> {

    private View progressBar;
    private Dialog progressDialog;
    private HljEmptyView emptyView;
    private View contentView;
    private PullToRefreshBase pullToRefreshBase;
    private boolean dataNullable;
    private boolean toastHidden;
    private SubscriberOnNextListener<T> onNextListener;
    private SubscriberOnErrorListener onErrorListener;
    private SubscriberOnCompletedListener onCompletedListener;
    private Context context;
    private Throwable error;

    /**
     * Only Builder.build calls this. The context goes both to the base handler and to the
     * connectivity check in onError.
     */
    private HljHttpSubscriber(Builder<T> builder) {
        super(builder.context);
        context = builder.context;
        progressBar = builder.progressBar;
        progressDialog = builder.progressDialog;
        emptyView = builder.emptyView;
        contentView = builder.contentView;
        pullToRefreshBase = builder.pullToRefreshBase;
        dataNullable = builder.dataNullable;
        toastHidden = builder.toastHidden;
        onNextListener = builder.onNextListener;
        onErrorListener = builder.onErrorListener;
        onCompletedListener = builder.onCompletedListener;
    }

    public static Builder buildSubscriber(Context context) {
        return new Builder(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The isShowing check keeps a dialog that is already on screen from being shown a second
        // time.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        // Progress goes away on the first item, not only on completion, so a screen sees its data
        // without waiting for onCompleted.
        hideProgress();
        // Views switch only when an empty view was given; without one, the content view is never
        // toggled here.
        if (emptyView != null) {
            if (isDataEmpty(t)) {
                emptyView.showEmptyView();
                setContentVisible(false);
            } else {
                emptyView.hideEmptyView();
                setContentVisible(true);
            }
        }
        // A null result reaches the listener only after setDataNullable(true); otherwise null just
        // shows the empty view. An empty list, unlike null, is always passed on.
        if (onNextListener != null && (t != null || dataNullable)) {
            onNextListener.onNext(t);
        }
    }

    @Override
    public void onCompleted() {
        // hideProgress may already have run in onNext. Its checks make the second call harmless,
        // apart from another onRefreshComplete.
        hideProgress();
        if (onCompletedListener != null) {
            onCompletedListener.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is kept in a field because the parameterless onError below, which tells
        // the listener, has no other way to receive it.
        error = e;
        super.onError(e);
    }

    @Override
    protected void onError() {
        hideProgress();
        if (emptyView != null) {
            // With a connection, the failure shows the plain empty view; without one, it shows the
            // network-error view.
            if (CommonUtil.isNetworkConnected(context)) {
                emptyView.showEmptyView();
            } else {
                emptyView.showNetworkError();
            }
            // Content is hidden on every error, even when earlier data is already on screen.
            setContentVisible(false);
        }
        if (onErrorListener != null) {
            onErrorListener.onError(error);
        }
    }

    @Override
    protected HljCustomerHttpConfig getCustomHttpConfig() {
        // Only a toastHidden subscriber gives the base handler a config of its own; otherwise null
        // is returned.
        return toastHidden ? new HljCustomerHttpConfig(true, null) : null;
    }

    /**
     * Called when the request is dropped before it ends: takes the progress views down.
     */
    public void onUnsubscribe() {
        hideProgress();
    }

    /**
     * Empty means null, an HljRZData whose isEmpty is true, or an empty Collection. For example,
     * an empty ArrayList counts as empty, while a non-null object of any other type never does.
     */
    private boolean isDataEmpty(T t) {
        if (t == null) {
            return true;
        }
        if (t instanceof HljRZData) {
            return ((HljRZData) t).isEmpty();
        }
        return t instanceof Collection && ((Collection) t).isEmpty();
    }

    private void setContentVisible(boolean visible) {
        if (contentView != null) {
            contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shared by every ending path: onNext, onCompleted, onError and onUnsubscribe. Each view is
     * checked for null, so unset views are skipped.
     */
    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (pullToRefreshBase != null) {
            pullToRefreshBase.onRefreshComplete();
        }
    }

    public static class Builder<T> {
        private Context context;
        private View progressBar;
        private Dialog progressDialog;
        private HljEmptyView emptyView;
        private View contentView;
        private PullToRefreshBase pullToRefreshBase;
        private boolean dataNullable;
        private boolean toastHidden;
        private SubscriberOnNextListener<T> onNextListener;
        private SubscriberOnErrorListener onErrorListener;
        private SubscriberOnCompletedListener onCompletedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> setProgressBar(View progressBar) {
            this.progressBar = progressBar;
            return this;
        }

        public Builder<T> setProgressDialog(Dialog progressDialog) {
            this.progressDialog = progressDialog;
            return this;
        }

        /**
         * Builds the common progress dialog from the given context and stores it as if it had been
         * passed in directly.
         */
        public Builder<T> setProgressDialog(Context context) {
            return setProgressDialog(DialogUtil.createProgressDialog(context));
        }

        public Builder<T> setEmptyView(HljEmptyView emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public Builder<T> setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder<T> setPullToRefreshBase(PullToRefreshBase pullToRefreshBase) {
            this.pullToRefreshBase = pullToRefreshBase;
            return this;
        }

        public Builder<T> setDataNullable(boolean dataNullable) {
            this.dataNullable = dataNullable;
            return this;
        }

        /**
         * There is no setter that takes false, so once this is called, toasts stay hidden for this
         * builder.
         */
        public Builder<T> toastHidden() {
            this.toastHidden = true;
            return this;
        }

        public Builder<T> setOnNextListener(SubscriberOnNextListener<T> onNextListener) {
            this.onNextListener = onNextListener;
            return this;
        }

        public Builder<T> setOnErrorListener(SubscriberOnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Builder<T> setOnCompletedListener(
                SubscriberOnCompletedListener onCompletedListener) {
            this.onCompletedListener = onCompletedListener;
            return this;
        }

        public HljHttpSubscriber<T> build() {
            return new HljHttpSubscriber<>(this);
        }
    }
}
