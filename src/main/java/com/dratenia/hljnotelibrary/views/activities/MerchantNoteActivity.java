package com.dratenia.hljnotelibrary.views.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.PullToRefreshScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.views.fragments.MerchantNoteListFragment;
import com.makeramen.rounded.RoundedImageView;

import butterknife.ButterKnife;

/**
 * A merchant's notes, opened from the merchant homes with the merchant's "id": one page of the
 * merchant's notes (MerchantNoteListFragment) under the tab indicator, and a way to the shop.
 */
public class MerchantNoteActivity extends HljBaseNoBarActivity {

    ImageView btnBack;
    RoundedImageView imgMerchantAvatarTop;
    TextView tvMerchantNameTop;
    LinearLayout merchantInfoTop;
    RelativeLayout actionLayout;
    RoundedImageView imgMerchantAvatar;
    TextView tvMerchantName;
    ImageView imgLevel;
    ImageView imgBond;
    TextView tvRatting;
    TextView tvCommentCount;
    TextView tvFollowCount;
    LinearLayout merchantInfoLayout;
    TabPageIndicator indicator;
    TextView tvSort;
    ViewPager viewPager;
    PullToRefreshScrollableLayout scrollableLayout;
    LinearLayout relatedWorkView;
    LinearLayout messageMerchantView;
    LinearLayout bottomLayout;
    TextView tvGoShop;

    private long merchantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_note___note);
        ButterKnife.bind(this);
        merchantId = getIntent().getLongExtra("id", 0);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return MerchantNoteListFragment.newInstance(merchantId);
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    void onBack() {
        onBackPressed();
    }

    void onSort() {}

    void onRelatedWork() {}

    void onChatMerchant() {}

    void onGoShop() {
        ARouter.getInstance()
                .build("/merchant_lib/merchant_detail_activity")
                .withLong("id", merchantId)
                .navigation(this);
    }
}
