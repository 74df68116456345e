/*
 * Base for pager pages that keeps one root view across view recreations and runs a one-time load
 * the first time the page becomes visible. onCreateView inflates getContentLayout only once and
 * later returns the cached view. onViewCreated then runs initView, getData with the arguments and
 * fitScreen on every view creation. Visibility reaches onFragmentVisibleChange from onViewCreated,
 * when no hint arrived after the view existed, or from setUserVisibleHint once a root view exists.
 * Subclasses overriding onLazyLoad must call super, or mHasLoadedOnce stays false and the load
 * repeats.
 */
package com.dratenia.hljcommonlibrary.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 懒加载 + 封装了onCreateView
 *
 */

public abstract class HljViewPagerLazyFragment extends ScrollAbleFragment {


    protected Context mContext;
    protected View mRootView;
    /**
     * 是否对用户可见
     **/
    private boolean isFragmentVisible;
    /**
     * 是否已加载过
     **/
    private boolean mHasLoadedOnce;
    /**
     * 是否已创建View
     **/
    private boolean mHasCreatedView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flags start cleared for each new instance; the cached mRootView is not reset here.
        mHasCreatedView = false;
        mHasLoadedOnce = false;
        isFragmentVisible = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // A reused view must be detached from its old parent first, because adding a view that
        // still has a parent throws IllegalStateException.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            mRootView = getRootView(inflater, container);
        }
        mContext = mRootView.getContext();
        return mRootView;
    }

    private View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getContentLayout(), container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(mRootView);
        getData(getArguments());
        fitScreen();
        // Only setUserVisibleHint sets mHasCreatedView, so this covers a page never hinted after
        // its view existed. getUserVisibleHint defaults to true, so such a page counts as visible.
        if (!mHasCreatedView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            changeToVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints before the first view creation are only stored by super; onViewCreated reads them
        // back through getUserVisibleHint.
        if (mRootView == null) {
            return;
        }
        mHasCreatedView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            changeToVisible();
            return;
        }
        // Hidden is reported only after visible was, so repeated false hints fire once. Repeated
        // true hints fire every time.
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    // 改成可见状态
    private void changeToVisible() {
        if (!mHasLoadedOnce) {
            onLazyLoad();
        }
    }

    /**
     * 懒加载
     */
    protected void onLazyLoad() {
        // Marks the page loaded so changeToVisible does not call this again for this instance.
        mHasLoadedOnce = true;
    }

    /**
     * 适配全面屏
     */
    protected void fitScreen() {

    }


    protected abstract int getContentLayout();

    protected void getData(Bundle bundle) {

    }

    protected abstract void initView(View rootView);


    protected void onFragmentVisibleChange(boolean isVisible) {

    }
}
