/*
 * Shows two swipeable pages of a hotel's photos under a tab strip; both pages use the intent's
 * "id", and only the first also gets "mark_id". onCreate reads the extras and hands them to a
 * two-page FragmentPagerAdapter. It then links the ViewPager and the TabPageIndicator both ways,
 * so a swipe moves the indicator and a tab tap moves the pager. The start page from "tab" is
 * applied last, after both listeners are in place.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.fragment.hotel.HotelDetailPhotoListFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.hotel.HotelPhotoAlbumFragment;

/**
 * A hotel's photos: its album (opened at the mark the caller was showing) and the photos its
 * guests posted with their comments; "tab" picks the page to open on.
 */
@Route(path = "/merchant_lib/hotel_detail_photo_activity")
public class HotelDetailPhotoActivity extends HljBaseActivity {

    /**
     * Page titles in page order; their count also fixes the number of pages, so another page needs
     * a title here and a branch in getItem.
     */
    private static final String[] TITLES = new String[]{"酒店相册", "网友晒图"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail_photo___mh);
        setTitle("酒店图片");
        // Missing extras read as 0 for the hotel id, the mark id and the tab.
        long id = getIntent().getLongExtra("id", 0);
        long markId = getIntent().getLongExtra("mark_id", 0);
        int tab = getIntent().getIntExtra("tab", 0);
        ViewPager viewPager = findViewById(R.id.view_pager);
        TabPageIndicator indicator = findViewById(R.id.indicator);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager(), id, markId);
        viewPager.setAdapter(adapter);
        indicator.setPagerAdapter(adapter);
        // A swipe only forwards the new position to the indicator, and a tab tap below only
        // forwards it to the pager, which keeps the two on the same page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
        indicator.setOnTabChangeListener(viewPager::setCurrentItem);
        // ViewPager clamps the index to the page range, so a tab of 5 opens the last page and a
        // negative tab opens the first.
        viewPager.setCurrentItem(tab);
    }

    private static class PhotoPagerAdapter extends FragmentPagerAdapter {
        private long id;
        private long markId;

        PhotoPagerAdapter(FragmentManager fm, long id, long markId) {
            super(fm);
            this.id = id;
            this.markId = markId;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
            // the position yet. Position 0 gets the album with the mark, and any other position
            // gets the guest photo list, which needs only the hotel id.
            return position == 0 ? HotelPhotoAlbumFragment.newInstance(id,
                    markId) : HotelDetailPhotoListFragment.newInstance(id);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
