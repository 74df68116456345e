/*
 * Reads the merchant id from the intent and sets up a one-page pager holding a
 * MerchantNoteListFragment. It then requests the merchant's short profile, and setMerchant fills
 * the header and top bar from it. listFragment is captured in both getItem and instantiateItem, so
 * it points to the live fragment even when the FragmentManager restores one without calling
 * getItem. onSort needs that reference to re-sort the list. merchant stays null until the request
 * answers, and chat does nothing before then. The request's subscriber is kept so onDestroy can
 * end it.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.modules.services.MerchantHomeService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.PullToRefreshScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.api.NoteApi;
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

    /**
     * 0 when the intent has no "id" extra.
     */
    private long merchantId;
    private BaseServerMerchant merchant;
    /**
     * Null until the pager has created or restored its page.
     */
    private MerchantNoteListFragment listFragment;
    /**
     * "" is the default order; onSort toggles this value with "quality_score".
     */
    private String sort = "";
    /**
     * Kept so it can be unsubscribed in onDestroy.
     */
    private HljHttpSubscriber<BaseServerMerchant> merchantSub;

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
                // Called only when no saved fragment exists for the page.
                listFragment = MerchantNoteListFragment.newInstance(merchantId);
                return listFragment;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // super returns either the restored fragment or the one from getItem, so this
                // assignment covers both cases.
                Object item = super.instantiateItem(container, position);
                listFragment = (MerchantNoteListFragment) item;
                return item;
            }

            @Override
            public int getCount() {
                // The pager has a single page, so the tab indicator has one tab.
                return 1;
            }
        });
        // setMerchant runs on the main thread because NoteApi delivers there.
        merchantSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener((SubscriberOnNextListener<BaseServerMerchant>) this::setMerchant)
                .build();
        NoteApi.getMerchantSimpleInfo(merchantId)
                .subscribe(merchantSub);
    }

    /**
     * The header and the top bar: logo, name, level badge (grades 2 to 4), bond sign, score and
     * comment count, as the merchant homes show them.
     */
    private void setMerchant(BaseServerMerchant merchant) {
        this.merchant = merchant;
        // A single 50dp square crop path is shared by the header avatar and the top-bar avatar.
        int logoSize = CommonUtil.dp2px(this, 50);
        String logo = ImagePath.buildPath(merchant.getLogoPath())
                .width(logoSize)
                .height(logoSize)
                .cropPath();
        Glide.with(this)
                .load(logo)
                .into(imgMerchantAvatar);
        Glide.with(this)
                .load(logo)
                .into(imgMerchantAvatarTop);
        tvMerchantName.setText(merchant.getName());
        tvMerchantNameTop.setText(merchant.getName());
        int levelRes = 0;
        // Grade 3, for example, shows the level 3 icon. Grades outside 2 to 4 leave levelRes at 0,
        // and the badge is hidden.
        switch (merchant.getGrade()) {
            case 2:
                levelRes = R.mipmap.icon_merchant_level2_32_32;
                break;
            case 3:
                levelRes = R.mipmap.icon_merchant_level3_32_32;
                break;
            case 4:
                levelRes = R.mipmap.icon_merchant_level4_32_32;
                break;
        }
        if (levelRes != 0) {
            imgLevel.setVisibility(View.VISIBLE);
            imgLevel.setImageResource(levelRes);
        } else {
            imgLevel.setVisibility(View.GONE);
        }
        imgBond.setVisibility(merchant.isBondSign() ? View.VISIBLE : View.GONE);
        // Without comment statistics, the rating text is not changed.
        if (merchant.getCommentStatistics() != null) {
            tvRatting.setText(String.format("%s分",
                    CommonUtil.formatDouble2StringWithOneFloat(merchant.getCommentStatistics()
                            .getScore())));
        }
        // The comment count is followed by 评价.
        tvCommentCount.setText(String.format("%s评价", merchant.getCommentsCount()));
        // The merchant's data has no follower count.
        tvFollowCount.setVisibility(View.GONE);
    }

    void onBack() {
        onBackPressed();
    }

    /**
     * Toggles the notes between the quality order and the default one, as the merchant homes'
     * note sort does.
     */
    void onSort() {
        // "" turns into "quality_score" and the button becomes selected; tapping again goes back
        // to "" and unselected.
        sort = "quality_score".equals(sort) ? "" : "quality_score";
        tvSort.setSelected(!sort.isEmpty());
        // Before the page exists, only the stored sort and the button state change.
        if (listFragment != null) {
            listFragment.refresh(sort);
        }
    }

    void onRelatedWork() {
        // Opens the merchant's works list through ARouter, passing the merchant id as "id".
        ARouter.getInstance()
                .build("/merchant_lib/merchant_work_list_activity")
                .withLong("id", merchantId)
                .navigation(this);
    }

    void onChatMerchant() {
        // onChat needs the loaded merchant, so taps before the info request answers are ignored.
        if (merchant == null) {
            return;
        }
        // The ARouter provider lookup can return null, which is checked below.
        MerchantHomeService homeService = (MerchantHomeService) ARouter.getInstance()
                .build("/app_service/merchant_home")
                .navigation(this);
        if (homeService != null) {
            // The service is added as an observer of this activity's lifecycle before the chat is
            // started.
            getLifecycle().addObserver(homeService);
            homeService.onChat(this, merchant);
        }
    }

    void onGoShop() {
        // Opens the merchant's detail page with the same id.
        ARouter.getInstance()
                .build("/merchant_lib/merchant_detail_activity")
                .withLong("id", merchantId)
                .navigation(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the merchant request so setMerchant cannot run after the activity is destroyed.
        CommonUtil.unSubscribeSubs(merchantSub);
    }
}
