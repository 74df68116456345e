/*
 * Shows three tabbed pages of HotelCoverMangerFragment in a ViewPager linked to a
 * TabPageIndicator. Selection stays in sync both ways: swipes move the indicator, and tab taps
 * move the pager. Either way, the page now shown gets a setStatus call. The public setTopStatus
 * and hideStatus methods fill or hide the status TextView that sits above the pager.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.adapters.CommonLazyPagerAdapter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.views.fragment.hotel.HotelCoverMangerFragment;
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/merchant_lib/hotel_cover_manager_activity")
public class HotelCoverManagerActivity extends HljBaseActivity implements TabPageIndicator
        .OnTabChangeListener {
    @BindView(R2.id.indicator)
    TabPageIndicator indicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.tv_status)
    TextView tvStatus;

    /**
     * Built once by getPageFragments and read by index in both selection callbacks; its order
     * matches the title order in getPageTitles.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_manager_layout___mh);
        ButterKnife.bind(this);
        hideDividerView();
        // Runs after ButterKnife.bind so the indicator, pager and status views are already bound.
        initView();
    }

    private void initView() {
        indicator.setOnTabChangeListener(this);
        // Swipes reach this listener and tab taps reach onTabChanged; both call setStatus on the
        // page that becomes visible.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
                Fragment fragment = fragments.get(position);
                if (fragment instanceof HotelCoverMangerFragment) {
                    ((HotelCoverMangerFragment) fragment).setStatus();
                }

            }

        });
        // getPageFragments runs here, so fragments is filled before any selection callback can
        // index into it.
        CommonLazyPagerAdapter adapter = new CommonLazyPagerAdapter(
                getSupportFragmentManager(),
                getPageFragments(),
                getPageTitles());
        viewPager.setAdapter(adapter);
        // The indicator shares the pager's adapter, so its tabs take their titles from
        // getPageTitles.
        indicator.setPagerAdapter(adapter);
    }

    private List<String> getPageTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("外观环境");
        titles.add("大堂");
        titles.add("视频");
        return titles;
    }

    private List<Fragment> getPageFragments() {
        // The list is created only when it is null or empty, so repeated calls return the same
        // fragment instances.
        if (CommonUtil.isCollectionEmpty(fragments)) {
            fragments = new ArrayList<>();
            // Three pages in total, each built from a different int argument, in the same order as
            // the titles.
            fragments.add(HotelCoverMangerFragment.newInstance(4));
            fragments.add(HotelCoverMangerFragment.newInstance(5));
            fragments.add(HotelCoverMangerFragment.newInstance(10));
        }

        return fragments;
    }

    /**
     * ReviewHelper turns the status code and reason into the banner text and visibility of
     * tvStatus.
     */
    public void setTopStatus(int status, String reason) {
        ReviewHelper.setViewText(status, reason, tvStatus);
    }

    public void hideStatus() {
        tvStatus.setVisibility(View.GONE);
    }

    @Override
    public void onTabChanged(int index) {
        viewPager.setCurrentItem(index);
        Fragment fragment = fragments.get(index);
        if (fragment instanceof HotelCoverMangerFragment) {
            ((HotelCoverMangerFragment) fragment).setStatus();
        }
    }
}
