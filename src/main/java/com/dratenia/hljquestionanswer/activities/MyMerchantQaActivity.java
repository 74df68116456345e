/*
 * Shows two question lists, recommended and invited, as the pages of a ViewPager with a tab strip
 * above them. The adapter hands out the two fragments built with the activity, and the strip and
 * the pager keep each other in step: a tab change moves the pager, and a page change moves the
 * strip. The starting tab comes from the intent and is clamped into range before both are set.
 * dispatchRefresh reloads whichever of the fragments are attached at the time.
 */
package com.dratenia.hljquestionanswer.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljcommonviewlibrary.views.fragments.BaseListRefreshFragment;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.fragments.MyInvitationQaFragment;
import com.dratenia.hljquestionanswer.fragments.MyRecommendQuestionFragment;

/**
 * 商家的问答: the questions recommended to the merchant and those it is invited to answer. The
 * "position" extra picks the tab (past the last tab, the last one).
 */
@Route(path = "/question_answer_lib/my_merchant_qa_activity")
public class MyMerchantQaActivity extends HljBaseActivity {

    /**
     * Built once per activity instance and returned by getItem on every call; the order here is
     * the tab order and must match titles.
     */
    private final BaseListRefreshFragment[] fragments = {MyRecommendQuestionFragment
            .newInstance(), MyInvitationQaFragment.newInstance()};
    /**
     * Index-aligned with fragments. getPageTitle and the indicator both read it, so adding a tab
     * means adding to both arrays.
     */
    private final String[] titles = {"推荐问题", "邀请回答"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_merchant_qa___qa);
        setTitle(R.string.title_my_merchant_qa___qa);
        ViewPager viewPager = findViewById(R.id.view_pager);
        TabPageIndicator indicator = findViewById(R.id.indicator);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // page is held at the started state.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The indicator is given this titles array, not the pager adapter, so its tab labels come
        // from here.
        indicator.setPagerAdapter(titles);
        // Tab clicks drive the pager, and the listener below sends swipes back to the indicator,
        // so the two stay matched whichever one the user touches.
        indicator.setOnTabChangeListener(viewPager::setCurrentItem);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
        // Clamps the extra into 0..length-1. For example, 5 becomes 1 and -3 becomes 0, and a
        // missing extra gives the first tab.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0),
                fragments.length - 1));
        viewPager.setCurrentItem(position);
        indicator.setCurrentItem(position);
    }

    /**
     * A question followed in one tab shows in the others at their next load.
     */
    public void dispatchRefresh() {
        for (BaseListRefreshFragment fragment : fragments) {
            // Only fragments already attached are refreshed; refresh is not called on one the
            // adapter has not added yet.
            if (fragment.isAdded()) {
                fragment.refresh();
            }
        }
    }
}
