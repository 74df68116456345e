/*
 * Inflates and binds a fragment's layout, attaches its presenter, and tracks whether the fragment
 * is really visible to the user. onLazyLoad runs once per view lifetime, on the first real
 * visibility. Visibility changes arrive through setUserVisibleHint (paging), onHiddenChanged
 * (show/hide), onResume/onPause and the parent fragment. Each of these paths ends in
 * dispatchSupportVisible, which records the state in mIsSupportVisible and pushes it down to child
 * BaseFragments. A child is never marked visible while its parent BaseFragment reports invisible.
 * onDestroyView resets the first-visible flag, so a recreated view loads again.
 */
package com.bridefen.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseFragment<T extends BasePresenter> extends ScrollAbleFragment implements BaseContract.BaseView {


    protected Context mContext;
    private Unbinder mBind;
    protected T mPresenter;

    /**
     * Stays true until the first visible dispatch, and onDestroyView sets it back to true.
     */
    private boolean mIsFirstVisible = true;
    /**
     * Holds the last visibility dispatched; children read it through isSupportVisible.
     */
    private boolean mIsSupportVisible;
    /**
     * Guards setUserVisibleHint, which can arrive before the view exists; it is set in
     * onActivityCreated.
     */
    private boolean isViewCreated = false;

    private Subscription rxBus;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = getRootView(inflater, container);
        mContext = rootView.getContext();
        if (isSupportButterKnife()) {
            mBind = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    protected boolean isSupportButterKnife() {
        return true;
    }

    private View getRootView(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated with attachToRoot false because the fragment manager attaches it.
        return inflater.inflate(getContentLayout(),container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is set up per view and detached in onDestroyView, so it is attached again
        // on each recreation.
        setPresenter();
        if (mPresenter!=null){
            mPresenter.attachView(this);
        }
        initView(view);
        if (isSupportRxBus()) {
            registerRxBus();
        }
        Bundle argument = getArguments();
        // The arguments are passed as they are and may be null.
        getData(argument);

        //适配全面屏布局
        fitScreen();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        // !isHidden() default to be true
        if (!isHidden() && getUserVisibleHint()) {
            // A null parent passes this check. A parent that exists but is hidden or not
            // user-visible defers the dispatch; that parent pushes visibility down later through
            // dispatchChild.
            if (!isFragmentVisible(getParentFragment()) && getParentFragment() != null) {
                return;
            }
            safeDispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first visibility, resuming dispatches nothing. After it, returning from a
        // paused state re-dispatches true without running onLazyLoad again.
        if (!mIsFirstVisible) {
            if (!mIsSupportVisible && isFragmentVisible(this)) {
                dispatchSupportVisible(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsSupportVisible && isFragmentVisible(this)) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding before the first visibility is ignored by safeDispatchUserVisibleHint. Showing
        // dispatches true directly, which may trigger the lazy load.
        if (hidden) {
            safeDispatchUserVisibleHint(false);
        } else {
            dispatchSupportVisible(true);
        }
    }

    private boolean isFragmentVisible(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, only the hint is stored, and onActivityCreated reads it later.
        if (isViewCreated) {
            if (isVisibleToUser && !mIsSupportVisible) {
                safeDispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && mIsSupportVisible) {
                dispatchSupportVisible(false);
            }
        }
    }
    private void safeDispatchUserVisibleHint(boolean visible) {
        // Before the first visibility, a false dispatch is dropped, because nothing has been shown
        // yet.
        if (mIsFirstVisible) {
            if (!visible) {
                return;
            }
            dispatchSupportVisible(true);
        } else {
            dispatchSupportVisible(visible);
        }
    }

    private void dispatchSupportVisible(boolean visible) {
        // When becoming visible under an invisible parent, the dispatch is refused and the flag
        // stays false, so a later dispatch from the parent still goes through.
        if (visible && isParentInvisible()) {
            return;
        }
        // Repeated dispatches of the same state are dropped, so onLazyLoad and dispatchChild run
        // only on real changes.
        if (mIsSupportVisible == visible) {
            return;
        }
        // The state is stored before the children are dispatched, because each child's
        // isParentInvisible reads it.
        mIsSupportVisible = visible;

        if (visible) {
            if (mIsFirstVisible) {
                // The flag is cleared before onLazyLoad, so the load cannot run twice even if it
                // changes visibility.
                mIsFirstVisible = false;
                onLazyLoad();
            }
            dispatchChild(true);
        } else {
            dispatchChild(false);
        }
    }

    private void dispatchChild(boolean visible) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null) return;
        // Only children that are BaseFragments, not hidden and user-visible are updated.
        for (Fragment child : fragments) {
            if (child instanceof BaseFragment
                    && !child.isHidden()
                    && child.getUserVisibleHint()) {
                ((BaseFragment) child).dispatchSupportVisible(visible);
            }
        }
    }

    private boolean isParentInvisible() {
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            return false;
        }
        if (fragment instanceof BaseFragment) {
            BaseFragment supportFragment = (BaseFragment) fragment;
            return !supportFragment.isSupportVisible();
        }
        // For a parent that is not a BaseFragment, the framework's isVisible is used instead.
        return !fragment.isVisible();
    }

    public boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter!=null){
            mPresenter.detachView();
        }
        if (mBind != null) {
            mBind.unbind();
        }
        if (isSupportRxBus()) {
            CommonUtil.unSubscribeSubs(rxBus);
        }
        // Resetting these flags makes a recreated view wait for onActivityCreated and run its lazy
        // load again.
        mIsFirstVisible = true;
        isViewCreated = false;
    }

    /**
     * 触发懒加载
     */
    protected void onLazyLoad() {
    }

    protected abstract int getContentLayout();

    protected void setPresenter() {
    }

    protected boolean isSupportRxBus() {
        return false;
    }

    protected void onReceiveRxEvent(RxEvent rxEvent) {
    }

    protected abstract void initView(View view);

    protected void getData(Bundle bundle) {
    }

    /**
     * 适配全面屏布局层级
     */
    protected void fitScreen(){
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void refresh(Object... params) {

    }

    private void registerRxBus() {
        // Any previous subscription is dropped first. Events arrive on the main thread and go to
        // onReceiveRxEvent.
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
