package com.dratenia.hljcommonlibrary.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dratenia.hljcommonlibrary.views.fragments.HljLazyFragment;

/**
 * A pager of fragments that are only built when their page is first shown: each page holds a
 * HljLazyFragment that adds the content fragment (getContentFragment) when it becomes visible.
 */
public abstract class HljLazyPagerAdapter extends FragmentPagerAdapter {

    public HljLazyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        return HljLazyFragment.newInstance(getContentFragment(position));
    }

    public abstract Fragment getContentFragment(int position);
}
