/*
 * Shows the detail of one work, loaded by one request that the launch extras choose: the live
 * work, a snapshot by order number, or a snapshot by order id. initLoad feeds setWork, which fills
 * the square top media pager, the header list, the bottom bar and a two-page pager of intro and
 * parameter fragments; outside snapshots it also adds the recommends fragment and, for customers,
 * the chat bubble timer. Both tab indicators and the ViewPager stay in step through selectTab and
 * the page listener, which also hands the scrollable layout its current fragment. RxBus events
 * slide the drag layout between detail and recommends, and onFinish cancels the timer and the
 * three subscriptions.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.modules.services.NoticeService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.SwitchBtnOverScrollView;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.CornerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljcommonlibrary.views.widgets.dragslide.DragSlideLayout;
import com.dratenia.hljcommonlibrary.views.widgets.dragslide.DragSlideParallaxScrollableLayout;
import com.dratenia.hljcommonviewlibrary.adapters.ScrollPagerMediasAdapter;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.WorkDetailHeaderAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.DetailWorkMerchant;
import com.dratenia.hljmerchanthomelibrary.views.fragment.work_case.WorkDetailIntroFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.work_case.WorkDetailParametersFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.work_case.WorkDetailRecommendsFragment;
import com.dratenia.hljmerchanthomelibrary.views.widget.ChatBubbleTimer;
import com.dratenia.hljmerchanthomelibrary.views.widget.WorkDetailBottomView;
import com.dratenia.hljmerchanthomelibrary.views.widget.work_case.WorkDetailLiveView;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * Detail page of one work (set meal), opened by route with a long "id" extra (an order snapshot
 * with "is_snapshot", "order_id", or "order_no" and "type"). Top medias, the grouped header and
 * the intro / parameter tabs come from one detail request; the recommends page lies below,
 * reached by dragging past the end of the tabs.
 */
@Route(path = "/merchant_lib/work_detail_activity")
public class WorkDetailActivity extends HljBaseNoBarActivity {

    /**
     * The order matches the fragments built in initPager, so index 0 is the intro page and index 1
     * is the parameters page that selectTab(1) opens.
     */
    private static final String[] TAB_TITLES = {"图文详情", "套餐参数"};

    /**
     * Bound by ButterKnife.bind in onCreate, so none of these views may be touched before
     * setContentView and bind have run.
     */
    @BindView(R2.id.top_medias_view)
    SwitchBtnOverScrollView topMediasView;
    @BindView(R2.id.rv_header)
    RecyclerView rvHeader;
    @BindView(R2.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R2.id.pager_indicator)
    TabPageIndicator pagerIndicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.scrollable_layout)
    DragSlideParallaxScrollableLayout scrollableLayout;
    @BindView(R2.id.fl_recommends)
    FrameLayout flRecommends;
    @BindView(R2.id.drag_slide_layout)
    DragSlideLayout dragSlideLayout;
    @BindView(R2.id.shadow_view)
    FrameLayout shadowView;
    @BindView(R2.id.btn_back)
    ImageButton btnBack;
    @BindView(R2.id.bar_indicator)
    TabPageIndicator barIndicator;
    @BindView(R2.id.btn_msg)
    ImageButton btnMsg;
    @BindView(R2.id.msg_notice_view)
    View msgNoticeView;
    @BindView(R2.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R2.id.btn_share)
    ImageButton btnShare;
    @BindView(R2.id.btn_take_photo)
    ImageButton btnTakePhoto;
    @BindView(R2.id.action_buttons_layout)
    RelativeLayout actionButtonsLayout;
    @BindView(R2.id.action_layout)
    ConstraintLayout actionLayout;
    @BindView(R2.id.bottom_space)
    Space bottomSpace;
    @BindView(R2.id.bottom_view)
    WorkDetailBottomView bottomView;
    @BindView(R2.id.img_logo)
    RoundedImageView imgLogo;
    @BindView(R2.id.tv_bubble_msg)
    TextView tvBubbleMsg;
    @BindView(R2.id.chat_bubble_layout)
    LinearLayout chatBubbleLayout;
    @BindView(R2.id.tv_sold_out)
    TextView tvSoldOut;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R2.id.system_bar_layout)
    View systemBarLayout;
    @BindView(R2.id.take_photo_layout)
    FrameLayout takePhotoLayout;
    @BindView(R2.id.corner_view)
    CornerView cornerView;
    @BindView(R2.id.live_view)
    WorkDetailLiveView liveView;

    /**
     * Launch extras, read once in initValues; numbers default to 0 and flags to false when absent,
     * and orderNo picks between the two snapshot requests in initLoad.
     */
    private long id;
    private long orderId;
    private String orderNo;
    private int type;
    private boolean isSnapshot;
    /**
     * Scroll targets applied once in setWork; isScrollToComment takes precedence over the other
     * two for the scroll itself, though isScrollToServiceInfo still selects tab 1.
     */
    private boolean isScrollToComment;
    private boolean isScrollToServiceInfo;
    private boolean isScrollToCasePhoto;

    /**
     * Null until the first successful load; the media, share and bubble handlers check it, so taps
     * before loading do nothing.
     */
    private DetailWork work;
    private WorkDetailHeaderAdapter headerAdapter;
    private ScrollPagerMediasAdapter topMediasAdapter;
    /**
     * Filled by initPager and read by the pager adapter, selectTab and the page listener; it is
     * empty until the work arrives, which is why selectTab and the listener check its size.
     */
    private List<ScrollAbleFragment> fragments = new ArrayList<>();
    /**
     * Stays null when no notice service is found under the route, so onResume and onPause check
     * it.
     */
    private NoticeService.BaseNoticeUtil noticeUtil;
    /**
     * Holds the most recently started timer; a bubble tap and onFinish cancel that one.
     */
    private ChatBubbleTimer bubbleTimer;

    /**
     * Each request is unsubscribed before its field is replaced, so a retry or a new bubble fetch
     * never leaves two requests writing into the same views.
     */
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber chatDataSub;
    private Subscription rxBusSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail___mh);
        ButterKnife.bind(this);
        setActionBarPadding(systemBarLayout);
        // Extras are read before initViews, which hides the share button by isSnapshot, and before
        // initLoad, which chooses the request from them.
        initValues();
        initViews();
        initLoad();
    }

    private void initValues() {
        id = getIntent().getLongExtra("id", 0);
        orderId = getIntent().getLongExtra("order_id", 0);
        orderNo = getIntent().getStringExtra("order_no");
        type = getIntent().getIntExtra("type", 0);
        isSnapshot = getIntent().getBooleanExtra("is_snapshot", false);
        isScrollToComment = getIntent().getBooleanExtra("is_scroll_to_comment", false);
        isScrollToServiceInfo = getIntent().getBooleanExtra("is_scroll_to_service_info", false);
        isScrollToCasePhoto = getIntent().getBooleanExtra("is_scroll_to_case_photo", false);
        NoticeService service = (NoticeService) ARouter.getInstance()
                .build("/app_service/notice")
                .navigation(this);
        if (service != null) {
            noticeUtil = service.onNoticeInit(this, tvMsgCount, msgNoticeView);
        }
    }

    private void initViews() {
        emptyView.setHintText("该套餐不存在");
        emptyView.setNetworkHint2Id(R.string.label_network_disconnected___cm);
        // Tapping the network error view calls initLoad again, which first unsubscribes any
        // request still running.
        emptyView.setNetworkErrorClickListener(this::initLoad);
        // A snapshot only shows the work as it was bought: no sharing, no chat, no recommends.
        btnShare.setVisibility(isSnapshot ? View.GONE : View.VISIBLE);
        // No caller hands a style image over, so there is nothing to take a photo of.
        takePhotoLayout.setVisibility(View.GONE);
        // The bubble is shown only by the chat data callback, and the recommends container only
        // when the recommends fragment calls its show listener.
        chatBubbleLayout.setVisibility(View.GONE);
        flRecommends.setVisibility(View.GONE);

        headerAdapter = new WorkDetailHeaderAdapter(this);
        headerAdapter.setLifecycle(getLifecycle());
        headerAdapter.setOnParameterItemClickListener(() -> selectTab(1));
        rvHeader.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the outer scrollable layout does all the scrolling, and the
        // item animator is off so rebinding the header does not animate.
        rvHeader.setNestedScrollingEnabled(false);
        rvHeader.setItemAnimator(null);
        rvHeader.setAdapter(headerAdapter);

        topMediasAdapter = new ScrollPagerMediasAdapter();
        // Opens the full media screen at the tapped position with the work and a copy of its media
        // list; the tap is ignored while the work is not loaded or has no media.
        topMediasAdapter.setOnItemClickListener((position, media) -> {
            if (work == null || CommonUtil.isCollectionEmpty(work.getMedias())) {
                return;
            }
            Intent intent = new Intent(this, WorkMediasActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("work", work);
            intent.putParcelableArrayListExtra("medias", new ArrayList<>(work.getMedias()));
            startActivity(intent);
        });
        topMediasView.getViewPager()
                .setOverable(false);
        topMediasView.getViewPager()
                .getOverscrollView()
                .setAdapter(topMediasAdapter);

        pagerIndicator.setPagerAdapter(TAB_TITLES);
        barIndicator.setPagerAdapter(TAB_TITLES);
        // Both indicators route taps through selectTab, and the page listener pushes the new page
        // back to both, so tapping either keeps the other in step.
        pagerIndicator.setOnTabChangeListener(this::selectTab);
        barIndicator.setOnTabChangeListener(this::selectTab);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerIndicator.setCurrentItem(position);
                barIndicator.setCurrentItem(position);
                // The size check covers a page change that arrives before initPager has filled the
                // list; the selected fragment becomes the container the scrollable layout scrolls.
                if (position < fragments.size()) {
                    scrollableLayout.getHelper()
                            .setCurrentScrollableContainer(fragments.get(position));
                }
            }
        });
        // The tab bar in the action bar shows once the page tabs have scrolled under it.
        barIndicator.setVisibility(View.INVISIBLE);
        // With maxY 600, scrollY 600 shows the bar tabs and 599 hides them; maxY 0, with nothing
        // to collapse, always keeps them hidden.
        scrollableLayout.setOnScrollListener((scrollY, maxY) -> barIndicator.setVisibility(
                maxY > 0 && scrollY >= maxY ? View.VISIBLE : View.INVISIBLE));

        // Two RxEvent types move the drag layout, the first to the recommends and the second back
        // to the detail; other events are ignored, and the subscription lasts until onFinish.
        rxBusSub = RxBus.getDefault()
                .toObservable(RxEvent.class)
                .subscribe(new RxBusSubscriber<RxEvent>() {
                    @Override
                    protected void onEvent(RxEvent event) {
                        switch (event.getType()) {
                            case DRAG_FILING_TO_SHOW_RECOMMEND:
                                dragSlideLayout.smoothSlideToTarget2();
                                break;
                            case DRAG_FILING_TO_HIDE_RECOMMEND:
                                dragSlideLayout.smoothSlideToTarget1();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * A position past the filled pages is ignored, so this does nothing before the work loads; the
     * page listener then updates both indicators.
     */
    private void selectTab(int position) {
        if (position < fragments.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    private void initLoad() {
        CommonUtil.unSubscribeSubs(initSub);
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(dragSlideLayout)
                .setOnNextListener((SubscriberOnNextListener<DetailWork>) this::setWork)
                .build();
        // Not a snapshot: the live work by id. A snapshot with an order number: the admin snapshot
        // by order number, id and type. Otherwise the order snapshot by order id and id; for
        // example, is_snapshot true with no order_no and order_id 42 takes the last branch.
        Observable<DetailWork> observable;
        if (!isSnapshot) {
            observable = MerchantApi.getDetailWorkObb(this, id);
        } else if (!TextUtils.isEmpty(orderNo)) {
            observable = MerchantApi.getAdminOrderSnapshotObb(orderNo, id, type);
        } else {
            observable = MerchantApi.getOrderSnapshotObb(orderId, id);
        }
        observable.subscribe(initSub);
    }

    private void setWork(DetailWork work) {
        // A null body shows the empty view and hides the whole drag layout, so neither the detail
        // nor the recommends remain visible.
        if (work == null) {
            emptyView.showEmptyView();
            dragSlideLayout.setVisibility(View.GONE);
            return;
        }
        this.work = work;
        // The snapshot flag is set before any view receives the work, so the header, bottom bar
        // and fragments all see it.
        work.setSnapshot(isSnapshot);
        setTopMedias(work.getMedias());
        headerAdapter.setWork(work);
        bottomView.setBottomView(work, null, null);
        // The bottom bar starts following this activity's lifecycle only once it has a work bound.
        getLifecycle().addObserver(bottomView);
        tvSoldOut.setVisibility(work.isSoldOut() ? View.VISIBLE : View.GONE);
        liveView.setLiveView(work.getLive());
        initPager(work);
        if (!isSnapshot) {
            // Recommends and the chat bubble exist only outside snapshots; the timer also needs
            // the merchant, whose id the bubble's chat request uses, and is built with 10 * 1000
            // ms, which is ten seconds.
            initRecommends();
            if (HljMerchantHome.isCustomer() && work.getMerchant() != null) {
                bubbleTimer = new ChatBubbleTimer(10 * 1000, false, this::showChatBubble);
                bubbleTimer.start();
            }
        }
        // Tab 1 is selected before the post, so the parameters page is current when scrollToFix
        // runs.
        if (isScrollToServiceInfo) {
            selectTab(1);
        }
        if (isScrollToComment || isScrollToServiceInfo || isScrollToCasePhoto) {
            // Posted so the scroll runs after layout, when the header rows and their tops exist.
            scrollableLayout.post(() -> {
                if (isScrollToComment) {
                    // findViewByPosition gives null when the comment row is not laid out, and then
                    // nothing scrolls; otherwise the target is the list's top plus the row's top,
                    // e.g. 800 + 1200 scrolls to 2000.
                    View item = rvHeader.getLayoutManager()
                            .findViewByPosition(headerAdapter.getCommentIndex());
                    if (item != null) {
                        scrollableLayout.scrollTo(0, rvHeader.getTop() + item.getTop());
                    }
                } else {
                    scrollableLayout.scrollToFix();
                    // For case photos the intro fragment, page 0, is scrolled to its bottom; the
                    // empty check guards a pager that was never filled.
                    if (isScrollToCasePhoto && !fragments.isEmpty()) {
                        fragments.get(0)
                                .scrollToBottom();
                    }
                }
            });
        }
    }

    private void setTopMedias(List<BaseMedia> medias) {
        // Without media the whole top block is removed from the layout instead of being left
        // empty.
        if (CommonUtil.isCollectionEmpty(medias)) {
            topMediasView.setVisibility(View.GONE);
            return;
        }
        // Both the pager and its frame get the device width as their height, which makes the media
        // square, e.g. 1080 × 1080 on a screen 1080 px wide.
        int width = CommonUtil.getDeviceSize(this).x;
        topMediasView.getViewPager()
                .getLayoutParams().height = width;
        topMediasView.getLayoutParams().height = width;
        topMediasAdapter.setCoverWidth(width);
        topMediasAdapter.setCoverHeight(width);
        topMediasAdapter.setMedias(medias);
        topMediasView.setCount(medias.size(), 0);
    }

    private void initPager(DetailWork work) {
        // Clearing first keeps exactly two pages if setWork runs again.
        fragments.clear();
        fragments.add(WorkDetailIntroFragment.newInstance(work));
        fragments.add(WorkDetailParametersFragment.newInstance(work));
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; getItem returns the
        // instances held in fragments, the same list selectTab and the scroll container use.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        // Page 0 is the scroll container until the page listener changes it.
        scrollableLayout.getHelper()
                .setCurrentScrollableContainer(fragments.get(0));
    }

    private void initRecommends() {
        // If the container already holds a fragment, such as one the fragment manager restored, no
        // second one is added.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_recommends) != null) {
            return;
        }
        WorkDetailRecommendsFragment fragment = WorkDetailRecommendsFragment.newInstance(id)
                .setOnShowRecommendsListener(() -> flRecommends.setVisibility(View.VISIBLE));
        // commitAllowingStateLoss lets the add run even after the state was saved, at the cost of
        // the change being lost on restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_recommends, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Timer callback: false hides the bubble; true fetches the merchant's chat data and shows the
     * bubble only when that data carries a speech. Nothing happens once the activity is finishing
     * or before the work is set.
     */
    private void showChatBubble(boolean show) {
        if (isFinishing() || work == null) {
            return;
        }
        if (!show) {
            chatBubbleLayout.setVisibility(View.GONE);
            return;
        }
        DetailWorkMerchant merchant = work.getMerchant();
        // Only the latest chat request stays subscribed; a pending one is dropped.
        CommonUtil.unSubscribeSubs(chatDataSub);
        chatDataSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener((SubscriberOnNextListener<MerchantChatData>) data -> {
                    if (data == null || TextUtils.isEmpty(data.getHomeSpeech())) {
                        return;
                    }
                    // The bubble stays 5s, then the timer hides it again.
                    bubbleTimer = new ChatBubbleTimer(5 * 1000, true, this::showChatBubble);
                    bubbleTimer.start();
                    chatBubbleLayout.setVisibility(View.VISIBLE);
                    // The merchant logo is requested at 38 dp wide, as a crop.
                    Glide.with(this)
                            .load(ImagePath.buildPath(merchant.getLogoPath())
                                    .width(CommonUtil.dp2px(this, 38))
                                    .cropPath())
                            .into(imgLogo);
                    tvBubbleMsg.setText(data.getHomeSpeech());
                })
                .build();
        MerchantApi.getMerchantChatData(merchant.getId())
                .subscribe(chatDataSub);
    }

    @OnClick(R2.id.btn_msg)
    void onMsg() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (AuthUtil.loginBindCheck(this)) {
            ARouter.getInstance()
                    .build("/app/message_home_activity")
                    .navigation(this);
        }
    }

    @OnClick(R2.id.btn_share)
    void onShare() {
        // Ignored before loading and for works without share info; snapshots hide the button
        // anyway.
        if (work == null || work.getShareInfo() == null) {
            return;
        }
        ShareDialogUtil.onCommonShare(this, work.getShareInfo(), null);
    }

    @OnClick(R2.id.btn_take_photo)
    void onTakePhotoClick() {
        // The button stays hidden: no caller hands over a style image to take.
    }

    @OnClick(R2.id.chat_click_layout)
    void onChatBubbleClick() {
        // Cancelling first keeps a pending timer from calling showChatBubble after the chat has
        // opened.
        if (bubbleTimer != null) {
            bubbleTimer.cancel();
        }
        chatBubbleLayout.setVisibility(View.GONE);
        bottomView.onChat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (noticeUtil != null) {
            noticeUtil.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (noticeUtil != null) {
            noticeUtil.onPause();
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if (bubbleTimer != null) {
            bubbleTimer.cancel();
        }
        CommonUtil.unSubscribeSubs(initSub, chatDataSub, rxBusSub);
    }
}
