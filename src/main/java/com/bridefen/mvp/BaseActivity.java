/*
 * Sets up presenter-backed activities through a fixed sequence of overridable hooks in onCreate:
 * presenter attach, app bar handling, layout, view binding, divider, view setup, optional loading
 * overlay, optional event bus subscription, intent data and screen fitting. Subclasses opt into
 * features through the isSupport flags. onFinish reads those flags again for teardown, so each
 * flag should return the same value for the activity's whole life. The BaseView methods move the
 * LoadSir overlay between loading, empty and success states, but only when loading is supported
 * and the service was registered. Returning true from isInitSelf skips both this setup and its
 * teardown.
 */
package com.bridefen.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.widget_master.loading.DefaultEmptyCallbackV2;
import com.dratenia.widget_master.loading.DefaultErrorCallbackV2;
import com.dratenia.widget_master.loading.DefaultLoadingCallbackV2;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseActivity<T extends BasePresenter> extends HljBaseActivity
        implements BaseContract.BaseView {

    protected Context mContext;
    protected Unbinder mBind;
    protected T mPresenter;
    protected LoadService mLoadService;
    private Subscription rxBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips everything below, including setContentView, so such a subclass must
        // build its own screen.
        if (isInitSelf()) return;
        // Subclasses assign mPresenter in setPresenter, which must run before attachView; if
        // mPresenter stays null, attach and detach are both skipped.
        setPresenter();
        mContext = this;
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // With no app bar, the inherited toolbar container is hidden and the action bar is unset.
        if (!isSupportAppBar()) {
            //取消掉默认的toolbar
            customRootView.appBarLayout.setVisibility(View.GONE);
            setSupportActionBar(null);
        }
        // The layout must be set before ButterKnife.bind, because binding looks views up in the
        // inflated hierarchy.
        setContentView(getContentLayout());
        if (isSupportButterKnife()) {
            mBind = ButterKnife.bind(this);
        }
        if (!isSupportDivideView()) {
            hideDividerView();
        }
        // setView runs after binding so that initView can use the bound fields.
        setView();
        // This runs after the views exist because LoadSir wraps the target view in its own layout,
        // and the overlay starts in the loading state.
        if (isSupportLoading()) {
            registerLoading();
        }
        if (isSupportRxBus()) {
            registerRxBus();
        }
        // Intent data is delivered last, after the views and subscriptions exist, so a subclass
        // can fill its views from it.
        Intent intent = getIntent();
        if (intent != null) {
            getData(intent);
        }

        fitScreen();

    }

    // 适配全面屏布局
    protected void fitScreen() {
    }

    protected void setView() {
        initView();
    }

    protected boolean isInitSelf() {
        return false;
    }

    protected void onReceiveRxEvent(RxEvent rxEvent) {
    }

    protected void setPresenter() {
    }

    protected boolean isSupportAppBar() {
        return true;
    }

    protected boolean isSupportDivideView() {
        return false;
    }

    protected void getData(Intent intent) {
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if (isInitSelf()) return;
        // Unbinding only happens when a binding was made, which mirrors the condition used in
        // onCreate.
        if (isSupportButterKnife() && mBind != null) {
            mBind.unbind();
        }
        if (isSupportRxBus()) {
            CommonUtil.unSubscribeSubs(rxBus);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected boolean isSupportButterKnife() {
        return true;
    }

    protected abstract void initView();

    protected abstract int getContentLayout();

    //沉浸式统一适配方法
    @Override
    public void setDefaultStatusBarPadding() {
        setActionBarPadding(BaseActivity.this, customRootView.drawerContentLayout);
    }

    /**
     * Registers the loading, empty and error callbacks, with loading as the default. The reload
     * listener forwards to onRequestReload, and transPortLoading passes the service on to the
     * subclass.
     */
    protected void registerLoading() {
        mLoadService = new LoadSir.Builder()
                .addCallback(new DefaultLoadingCallbackV2())
                .addCallback(new DefaultEmptyCallbackV2())
                .addCallback(new DefaultErrorCallbackV2())
                .setDefaultCallback(DefaultLoadingCallbackV2.class)
                .build()
                .register(getRegisterLoading(), view -> onRequestReload());
        transPortLoading(mLoadService);
    }

    /**
     * The default target is the window's content frame, so the overlay covers the whole layout.
     */
    protected View getRegisterLoading() {
        return findViewById(android.R.id.content);
    }

    protected void transPortLoading(LoadService loadService) {

    }

    protected boolean isSupportLoading() {
        return false;
    }

    protected void onRequestReload() {
    }

    @Override
    public void showLoading() {
        if (isSupportLoading()) {
            if (mLoadService != null) {
                mLoadService.showCallback(DefaultLoadingCallbackV2.class);
            }
        }
    }

    @Override
    public void hideLoading() {
        // The content frame is made visible again even when loading support is off, and only then
        // is the overlay switched to success.
        View contentView = findViewById(android.R.id.content);
        if (contentView.getVisibility() == View.GONE) {
            contentView.setVisibility(View.VISIBLE);
        }
        if (isSupportLoading()) {
            if (mLoadService != null) {
                mLoadService.showSuccess();
            }
        }
    }

    @Override
    public void showEmpty() {
        if (isSupportLoading()) {
            if (mLoadService != null) {
                mLoadService.showCallback(DefaultEmptyCallbackV2.class);
            }
        }
    }

    protected boolean isSupportRxBus() {
        return false;
    }

    private void registerRxBus() {
        // Any previous subscription is dropped first, so calling this again never stacks
        // listeners. Every RxEvent is delivered on the main thread, and subclasses filter them by
        // type.
        CommonUtil.unSubscribeSubs(rxBus);
        rxBus = RxBus.getDefault()
                .toObservable(RxEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxBusSubscriber<RxEvent>() {
                    @Override
                    protected void onEvent(RxEvent rxEvent) {
                        onReceiveRxEvent(rxEvent);
                    }
                });
    }
}
