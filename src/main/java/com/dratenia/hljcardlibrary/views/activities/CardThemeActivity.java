/*
 * Shows a tabbed pager of card themes: it loads a list of marks from CardApi, builds one
 * CardThemeFragment per mark, and keeps a TabPageIndicator and a ViewPager in step. onCreate runs
 * initValues, initViews, registerRxBusEvent and initLoad in that order. A successful load fills
 * marks and calls initFragments, which styles the tabs and selects the page matching tabId through
 * getSelectItem. The MV flag forces tabId to -10, and onNewIntent repeats that rule so a reused
 * instance switches pages. A CREATE_CARD bus event closes the activity, and onFinish releases the
 * load and the bus subscription.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcardlibrary.HljCard;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.CardMarkHttpData;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.views.fragments.CardThemeFragment;
import com.dratenia.hljcommonlibrary.adapters.HljLazyPagerAdapter;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/card_base_lib/card_theme_activity")
public class CardThemeActivity extends HljBaseActivity {

    /**
     * When true, initValues and onNewIntent replace tabId with -10, so getSelectItem looks for a
     * mark whose local type or id is -10.
     */
    @Autowired(name = "arg_is_mv")
    boolean isMv;
    /**
     * Zero selects the first tab; any other value is matched against each mark's local type and
     * then its id.
     */
    @Autowired(name = "select_tab_id")
    long tabId;
    @BindView(R2.id.tab_indicator)
    TabPageIndicator tabIndicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    private User user;
    private Subscription rxCardEventSub;
    /**
     * Caches fragments by pager position so that getContentFragment returns the same instance on
     * later calls; the adapter fills it lazily.
     */
    private SparseArray<CardThemeFragment> fragments;
    /**
     * Stays null until the first load succeeds; getSelectItem copes with that through
     * getCollectionSize.
     */
    private List<Mark> marks;
    /**
     * Kept so initLoad can skip starting a second request while this one is live, and so onFinish
     * can cancel it.
     */
    private HljHttpSubscriber initSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate and setContentView, or the inflated layout
        // would not pick up the theme.
        if (HljCard.isMerchant()) {
            setTheme(R.style.CustomTitleNoDividerTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_theme_list___card);
        // Binding needs the layout already set, and every later step in onCreate uses the bound
        // views.
        ButterKnife.bind(this);
        initValues();
        initViews();
        registerRxBusEvent();
        // Runs last because its subscriber is wired to emptyView, progressBar and contentLayout,
        // which must already be bound.
        initLoad();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null == intent) {
            return;
        }
        // A reused instance reads the new flag and tab id, with the MV flag overriding the tab id
        // as in initValues.
        isMv = intent.getBooleanExtra("arg_is_mv", false);
        tabId = intent.getLongExtra("select_tab_id", 0);
        if (isMv) {
            tabId = -10;
        }
        // If marks has not loaded yet, this selects 0, and initFragments later reselects using the
        // updated tabId.
        viewPager.setCurrentItem(getSelectItem());
    }

    private void initValues() {
        fragments = new SparseArray<>();
        // Without an intent, isMv stays false and tabId stays 0, so the first tab is selected.
        if (getIntent() != null) {
            isMv = getIntent().getBooleanExtra("arg_is_mv", false);
            tabId = getIntent().getLongExtra("select_tab_id", 0);
            if (isMv) {
                // Example: arg_is_mv true with select_tab_id 5 gives tabId -10, so the id 5 is
                // ignored.
                tabId = -10;
            }
        }
    }

    private void initViews() {
        user = UserSession.getInstance()
                .getUser(this);
        // For card masters, swipe-back is enabled only when a user with a positive id is logged
        // in.
        if (HljCard.isCardMaster(CardThemeActivity.this)) {
            setSwipeBackEnable(user != null && user.getId() > 0);
        }
        // The OK button opens MyCardCollectActivity and is shown only to logged-in users with a
        // positive id who are not card masters.
        if (user != null && user.getId() > 0 && !HljCard.isCardMaster(CardThemeActivity.this)) {
            setOkText(R.string.title_activity_my_card_collect);
        } else {
            hideOkText();

        }
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        // Tapping the network error view retries the load; the guard in initLoad stops this from
        // stacking a second request on a live one.
        emptyView.setNetworkErrorClickListener(new HljEmptyView.OnNetworkErrorClickListener() {
            @Override
            public void onNetworkErrorClickListener() {
                initLoad();
            }
        });
        tabIndicator.setTabViewId(R.layout.menu_icon_primary_tab_widget___card);

        // The pager and the tab indicator each pass their selection to the other, so either one
        // can drive the current page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabIndicator.setCurrentItem(position);
            }
        });
        tabIndicator.setOnTabChangeListener(new TabPageIndicator.OnTabChangeListener() {
            @Override
            public void onTabChanged(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    public void onOkButtonClick() {
        startActivity(new Intent(CardThemeActivity.this, MyCardCollectActivity.class));
        super.onOkButtonClick();
    }

    private void registerRxBusEvent() {
        rxCardEventSub = RxBus.getDefault()
                .toObservable(CardRxEvent.class)
                .subscribe(new RxBusSubscriber<CardRxEvent>() {
                    @Override
                    protected void onEvent(CardRxEvent cardRxEvent) {
                        // Only CREATE_CARD is handled, by closing this screen; every other event
                        // type is ignored.
                        switch (cardRxEvent.getType()) {
                            case CREATE_CARD:
                                finish();
                                break;
                        }
                    }
                });
    }

    private void initLoad(){
        // A request starts only when initSub is null or already unsubscribed. Otherwise the call
        // does nothing.
        if (initSub==null||initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<CardMarkHttpData<List<Mark>>>() {
                        @Override
                        public void onNext(CardMarkHttpData<List<Mark>> cardMarkHttpData) {
                            marks = cardMarkHttpData.getData();
                            initFragments();
                        }
                    })
                    .setEmptyView(emptyView)
                    .setProgressBar(progressBar)
                    .setContentView(contentLayout)
                    .build();
            // The request runs on the io scheduler, and onNext runs on the main thread because
            // initFragments touches views.
            CardApi.getCardMarks()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(initSub);
        }
    }

    /**
     * Each successful load builds a fresh adapter over marks and hands the same adapter to both
     * the pager and the indicator, so their tab counts match.
     */
    private void initFragments() {
        SectionsPagerAdapter pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),
                marks);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setPagerAdapter(pagerAdapter);
        for (int i = 0; i < marks.size(); i++) {
            View view = tabIndicator.getTabView(i);
            Mark mark = marks.get(i);
            if (view != null) {
                View iv = view.findViewById(R.id.iv_tag);
                TextView tv = (TextView) view.findViewById(R.id.title);
                FrameLayout paddingLayout = (FrameLayout) view.findViewById(R.id.padding_layout);
                // The first tab gets 12dp of right padding and no title padding, and the last tab
                // gets 12dp of left padding. A middle tab changes only when its mark is MV: it
                // gets 12dp of left padding, a 5dp right margin on the title and a visible iv_tag.
                // Position is checked first, so an MV mark in the first or last slot gets only the
                // position padding. Example: with three marks and an MV mark in the middle, each
                // branch runs once.
                if (i == 0) {
                    paddingLayout.setPadding(0,
                            0,
                            CommonUtil.dp2px(CardThemeActivity.this, 12),
                            0);
                    tv.setPadding(0, 0, 0, 0);
                } else if (i == marks.size() - 1) {
                    paddingLayout.setPadding(CommonUtil.dp2px(CardThemeActivity.this, 12),
                            0,
                            0,
                            0);
                } else if (mark != null && mark.isMv()) {
                    paddingLayout.setPadding(CommonUtil.dp2px(CardThemeActivity.this, 12),
                            0,
                            0,
                            0);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv.getLayoutParams();
                    lp.setMargins(0, 0, CommonUtil.dp2px(CardThemeActivity.this, 5), 0);
                    tv.setLayoutParams(lp);
                    iv.setVisibility(View.VISIBLE);
                }
            }
        }
        // The page is selected only after the adapter is set, because the pager has no pages
        // before that.
        viewPager.setCurrentItem(getSelectItem());
    }

    /**
     * Scans marks in order and returns the first index whose local type or id equals tabId. It
     * returns 0 when tabId is 0, when marks is null or empty, or when nothing matches. Example:
     * tabId -10 with local types [0, -10] returns 1.
     */
    private int getSelectItem() {
        if (tabId == 0) {
            return 0;
        }
        for (int i = 0; i < CommonUtil.getCollectionSize(marks); i++) {
            Mark mark = marks.get(i);
            if (mark.getLocalType() == tabId) {
                return i;
            }
            if (mark.getId() == tabId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Releases the load and bus subscriptions as the activity finishes, so a late response or
        // a CREATE_CARD event does not reach it.
        CommonUtil.unSubscribeSubs(initSub,rxCardEventSub);
    }

    /**
     * Supplies one lazily created fragment per mark and holds its own reference to the list it was
     * given.
     */
    private class SectionsPagerAdapter extends HljLazyPagerAdapter {
        private List<Mark> marks;

        public SectionsPagerAdapter(FragmentManager fm, List<Mark> marks) {
            super(fm);
            this.marks = marks;
        }

        @Override
        public Fragment getContentFragment(int position) {
            // A cached fragment is reused. Otherwise a new one is built from the mark's id and
            // name, with flags derived from the local type: -9 sets the second argument, -8 passes
            // 1 as the third (otherwise 0), and -6 sets the fourth.
            CardThemeFragment cardThemeFragment = fragments.get(position);
            if (cardThemeFragment == null) {
                Mark mark = marks.get(position);
                int localType = mark.getLocalType();
                cardThemeFragment = CardThemeFragment.newInstance(mark.getId(),
                        localType == -9,
                        localType == -8 ? 1 : 0,
                        localType == -6,
                        mark.getName());
            }
            // Storing is repeated on a cache hit, which only rewrites the same entry.
            fragments.put(position, cardThemeFragment);
            return cardThemeFragment;
        }

        @Override
        public int getCount() {
            // Returns 0 when marks is null, so an empty pager is valid.
            return CommonUtil.getCollectionSize(marks);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return marks.get(position)
                    .getName();
        }
    }
}
