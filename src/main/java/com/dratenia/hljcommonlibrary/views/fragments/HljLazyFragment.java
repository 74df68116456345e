/*
 * Placeholder fragment that delays adding its real content until it both has a view and is
 * visible. The content comes either straight from newInstance(Fragment) or from
 * HljLazyFragmentInterface.getContentFragment(position). onViewCreated and setUserVisibleHint both
 * call onLazyLoad, so whichever condition is met last adds the content as a child fragment tagged
 * lazy_content. Refresh and scrollable-view requests go on to the content only when it supports
 * them.
 */
package com.dratenia.hljcommonlibrary.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dratenia.hljcommonlibrary.R;

public class HljLazyFragment extends ScrollAbleFragment {


    private HljLazyFragmentInterface lazyFragmentInterface;
    /**
     * Set in onCreateView and cleared with isVisibleToUser in onDestroyView, so a recreated view
     * waits for a new visible hint before loading.
     */
    private boolean isViewCreated;
    private boolean isVisibleToUser;
    private Fragment contentFragment;
    /**
     * Index passed to the interface; it stays 0 unless setContentFragment gives another.
     */
    private int position;

    public static HljLazyFragment newInstance(@NonNull Fragment contentFragment) {
        HljLazyFragment lazyFragment = new HljLazyFragment();
        lazyFragment.setContentFragment(contentFragment);
        return lazyFragment;
    }

    public static HljLazyFragment newInstance(@NonNull HljLazyFragmentInterface lazyFragmentInterface,
            int position) {
        HljLazyFragment lazyFragment = new HljLazyFragment();
        lazyFragment.setContentFragment(lazyFragmentInterface, position);
        return lazyFragment;
    }

    public void setLazyFragmentInterface(
            HljLazyFragmentInterface lazyFragmentInterface) {
        this.lazyFragmentInterface = lazyFragmentInterface;
    }

    private void setContentFragment(@NonNull Fragment contentFragment) {
        this.contentFragment = contentFragment;
    }

    public void setContentFragment(
            @NonNull HljLazyFragmentInterface lazyFragmentInterface,
            int position) {
        this.lazyFragmentInterface = lazyFragmentInterface;
        this.position = position;
    }

    /**
     * Tries three sources in order: the held reference, then a child already restored under the
     * lazy_content tag, then a new fragment from the interface. Only the last step creates one,
     * and only for a non-negative position.
     */
    private Fragment getContentFragment() {
        if (contentFragment == null) {
            contentFragment = getChildFragmentManager().findFragmentByTag("lazy_content");
        }
        if (contentFragment == null && lazyFragmentInterface != null && position >= 0) {
            contentFragment = lazyFragmentInterface.getContentFragment(position);
        }
        return contentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        return inflater.inflate(R.layout.hlj_common_lazy_fragment___cm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        onLazyLoad();
    }

    private void onLazyLoad() {
        if (isVisibleToUser && isViewCreated) {
            contentFragment = getContentFragment();
            // isAdded stops the same content being added twice when onLazyLoad runs again, for
            // example on a repeated visible hint.
            if (contentFragment != null && !contentFragment.isAdded()) {
                FragmentTransaction trans = getChildFragmentManager().beginTransaction();
                trans.add(R.id.fragment_content, contentFragment, "lazy_content");
                // commitAllowingStateLoss does not throw if the host state is already saved, but
                // the add can then be lost when state is restored.
                trans.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Acts only when the held content is a RefreshFragment. Via the interface route that reference
     * is empty until onLazyLoad has resolved it.
     */
    @Override
    public void refresh(Object... params) {
        if (contentFragment instanceof RefreshFragment) {
            ((RefreshFragment) contentFragment).refresh(params);
        }
    }

    @Override
    public View getScrollableView() {
        if (contentFragment instanceof ScrollAbleFragment) {
            return ((ScrollAbleFragment) contentFragment).getScrollableView();
        }
        return null;
    }

    @Override
    public boolean isIgnore() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isVisibleToUser = false;
        isViewCreated = false;
    }

    public interface HljLazyFragmentInterface {
        Fragment getContentFragment(int position);
    }
}
