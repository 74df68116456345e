/*
 * Pages a fixed fragment list with titles. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page reaches the resumed state.
 */
package com.dratenia.hljcommonlibrary.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonPagerAdapter2 extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titles;

    public CommonPagerAdapter2(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // A null list leaves the field null, and getCount then reports 0.
        if (fragmentList != null) {
            this.fragmentList = fragmentList;
        }
        this.titles = titles;
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is not empty it needs an entry for each page, since get is called without a
        // bounds check.
        if (titles == null || titles.isEmpty()) {
            return null;
        }
        return titles.get(position);
    }


}
