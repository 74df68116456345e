/*
 * Runs a hotel channel page: a collapsing app bar with a header view, a search bar and a floating
 * poster sits above a ViewPager holding one hotel list fragment, or two when
 * ChannelSet.isHotelGoing() is true. Loading zips a banner request, a quote flag request and the
 * channel settings into one HotelChannelZip. A doOnNext step then configures the header, builds
 * the pager once and sets the poster, and only after that does the subscriber refresh fragments.
 * Each app bar offset change drives the action bar alpha, the status bar icon color, the
 * re-parenting of the tab indicator between frameTab and frameTop, and the indicator's width. The
 * hotel city is switched in onCreate and restored in onFinish, which also cancels any pending
 * load.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshLayout;
import com.dratenia.ext_master.DeviceExtKt;
import com.dratenia.hljcommonlibrary.adapters.CommonLazyPagerAdapter;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.modelwrappers.ChildrenArea;
import com.dratenia.hljcommonlibrary.models.search.SearchType;
import com.dratenia.hljcommonlibrary.modules.services.ChannelHelperService;
import com.dratenia.hljcommonlibrary.modules.services.NoticeService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljcommonviewlibrary.widgets.ScrollTopHelper;
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.NavExtKt;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnHotelRefreshListener;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelChannelZip;
import com.dratenia.hljmerchanthomelibrary.model.setting.CommonSettingWrap;
import com.dratenia.hljmerchanthomelibrary.model.setting.TrendyDay;
import com.dratenia.hljmerchanthomelibrary.util.hotel.HotelCityUtil;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.HotelChannelHeaderView;
import com.dratenia.hljmerchanthomelibrary.views.fragment.hotel.HotelChannelFragment;
import com.dratenia.hljmerchanthomelibrary.views.widget.setting.ChannelSet;
import com.dratenia.hljmerchanthomelibrary.views.widget.trendy.ChannelView;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;
import com.dratenia.integral.widget.OfficialEventView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 酒店系列 ———— 首页
 */
@Route(path = "/merchant_lib/hotel_channel_sub_page_activity")
@SuppressLint("NonConstantResourceId")
public class HotelChannelSubPageActivity extends HljBaseNoBarActivity implements AppBarLayout
        .OnOffsetChangedListener, TabPageIndicator.OnTabChangeListener, ScrollTopHelper
        .ScrollTopListener, OnHotelRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_action_layout)
    LinearLayout actionLayout;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.msg_notice_view)
    View msgNoticeView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tab_page_indicator)
    TabPageIndicator indicatorTop;            //主要使用
    @BindView(R.id.frame_action)
    FrameLayout frameAction;
    @BindView(R.id.frame_tab)
    FrameLayout frameTab;
    @BindView(R.id.frame_top)
    FrameLayout frameTop;
    @BindView(R.id.fl_indicator)
    FrameLayout indicatorParent;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R.id.fl_search_layout)
    FrameLayout flSearchLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search_view)
    TextView marqueeView;
    @BindView(R.id.rl_search_layout)
    RelativeLayout rlSearchLayout;
    @BindView(R.id.hotel_header_view)
    HotelChannelHeaderView hotelHeaderView;
    @BindView(R.id.iv_bottom_poster)
    ImageView ivBottomPoster;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.iv_official_event)
    OfficialEventView ivOfficialEvent;

    /**
     * Last vertical offset reported by the app bar: 0 means fully expanded, and it grows more
     * negative as the bar collapses; pull-to-refresh may start only while it is 0.
     */
    private int appBarOffset;
    /**
     * Cached action bar alpha so setActionBarAlpha skips repeated identical values.
     */
    private float lastBarAlpha;
    /**
     * Cached status bar mode, starting false to match the dark-icon setting applied in onCreate.
     */
    private boolean lastLightStatusBar;

    private CommonLazyPagerAdapter pagerAdapter;
    private HljHttpSubscriber loadSub;
    /**
     * Full indicator width, the screen width minus 48dp, used while the app bar is expanded.
     */
    private int indicatorTopWidth;
    /**
     * Indicator width the interpolation in onOffsetChanged reaches when the app bar is fully
     * collapsed (148dp).
     */
    private int indicatorTitleWidth;
    /**
     * Built once by getPageFragments; its order matches getPageTitles and the ViewPager indices.
     */
    private List<Fragment> fragments;
    private NoticeService.BaseNoticeUtil noticeUtil;
    /**
     * Assigned only when isHotelGoing() is false, then passed on to the first page fragment.
     */
    private HotelChannelZip hotelChannelZip;
    private ChannelHelperService mChannelHelper;
    private Poster feedsPoster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before anything else, and is paired with setNormalCity in onFinish so the city
        // change lasts only for this activity's lifetime.
        HotelCityUtil.setHotelCity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_channel_sub_page_layout___mh);
        ButterKnife.bind(this);
        setActionBarPadding(actionLayout, frameAction);
        SystemUiCompat.setLightStatusBar(this, false);
        this.initValue();
        this.initView();
        // First load: it shows the progress bar, and because both flags are false, onNext
        // refreshes no fragment.
        this.initLoad(false, false);
        ivOfficialEvent.loadData(13L, null);
        setSwipeBackEnable(false);
        // The service lookup may yield null, so every use of mChannelHelper is guarded.
        mChannelHelper = ((ChannelHelperService) ARouter.getInstance()
                .build("/merchant_channel_lib_service/merchant_channel_dialog")
                .navigation());
        if (mChannelHelper != null) {
            mChannelHelper.register(this, 4);
        }
    }


    private void initValue() {
        // Example: a 1080px wide screen at density 3 gives 1080 - 144 = 936px.
        indicatorTopWidth = CommonUtil.getDeviceSize(this).x - CommonUtil.dp2px(this, 48);
        indicatorTitleWidth = CommonUtil.dp2px(this, 148);
        // noticeUtil stays null when the notice service can't be resolved; onResume and onPause
        // check for that.
        NoticeService service = ((NoticeService) ARouter.getInstance()
                .build("/app_service/notice")
                .navigation(this));
        if (service != null) {
            noticeUtil = service.onNoticeInit(this, tvMsgCount, msgNoticeView);
        }
    }

    @Override
    public void onHotelRefresh() {
        // isFeedsUpgrade makes onNext refresh every RefreshFragment page after the reload, not
        // just the visible one.
        initLoad(false, true);
    }

    private void initLoad(boolean isRefreshFragment, boolean isFeedsUpgrade) {
        // Only one load runs at a time: a call made while loadSub is still active is ignored, so a
        // pull or retry during loading starts nothing.
        if (loadSub == null || loadSub.isUnsubscribed()) {
            // Data is nullable because the zipped sources may each turn into null. A pull refresh
            // passes no progress bar, since the pull view shows its own indicator.
            loadSub = HljHttpSubscriber.buildSubscriber(this)
                    .setDataNullable(true)
                    .setProgressBar(isRefreshFragment ? null : progressBar)
                    .setContentView(refreshLayout)
                    .setPullToRefreshBase(refreshLayout)
                    .setOnNextListener(new SubscriberOnNextListener<HotelChannelZip>() {
                        @Override
                        public void onNext(HotelChannelZip data) {
                            // getPageFragments also pushes the latest zip and feeds poster into
                            // the first fragment before any refresh.
                            List<Fragment> fragmentList = getPageFragments();
                            if (isRefreshFragment) {
                                // The current item index is valid for fragmentList because the
                                // adapter was built from this same list.
                                Fragment fragment =
                                        fragmentList.get(viewPager.getCurrentItem());
                                if (fragment instanceof RefreshFragment) {
                                    RefreshFragment refreshFragment = (RefreshFragment) fragment;
                                    refreshFragment.refresh();
                                }
                            } else if (isFeedsUpgrade) {
                                for (Fragment fragment : fragmentList) {
                                    if (fragment instanceof RefreshFragment) {
                                        RefreshFragment refreshFragment = (RefreshFragment) fragment;
                                        refreshFragment.refresh();
                                    }
                                }
                            }
                        }
                    })
                    .build();
            // doOnNext runs before the subscriber's onNext, so the header, fields and pager are
            // set up before fragments are asked to refresh.
            getHeaderObb().doOnNext(hotelChannelZip -> {

                        // Without the event, the header is hidden, pulling is disabled and the
                        // minimum height is 0 so the app bar can collapse fully. With it, the
                        // minimum height of 45dp plus the status bar keeps the toolbar area
                        // pinned.
                        if (!ChannelSet.isHotelGoing()) {
                            this.hotelChannelZip = hotelChannelZip;
                            refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
                            frameTop.setVisibility(View.GONE);
                            hotelHeaderView.setVisibility(View.GONE);
                            collapsingToolbarLayout.setMinimumHeight(0);
                        } else {
                            hotelHeaderView.setGradientVisible(false);
                            refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            collapsingToolbarLayout.setMinimumHeight(
                                    CommonUtil.dp2px(this, 45) + CommonUtil.getStatusBarHeight(
                                            this));
                            hotelHeaderView.setVisibility(View.VISIBLE);
                            hotelHeaderView.setHotelChannelView(hotelChannelZip);
                        }
                        // Refreshed on every load so the next getPageFragments call hands the
                        // current poster to the first fragment.
                        this.feedsPoster = hotelChannelZip.getFeedsPoster();
                        flSearchLayout.setVisibility(View.VISIBLE);
                        marqueeView.setText("想找的搜出来~");
                        indicatorTop.setBackgroundColor(Color.TRANSPARENT);

                        // Builds the pager only on the first successful load; later loads skip it.
                        setViewPager();

                        setPoster(hotelChannelZip.getHotelAllPoster());
                    })
                    .subscribe(loadSub);
        }
    }

    private void setPoster(Poster poster) {
        // A null poster, including one absent from the zip, hides the floating button.
        if (poster == null) {
            ivBottomPoster.setVisibility(View.GONE);
        } else {
            ivBottomPoster.setVisibility(View.VISIBLE);
            // Requests a 90dp square crop to match the button size.
            int dp = DeviceExtKt.getDp(90);
            Glide.with(this)
                    .load(ImagePath.buildPath(poster.getPath())
                            .width(dp)
                            .height(dp)
                            .cropPath())
                    .into(ivBottomPoster);
            ivBottomPoster.setOnClickListener((v) -> {
                HljViewTracker.fireViewClickEvent(v);
                NavExtKt.navigation2Poster(v.getContext(), poster);
            });
        }
    }

    /**
     * Each source falls back to null on error, so one failed request does not fail the zip;
     * HotelChannelZip receives null for that part. The zip emits once each source has emitted. The
     * banner request uses the city id from the current location.
     */
    public Observable<HotelChannelZip> getHeaderObb() {
        return Observable.zip(CommonApi.getBanner(this,
                1014L,
                LocationSession.getInstance()
                        .getCid(this))
                        .onErrorReturn(throwable -> null),
                HotelApi.isEnableHxQuote()
                        .onErrorReturn(throwable -> null),
                getChannelSet().onErrorReturn(throwable -> null),
                HotelChannelZip::new);
    }

    private Observable<CommonSettingWrap> getChannelSet() {
        // The settings come from the ChannelSet cache when it holds a value. Otherwise they are
        // fetched and cached, but only non-null results are stored, so a null reply is fetched
        // again next time.
        CommonSettingWrap settingWrap = ChannelSet.getSettingWrap();
        if (settingWrap != null) {
            return Observable.just(settingWrap);
        } else {
            return HotelApi.commonSetting()
                    .doOnNext(commonSettingWrap -> {
                        if (commonSettingWrap != null) {
                            ChannelSet.setSettingWrap(commonSettingWrap);
                        }
                    });
        }
    }

    /**
     * 获取当前的城市
     */
    public ChildrenArea getSelectCity() {
        return hotelHeaderView.getSelectCity();
    }

    private void initView() {
        indicatorTop.setTabViewId(R.layout.menu_tab_view_with_icon___cm);
        // Pulling can start only when the app bar is fully expanded, otherwise the pull would
        // compete with the collapse.
        refreshLayout.setOnReadyForPullStartListener(() -> appBarOffset == 0);
        // A pull reload skips the progress bar and then refreshes only the visible page's
        // fragment.
        refreshLayout.setOnRefreshListener(refreshView -> this.initLoad(
                true,
                false));
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        // A retry from the error view is a full load with the progress bar.
        emptyView.setNetworkErrorClickListener(() -> this.initLoad(false, false));
        indicatorTop.setOnTabChangeListener(this);
        appbar.addOnOffsetChangedListener(this);
        // Keeps the indicator in step with swipes; onTabChanged syncs the other way.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorTop.setCurrentItem(position);
            }
        });
        HljVTTagger.buildTagger(ivBottomPoster)
                .tagName("hotelchannel_floatbtn")
                .tag();
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onBackPressed() {
        // When the helper returns true it has consumed the back press and the activity stays open.
        if (mChannelHelper != null && mChannelHelper.onBackPressed()) {
            return;
        }
        super.onBackPressed();
        // lastPageName comes from the base class; leaving toward a page whose name contains that
        // text posts a recommend-feed refresh event.
        if (lastPageName != null && lastPageName.contains("BaseDynamicFragment")) {
            RxBus.getDefault()
                    .post(new RxEvent(RxEvent.RxEventType.REFRESH_RECOMMEND_FEED, null));
        }
    }

    @OnClick(R.id.fl_search_layout)
    public void onSearchClick() {
        ARouter.getInstance()
                .build("/search_lib/search_activity")
                .withString("search_enum_type", SearchType.SEARCH_TYPE_HOTEL.getType())
                .navigation(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (appBarLayout == null) {
            return;
        }
        // Repeated identical offsets are skipped, which also keeps appBarOffset meaningful for the
        // pull check.
        if (appBarOffset == offset) {
            return;
        }
        this.appBarOffset = offset;
        int toolbarHeight = CommonUtil.dp2px(this, 45);           //标题栏高度
        // Example: a 135px toolbar (45dp at density 3) and offset -135 give 135 / 270 = 0.5, which
        // switches to dark icons. Offsets beyond -270 clamp to 1.
        float alpha = Math.abs(offset) * 1.0f / (2 * (toolbarHeight));
        this.setActionBarAlpha(alpha > 1 ? 1 : alpha);
        // This is the app bar height still visible below the toolbar and status bar. Example:
        // height 900, offset -600, toolbar 135 and status bar 75 give 900 - 600 - 135 - 75 = 90.
        int indicatorTopMargin =
                appBarLayout.getHeight() - Math.abs(offset) - toolbarHeight - CommonUtil.getStatusBarHeight(
                        this);
        // Within [0, toolbarHeight], the indicator hangs from frameTop with a negative margin.
        // Example: 90 - 135 = -45, so it slides up under the toolbar while the search bar fades to
        // 90 / 135 ≈ 0.67. Below 0, neither branch runs and the last placement stays.
        if (indicatorTopMargin >= 0 && indicatorTopMargin <= toolbarHeight) {
            // The indicator is removed from its old parent before being added to the new one,
            // because a view can have only one parent and addView fails otherwise.
            if (frameTab.getChildCount() > 0) {
                frameTab.removeView(indicatorParent);
            }
            if (frameTop.getChildCount() == 0) {
                frameTop.addView(indicatorParent);
            }
            FrameLayout.LayoutParams topLayoutParams =
                    (FrameLayout.LayoutParams) frameTop.getLayoutParams();
            topLayoutParams.topMargin = indicatorTopMargin - toolbarHeight;
            frameTop.setLayoutParams(topLayoutParams);
            if (ChannelSet.isHotelGoing()) {
                flSearchLayout.setAlpha((indicatorTopMargin * 1f) / toolbarHeight);
            }
        } else if (indicatorTopMargin > toolbarHeight) {
            if (frameTop.getChildCount() > 0) {
                frameTop.removeView(indicatorParent);
            }
            if (frameTab.getChildCount() == 0) {
                frameTab.addView(indicatorParent);
            }
            flSearchLayout.setAlpha(1);
        }

        // indicatorRate starts as 1 - titleWidth / topWidth. offsetAlpha stays negative, treated
        // as 0, until the last half-screen-height of scrolling, then rises linearly to 1 at full
        // collapse. The width therefore goes from indicatorTopWidth down to indicatorTitleWidth.
        // Example: scrollHeight 1200 and screen height 2000 give alphaStart ≈ 0.833, so shrinking
        // starts once |offset| passes 200.
        float scrollHeight = appBarLayout.getHeight() - CommonUtil.dp2px(this, 45);
        float indicatorRate = 1 - (indicatorTitleWidth * 1f / indicatorTopWidth) * 1;
        float alphaStart = (CommonUtil.getDeviceSize(this).y * 1f / 2) / scrollHeight;
        float offsetAlpha = (Math.abs(offset) * 1f / scrollHeight - (1 - alphaStart)) / alphaStart;
        indicatorRate = 1 - indicatorRate * (offsetAlpha < 0 ? 0 : offsetAlpha);
        if (ChannelSet.isHotelGoing()) {
            // Only the second tab, which exists only during the event, gets restyled as the bar
            // scrolls.
            for (int i = 0; i < indicatorTop.getTabCount(); i++) {
                View view = indicatorTop.getTabView(i);
                if (view != null && i == 1) {
                    View title = view.findViewById(R.id.title);
                    ChannelView.updateHotelView(title, ivTag);
                }
            }
        }
        // The width is written straight into the layout params; requestLayout on the parent is
        // what applies it.
        indicatorTop.getLayoutParams().width = (int) (indicatorTopWidth * indicatorRate);
        indicatorParent.requestLayout();
    }

    public void setActionBarAlpha(float alpha) {
        if (this.lastBarAlpha == alpha) {
            return;
        }
        this.lastBarAlpha = alpha;
        ivBack.setAlpha(alpha);
        ivMsg.setAlpha(alpha);
        // The background color is derived from alpha and white, so the bar goes from transparent
        // to solid as it collapses.
        actionLayout.setBackgroundColor(CommonUtil.getFractionColor(alpha, Color.WHITE));
        // At alpha 0.5 or more the bar is light enough to need dark status bar icons.
        this.setLightStatusBar(alpha >= 0.5f);
    }

    private void setLightStatusBar(boolean lightStatusBar) {
        // Avoids calling into system UI again when the mode is unchanged.
        if (lastLightStatusBar == lightStatusBar) {
            return;
        }
        this.lastLightStatusBar = lightStatusBar;
        SystemUiCompat.setLightStatusBar(this, lightStatusBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (noticeUtil != null) {
            noticeUtil.onResume();
        }
        // Registers the page with the video visibility tracker only while resumed; onPause removes
        // the same views.
        ListVideoVisibleTracker.setScreenView(refreshLayout);
        ListVideoVisibleTracker.addScrollView(appbar, viewPager);
    }

    @OnClick(R.id.rl_msg_group)
    public void onMsgClick() {
        // Navigates only when the login and binding check passes.
        if (AuthUtil.loginBindCheck(this)) {
            ARouter.getInstance()
                    .build("/app/message_home_activity")
                    .navigation(this);
        }
    }

    private void setViewPager() {
        if (pagerAdapter == null) {
            // Tab bar visibility is decided once, at pager creation, from the event flag at that
            // moment.
            frameTab.setVisibility(ChannelSet.isHotelGoing() ? View.VISIBLE : View.GONE);
            pagerAdapter = new CommonLazyPagerAdapter(getSupportFragmentManager(),
                    getPageFragments(),
                    getPageTitles());
            viewPager.setAdapter(pagerAdapter);
            indicatorTop.setPagerAdapter(pagerAdapter);
            for (int i = 0; i < getPageTitles().size(); i++) {
                View view = indicatorTop.getTabView(i);
                if (view != null) {
                    // Each tab view's title1 gets its title and color; the second tab also gets
                    // the event styling tied to ivTag.
                    TextView title = (TextView) view.findViewById(R.id.title1);
                    if (title != null) {
                        title.setText(getPageTitles().get(i));
                        title.setTextColor(ContextCompat.getColor(this, R.color.colorBlack2));
                        if (i == 1) {
                            ChannelView.updateHotelView(title, ivTag);
                        }
                    }
                    View titleLine = view.findViewById(R.id.line1);
                    if (titleLine != null) {
                        titleLine.setAlpha(1f);
                    }
                }
            }
            TrendyDay day = ChannelSet.getHotelTrendy();
            // The event icon is shown in ivTag only while the event runs and a trendy day is set.
            if (ChannelSet.isHotelGoing() && day != null) {
                Glide.with(this)
                        .load(day.getTabIcon())
                        .into(ivTag);
            }
            // A trendy day with a non-empty default tab opens on index 1; otherwise the page opens
            // on the first tab.
            if (day != null && !CommonUtil.isEmpty(day.getDefaultTab())) {
                indicatorTop.setCurrentItem(1);
                viewPager.setCurrentItem(1);
            } else {
                indicatorTop.setCurrentItem(0);
                viewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Titles are rebuilt on every call; their order must match getPageFragments.
     */
    private List<String> getPageTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("精选推荐");
        if (ChannelSet.isHotelGoing()) {
            titles.add("潮婚节");
        }
        return titles;
    }

    private List<Fragment> getPageFragments() {
        // The fragment list is built once, so the event flag is read only at the first call.
        if (fragments == null) {
            fragments = new ArrayList<>();
            Fragment listFragment = this.getHotelFragment(false);
            if (listFragment != null) {
                fragments.add(listFragment);
            }
            if (ChannelSet.isHotelGoing()) {
                Fragment trendyFragment = this.getHotelFragment(true);
                if (trendyFragment != null) {
                    fragments.add(trendyFragment);
                }
            }
        }
        // Every call re-pushes the current zip and feeds poster into the first fragment.
        if (!CommonUtil.isCollectionEmpty(fragments)) {
            Fragment firstFragment = fragments.get(0);
            if (firstFragment instanceof HotelChannelFragment) {
                HotelChannelFragment fragment = (HotelChannelFragment) firstFragment;
                fragment.setHotelChannelZip(hotelChannelZip);
                fragment.setFeedsPoster(feedsPoster);
            }
        }
        return fragments;
    }

    private Fragment getHotelFragment(boolean isTrendy) {
        // The fragment is resolved by route and may be null, in which case the caller skips it.
        Fragment fragment = (Fragment) ARouter.getInstance()
                .build(Uri.parse("/merchant_lib/hotel_channel_fragment"))
                .navigation();
        if (fragment != null) {
            // The arguments hide the filter, mark the trendy page and pass a parent tag matching
            // the tab.
            Bundle bundle = new Bundle();
            bundle.putBoolean("hide_filter", true);
            bundle.putBoolean("is_trendy", isTrendy);
            bundle.putString("parent_tag", isTrendy ? "潮婚节" : "精选酒店");
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (noticeUtil != null) {
            noticeUtil.onPause();
        }
        ListVideoVisibleTracker.removeScreenView(refreshLayout);
        ListVideoVisibleTracker.removeScrollView(appbar, viewPager);
    }

    @Override
    public void onTabChanged(int position) {
        // A tab tap drives the pager; onPageSelected mirrors the change back to the indicator.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels any pending load so no callback touches views after finish, and restores the
        // city set in onCreate.
        CommonUtil.unSubscribeSubs(loadSub);
        HotelCityUtil.setNormalCity(this);
    }

    @Override
    public void scrollToTop() {
        if (appbar != null) {
            // Expands the app bar instantly, without animation, so the offset returns to 0 and
            // pulling is enabled again.
            appbar.setExpanded(true, false);
        }
    }
}
