/*
 * Gives a fixed list of fragments and optional titles to HljLazyPagerAdapter, which builds the
 * pages from getContentFragment. The page count is the size of the fragment list.
 */
package com.dratenia.hljcommonlibrary.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class CommonLazyPagerAdapter extends HljLazyPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titles;

    public CommonLazyPagerAdapter(
            FragmentManager fm,
            List<Fragment> fragmentList,
            List<String> titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getContentFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return CommonUtil.getCollectionSize(fragmentList);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list may be shorter than the fragment list; positions without a title fall
        // back to the base class title.
        if (titles != null && !titles.isEmpty() && position < titles.size()) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
