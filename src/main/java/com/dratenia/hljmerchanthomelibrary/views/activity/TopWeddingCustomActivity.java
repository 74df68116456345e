/*
 * Shows a page built from a header list and a tab pager of list fragments, one fragment per label,
 * both filled from two network calls combined into one result. onCreate binds the views, reads its
 * starting state (propertyId, the notice badge helper, and the last video and planner ids), wires
 * the views, then starts the load. initLoad fetches the page index and the top content together.
 * On success it fills the adapter, rebuilds the tabs and stores the last video and planner ids, so
 * the next request sends them back. The app bar's scroll offset drives the action bar's opacity
 * and decides when pull-to-refresh may start.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshLayout;
import com.dratenia.hljcommonlibrary.adapters.HljLazyStatePagerAdapter;
import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.NoticeService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.entities.HljHttpResultZip;
import com.dratenia.hljhttplibrary.entities.HljRZField;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnErrorListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.TopWeddingAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingVideoViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.PlanHome;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWedding;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingMerchant;
import com.dratenia.hljmerchanthomelibrary.views.fragment.topwedding.TopWeddingListFragment;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 高端婚庆定制活动
 */
@Route(path = "/merchant_lib/top_wedding_custom_activity")
public class TopWeddingCustomActivity extends HljBaseNoBarActivity implements AppBarLayout
        .OnOffsetChangedListener,
        PullToRefreshBase.OnRefreshListener<RecyclerView>,
        TopWeddingVideoViewHolder.OnFollowClickListener {


    @BindView(R2.id.appbar)
    AppBarLayout appbar;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.action_holder_layout)
    RelativeLayout actionHolderLayout;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.btn_finish)
    ImageView btnFinish;
    @BindView(R2.id.btn_message)
    ImageView btnMessage;
    @BindView(R2.id.msg_notice)
    View msgNotice;
    @BindView(R2.id.msg_count)
    TextView msgCount;
    @BindView(R2.id.message_item_layout)
    FrameLayout messageItemLayout;
    @BindView(R2.id.action_layout)
    RelativeLayout actionLayout;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R2.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.indicator)
    TabPageIndicator indicator;
    @BindView(R2.id.viewpager)
    ViewPager viewPager;
    @BindView(R2.id.tv_feeds_title)
    TextView tvFeedsTitle;
    /**
     * Header poster from the last successful load; a non-empty path makes the action bar start
     * transparent over the content.
     */
    private Poster poster;

    /**
     * Sent with both requests, passed to the adapter and to every tab fragment, and used by
     * setTabText to pick the titles.
     */
    @Autowired(name = "propertyId")
    int propertyId;
    protected Handler mHandler;

    /**
     * Tab labels from the last load, with the added id-0 label first; the pager adapter reads ids
     * and names from it by position.
     */
    private List<Label> labels;
    /**
     * Fragment cache keyed by tab position; cleared whenever the tabs are rebuilt, so fragments
     * made for old labels are not reused.
     */
    private SparseArray<ScrollAbleFragment> fragments;
    private SectionsPagerAdapter pagerAdapter;
    /**
     * Page load in flight; unsubscribed before each new load and on finish, so only the latest
     * response fills the views.
     */
    private HljHttpSubscriber initSub;
    private NoticeService.BaseNoticeUtil noticeUtil;

    /**
     * Latest AppBarLayout vertical offset: 0 when fully expanded, negative as it collapses.
     */
    private int appBarOffset;
    /**
     * Screen width in pixels, used as the scroll distance over which the action bar fades in.
     */
    private int width;
    /**
     * Alpha last applied to the action bar, starting at 0; lets setActionBarAlpha skip repeated
     * values.
     */
    private float barAlpha;
    private LinearLayoutManager layoutManager;
    /**
     * True while a pull or retry load runs, so that load shows no full-screen progress bar; reset
     * after success.
     */
    private boolean isRefresh;
    /**
     * These two ids are restored from SharedPreferences, sent with the next top-content request
     * and overwritten after each successful load.
     */
    private long lastVideoId;
    private long lastPlannerId;
    private TopWeddingAdapter topWeddingAdapter;
    /**
     * Follow request in flight; further follow taps are ignored until it completes.
     */
    private HljHttpSubscriber followSubscriber;
    /**
     * Label id marked selected after each load; it starts at 0, which matches the added first
     * label.
     */
    private long currentMarkId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_wedding_custom);
        // Views must be bound before initValue, which hands msgCount and msgNotice to the notice
        // service.
        ButterKnife.bind(this);
        SystemUiCompat.setLightStatusBar(this, false);
        setActionBarPadding(actionHolderLayout);
        // initValue runs before initView because the adapter takes propertyId, and initView runs
        // before initLoad because the load's subscriber uses refreshLayout, the adapter and the
        // empty view.
        initValue();
        initView();
        initLoad();
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setItemAnimator(null);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setFocusable(false);
        topWeddingAdapter = new TopWeddingAdapter(this);
        topWeddingAdapter.setPropertyId(propertyId);
        topWeddingAdapter.setLifecycle(getLifecycle());
        topWeddingAdapter.setOnFollowClickListener(this);
        recycleView.setAdapter(topWeddingAdapter);
        // A retry from the error view reloads as a refresh, so no full-screen progress bar is
        // shown.
        emptyView.setNetworkErrorClickListener(() -> onRefresh(null));
        appbar.addOnOffsetChangedListener(this);
        setSwipeBackEnable(false);
        // Pull-to-refresh may start only while the app bar is fully expanded, that is, at offset
        // 0.
        refreshLayout.setOnReadyForPullStartListener(() -> appBarOffset == 0);
        refreshLayout.setOnRefreshListener(base -> {
            isRefresh = true;
            initLoad();
        });
    }

    private void initValue() {
        this.width = CommonUtil.getDeviceSize(this).x;
        NoticeService noticeService = (NoticeService) ARouter.getInstance()
                .build("/app_service/notice")
                .navigation();
        // The notice service may not be found; then noticeUtil stays null and onResume and onPause
        // skip it.
        if (noticeService != null) {
            noticeUtil = noticeService.onNoticeInit(this, msgCount, msgNotice);
        }
        // This overwrites any injected value: with the extra missing, propertyId becomes 2.
        if (getIntent() != null) {
            propertyId = getIntent().getIntExtra("propertyId", 2);
        }
        mHandler = new Handler();
        fragments = new SparseArray<>();
        // Ids saved by an earlier session, 0 on first run.
        lastVideoId = SPUtils.getLong(this, "sp_last_video_id", 0);
        lastPlannerId = SPUtils.getLong(this, "sp_last_planner_id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (noticeUtil != null) {
            noticeUtil.onResume();
        }
        // The recycler is registered with the video visibility tracker only while resumed and
        // removed again in onPause.
        ListVideoVisibleTracker.setScreenView(recycleView);
        ListVideoVisibleTracker.addScrollView(recycleView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (noticeUtil != null) {
            noticeUtil.onPause();
        }
        ListVideoVisibleTracker.removeScreenView(recycleView);
        ListVideoVisibleTracker.removeScrollView(recycleView);
    }

    private void setTabText() {
        // Old fragments are dropped because their positions now belong to the new label list.
        fragments.clear();

        // propertyId 13 changes both the page title and the feed heading; 6 changes only the page
        // title; every other value uses the default pair.
        if (propertyId == 13) {
            tvFeedsTitle.setText("高端宴会厅");
            tvTitle.setText("高端酒店定制");
        } else {
            if (propertyId == 6) {
                tvTitle.setText("高端婚摄定制");
            } else {
                tvTitle.setText("高端婚礼定制");
            }
            tvFeedsTitle.setText("高定案例");
        }

        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Pager and indicator are kept in sync both ways: page swipes move the indicator, and tab
        // taps move the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
        viewPager.setAdapter(pagerAdapter);
        indicator.setTabViewId(R.layout.item_top_wedding_tab___mh);
        indicator.setPagerAdapter(pagerAdapter);
        // Each rebuild returns to the first tab, the added id-0 label.
        viewPager.setCurrentItem(0);
        indicator.setCurrentItem(0);
        indicator.setOnTabChangeListener(new TabPageIndicator.OnTabChangeListener() {
            @Override
            public void onTabChanged(int index) {
                viewPager.setCurrentItem(index);
            }
        });
    }

    private void initLoad() {
        // Cancels any earlier load so an older response cannot overwrite this one.
        CommonUtil.unSubscribeSubs(initSub);
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                    @Override
                    public void onNext(ResultZip resultZip) {
                        TopWedding topWedding = resultZip.topWedding;
                        PlanHome planHome = resultZip.planHome;
                        poster = planHome.getPoster();
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup
                                .MarginLayoutParams) recycleView.getLayoutParams();
                        // With a poster image the list starts at the top edge under a transparent
                        // bar; without one the list is pushed below an opaque bar by 44dp plus the
                        // status bar height.
                        if (poster != null && !CommonUtil.isEmpty(poster.getPath())) {
                            setActionBarAlpha(0);
                            layoutParams.topMargin = 0;
                        } else {
                            setActionBarAlpha(1);
                            layoutParams.topMargin = CommonUtil.dp2px(TopWeddingCustomActivity.this,
                                    44) + CommonUtil.getStatusBarHeight(TopWeddingCustomActivity
                                    .this);
                        }
                        recycleView.setLayoutParams(layoutParams);
                        labels = planHome.getLabels();
                        topWeddingAdapter.setPlanHome(planHome);
                        topWeddingAdapter.setVideos(topWedding.getVideos());
                        topWeddingAdapter.setPosters(topWedding.getPoster());
                        topWeddingAdapter.setPlanners(topWedding.getPeople());
                        topWeddingAdapter.setTopStarCases(topWedding.getStarCase());
                        // Tabs are rebuilt after labels is replaced, since the pager adapter reads
                        // labels directly.
                        setTabText();
                        // Stores the id of the last video: for videos [a, b, c] it stores c's id,
                        // which the next getTop call sends as lastVideoId; an empty list keeps the
                        // previous id.
                        if (!CommonUtil.isCollectionEmpty(topWedding.getVideos())) {
                            lastVideoId = topWedding.getVideos()
                                    .get(topWedding.getVideos()
                                            .size() - 1)
                                    .getId();
                            SPUtils.put(TopWeddingCustomActivity.this, "sp_last_video_id", lastVideoId);
                        }
                        // Same rule for planners, whose last id is sent as lastPlannerId.
                        if (!CommonUtil.isCollectionEmpty(topWedding.getPeople())) {
                            lastPlannerId = topWedding.getPeople()
                                    .get(topWedding.getPeople()
                                            .size() - 1)
                                    .getId();
                            SPUtils.put(TopWeddingCustomActivity.this,
                                    "sp_last_planner_id",
                                    lastPlannerId);
                        }
                        isRefresh = false;
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                })
                .setPullToRefreshBase(refreshLayout)
                .setProgressBar(isRefresh ? null : progressBar)
                .setContentView(recycleView)
                .setEmptyView(emptyView)
                .setOnErrorListener(new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object o) {
                        // On failure the bar is made opaque so the title and buttons stay visible,
                        // and the refresh area is hidden.
                        setActionBarAlpha(1);
                        refreshLayout.setVisibility(View.GONE);
                    }
                })
                .build();
        // The index response is changed so its label list always starts with an added label of id
        // 0.
        Observable<PlanHome> homeOb = MerchantApi.getHighWeddingIndex(propertyId)
                .map(new Func1<PlanHome, PlanHome>() {
                    @Override
                    public PlanHome call(PlanHome planHome) {
                        List<Label> labelList = planHome.getLabels();
                        // When the helper reports the label list empty, a new list is used so the
                        // added label can still be inserted; that list then holds only the added
                        // label.
                        if (CommonUtil.isCollectionEmpty(labelList)) {
                            labelList = new ArrayList<>();
                        }

                        Label label = new Label();
                        label.setId(0);
                        label.setSelected(true);
                        label.setName("推荐");
                        labelList.add(0, label);
                        // This loop sets the selection for every label, overriding the
                        // setSelected(true) above: with currentMarkId 0, only labels with id 0 end
                        // up selected.
                        for (Label item : labelList) {
                            item.setSelected(item.getId() == currentMarkId);
                        }
                        planHome.setLabels(labelList);
                        return planHome;
                    }
                });
        Observable<TopWedding> topObb = MerchantApi.getTop(propertyId,
                lastVideoId,
                lastPlannerId);
        // zip emits once, after both requests have succeeded; an error in either goes to initSub's
        // error path.
        Observable.zip(homeOb, topObb, new Func2<PlanHome, TopWedding, ResultZip>() {
            @Override
            public ResultZip call(PlanHome t1, TopWedding t2) {
                return new ResultZip(t1, t2);
            }
        })
                .subscribe(initSub);
    }

    /**
     * Pairs both responses for a single onNext; both fields carry HljRZField for the result-zip
     * base class.
     */
    class ResultZip extends HljHttpResultZip {
        @HljRZField
        PlanHome planHome;
        @HljRZField
        TopWedding topWedding;

        public ResultZip(PlanHome planHome, TopWedding topWedding) {
            this.planHome = planHome;
            this.topWedding = topWedding;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Pull-to-refresh and the empty view's retry both reach this path.
        isRefresh = true;
        initLoad();
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        appBarOffset = verticalOffset;
        // Alpha grows linearly over one screen width of scroll: width 1080 and offset -270 give
        // 0.25, and once the offset reaches the width the bar is fully opaque.
        if (width > Math.abs(verticalOffset)) {
            setActionBarAlpha((float) Math.abs(verticalOffset) / width);
        } else {
            setActionBarAlpha(1);
        }
    }

    @Override
    public void onFollow(TopWeddingMerchant merchant, TextView tvEnter) {
        // Proceeds only when the login/bind check passes.
        if (AuthUtil.loginBindCheck(this)) {
            // A request that is still running blocks repeated taps.
            if (followSubscriber != null && !followSubscriber.isUnsubscribed()) {
                return;
            }
            followSubscriber = HljHttpSubscriber.buildSubscriber(this)
                    .setProgressDialog(DialogUtil.createProgressDialog(this))
                    .setOnNextListener(new SubscriberOnNextListener() {
                        @Override
                        public void onNext(Object data) {
                            // Updates the model and the button text in place, without reloading
                            // the list.
                            merchant.setFollow(true);
                            tvEnter.setText("进店");
                            ToastUtil.showCustomToast(TopWeddingCustomActivity.this,
                                    R.string.msg_success_to_follow___cm);
                        }
                    })
                    .build();
            CommonApi.postMerchantFollowObb(merchant.getId())
                    .subscribe(followSubscriber);
        }
    }

    /**
     * Also the finish button's click handler, so both the button and the system back first leave
     * full-screen video before closing the page.
     */
    @OnClick(R2.id.btn_finish)
    @Override
    public void onBackPressed() {
        // 1001: full-screen playback mode
        if (ListVideoPlayerManager.getCurrentVideo() != null && ListVideoPlayerManager
                .getCurrentVideo()
                .getCurrentMode() == 1001) {
            ListVideoPlayerManager.getCurrentVideo()
                    .exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    private void setActionBarAlpha(float alpha) {
        // Equal values skip all work; because barAlpha starts at 0, a first call with 0 changes
        // nothing and the views keep their layout alpha.
        if (barAlpha == alpha) {
            return;
        }
        barAlpha = alpha;
        btnFinish.setAlpha(barAlpha);
        btnMessage.setAlpha(barAlpha);
        tvTitle.setAlpha(barAlpha);
        int color = Color.parseColor("#14161C");
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Only the alpha channel is scaled: the parsed colour has no alpha digits, so its alpha is
        // 255, and alpha 0.5 gives 127 after truncation.
        int alphaColor = (int) (alpha * Color.alpha(color));
        actionHolderLayout.setBackgroundColor(Color.argb(alphaColor, red, green, blue));
    }

    /**
     * Builds tab fragments lazily from labels and caches them by position.
     */
    private class SectionsPagerAdapter extends HljLazyStatePagerAdapter {

        private SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getContentFragment(int position) {
            // Reuses the cached fragment for this position; otherwise it builds one from the
            // label's id and name plus the current propertyId.
            ScrollAbleFragment fragment = fragments.get(position);
            if (fragment == null) {
                fragment = TopWeddingListFragment.newInstance(labels.get(position)
                        .getId(),
                        propertyId,
                        labels.get(position)
                                .getName());
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The tab count follows the size of the current label list.
            return CommonUtil.getCollectionSize(labels);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return labels.get(position)
                    .getName();
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels a page load that is still running when the activity finishes.
        CommonUtil.unSubscribeSubs(initSub);
    }

    @OnClick(R2.id.btn_message)
    public void onMsgClicked() {
        // Opens the message home route.
        ARouter.getInstance()
                .build("/app/message_home_activity")
                .navigation(this);
    }

}
