/*
 * Gives a pager one HotelThemeListFragment per theme, built from the theme's id, and uses the
 * theme's name as that page's title. The theme list is read again on every call, so the
 * HotelThemeList passed to the constructor must not be null, and a null theme list yields zero
 * pages.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelThemeList;
import com.dratenia.hljmerchanthomelibrary.views.fragment.hotel.HotelThemeListFragment;

public class HotelThemePagerAdapter extends FragmentPagerAdapter {

    private HotelThemeList hotelTheme;

    public HotelThemePagerAdapter(FragmentManager fm, HotelThemeList hotelTheme) {
        super(fm);
        this.hotelTheme = hotelTheme;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter only calls this when its fragment manager does not yet hold a
        // fragment for the position.
        return HotelThemeListFragment.newInstance(hotelTheme.getThemeList()
                .get(position)
                .getId());
    }

    @Override
    public int getCount() {
        return CommonUtil.getCollectionSize(hotelTheme.getThemeList());
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return hotelTheme.getThemeList()
                .get(position)
                .getName();
    }
}
