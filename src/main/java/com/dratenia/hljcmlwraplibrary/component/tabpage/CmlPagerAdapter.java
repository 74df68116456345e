/*
 * Supplies fragment pages and optional tab titles to a ViewPager from two lists that
 * setFragmentList sets together before triggering a refresh. Every page is reported as
 * POSITION_NONE, so on each refresh the pager drops and rebuilds its fragments and a new list
 * takes effect at once.
 */
package com.dratenia.hljcmlwraplibrary.component.tabpage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CmlPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titles;

    protected CmlPagerAdapter() {
        super(null);
    }

    public CmlPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> fragmentList, List<String> titles) {
        this.fragmentList = fragmentList;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }


    @Override
    public int getCount() {
        // A null list, as before setFragmentList is called, gives zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional, but when present they need an entry for every page index or get
        // throws.
        if (titles == null || titles.isEmpty()) {
            return null;
        }
        return titles.get(position);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
