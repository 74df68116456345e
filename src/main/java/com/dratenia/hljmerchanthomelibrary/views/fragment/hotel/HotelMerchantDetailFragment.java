/*
 * Shows a hotel merchant's detail screen: a collapsing header and toolbar, a tab indicator, a
 * grouped RecyclerView of hotel sections and comments, and a bottom action bar. After the view
 * exists, onActivityCreated starts the extra hotel-data request, the bus listener and a zipped
 * first comment load. Pagination is wired only after that first comment page arrives. The tab
 * indicator and the list stay in sync in both directions through a fixed mapping between tab types
 * and adapter group indexes. The comment filter mark, page counters and subscriptions are fields
 * shared between those callbacks, and all of them are released in onDestroyView.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dratenia.hljcommonlibrary.interfaces.ICapture;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.models.coupon.CouponRecord;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.rxbus.RxFollowResult;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljcorewraplibrary.mvvm.screenshot.CaptureConfig;
import com.dratenia.hljcorewraplibrary.mvvm.screenshot.ScreenshotBuilder;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelMerchantAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCommentMarksHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeEventViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelTrendyInfo;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;
import com.dratenia.hljmerchanthomelibrary.models.comment.wrappers.CommentMediasData;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelOtherDataModel;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;
import com.dratenia.hljmerchanthomelibrary.util.PanoramaManager;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.HotelMerchantDetailHeaderViewV2;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.HotelMerchantDetailToolbarV2;
import com.dratenia.hljmerchanthomelibrary.views.widget.UseCouponDialog;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelDetailGroupItemDecortion;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelMerchantDetailBottomView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelMerchantIndicatorView;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class HotelMerchantDetailFragment extends RefreshFragment implements
        ICapture,
        ServiceCommentMarksViewHolder.OnCommentFilterListener,
        MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener,
        HotelMerchantIndicatorView.OnBarTabChangeListener {

    @BindView(R2.id.clContent)
    CoordinatorLayout clContent;
    @BindView(R2.id.appBar)
    AppBarLayout appBar;
    @BindView(R2.id.toolbar)
    HotelMerchantDetailToolbarV2 toolbar;
    @BindView(R2.id.gradientView)
    View gradientView;
    @BindView(R2.id.headerView)
    HotelMerchantDetailHeaderViewV2 headerView;
    @BindView(R2.id.indicatorView)
    HotelMerchantIndicatorView indicatorView;
    @BindView(R2.id.rvMerchantInfo)
    RecyclerView rvMerchantInfo;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.bottomView)
    HotelMerchantDetailBottomView bottomView;
    @BindView(R2.id.ivTrendyTag)
    ImageView ivTrendyTag;
    Unbinder unbinder;

    private HotelMerchantAdapter adapter;

    private HotelMerchant merchant;
    /**
     * Parsed from the "bottom_data" string argument; stays null when that argument is absent or
     * empty.
     */
    private JsonElement bottomData;
    private CouponRecord couponRecord;
    /**
     * Selects the activity style in setTheme: 1 and 2 pick the golden styles, and any other value
     * picks the red one.
     */
    private int theme;
    private String bottomStyle;
    /**
     * Comment mark used as a filter for every comment request; it stays 0 until onCommentFilter
     * stores a chosen mark.
     */
    private long markId;
    /**
     * Number of comment pages loaded so far, which is also the index of the last page loaded, so
     * the next request asks for currentPage + 1.
     */
    private int currentPage;
    /**
     * Total pages reported by the latest comment response; once currentPage reaches it,
     * loadNextPage shows the end hint instead of requesting.
     */
    private int pageCount;

    /**
     * These three flags are read once, by the delayed ScrollToDefaultTabRunnable, which clears
     * each flag after acting on it.
     */
    private boolean isScrollToHall;
    private boolean isScrollToMenu;
    private boolean isScrollToComment;

    private View loadView;
    private View endView;
    /**
     * Shown in place of pageFooterLayout when a response reports older comments past the six-month
     * cut; while it is visible, scroll pagination is suspended.
     */
    private View bottomMoreLayout;
    private View pageFooterLayout;

    private LinearLayoutManager layoutManager;
    private Subscription rxSubscription;
    private HljHttpSubscriber initCommentSub;
    private HljHttpSubscriber loadCommentSub;
    private HljHttpSubscriber otherDataSub;
    private CommentMediasBuildData buildData;
    private ScrollToDefaultTabRunnable scrollToDefaultTabRunnable;

    public static HotelMerchantDetailFragment newInstance(
            HotelMerchant merchant,
            CouponRecord couponRecord,
            int theme,
            JsonElement bottomData,
            String bottomStyle
    ) {
        // The JsonElement travels as its string form because a Bundle cannot hold it; a null
        // bottomData simply leaves the key out.
        HotelMerchantDetailFragment fragment = new HotelMerchantDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("merchant", merchant);
        args.putParcelable("couponRecord", couponRecord);
        args.putInt("theme", theme);
        if (bottomData != null) {
            args.putString("bottom_data", bottomData.toString());
        }
        args.putString("bottom_style", bottomStyle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            merchant = getArguments().getParcelable("merchant");
            couponRecord = getArguments().getParcelable("couponRecord");
            theme = getArguments().getInt("theme");
            String bottomData = getArguments().getString("bottom_data");
            // A missing key yields null, and the isEmpty check skips parsing so bottomData stays
            // null.
            if (!CommonUtil.isEmpty(bottomData)) {
                this.bottomData = new JsonParser().parse(bottomData);
            }
            bottomStyle = getArguments().getString("bottom_style");
        }
        // Applied to the host activity here, before onCreateView inflates the layout with the
        // theme's attributes.
        setTheme(theme);
        // Theme 2 is the dark golden style, so light status-bar mode is switched off for it.
        if (theme == 2) {
            SystemUiCompat.setLightStatusBar(getContext(), false);
        }
        // The comment footer is built before the adapter and handed to it; the click listener uses
        // adapter only when clicked, by which time it has been assigned further down.
        View footerView = View.inflate(getContext(), R.layout.hotel_merchant_comment_footer_layout___mh, null);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
        loadView.setVisibility(View.INVISIBLE);
        bottomMoreLayout = footerView.findViewById(R.id.bottom_more_layout);
        pageFooterLayout = footerView.findViewById(R.id.page_footer_layout);
        // Expanding reveals the older comments held back by the adapter, then swaps this button
        // for the normal paging footer, which lets the scroll listener paginate again.
        bottomMoreLayout.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            adapter.showOtherComments();
            bottomMoreLayout.setVisibility(View.GONE);
            pageFooterLayout.setVisibility(View.VISIBLE);
        });
        adapter = new HotelMerchantAdapter(getContext());
        adapter.setMerchant(merchant);
        adapter.setCommentFooterView(footerView);
        adapter.setOnCommentFilterListener(this);
        adapter.setOnCommentEmptyClickListener(this);
        // merchant must be non-null here and in most methods below, as its id is read without a
        // check.
        HotelEM.request(getContext(), merchant.getId(), getLifecycle(), null);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.fragment_hotel_merchant_detail___mh, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first: it creates layoutManager, which the other-data callback and
        // the pagination listener both use.
        initViews();
        registerRxBusEvent();
        getHotelOtherData();
        initLoadComments();
        // Runs last so the delayed jump is measured against a list that already has its adapter
        // and data requests in place.
        scrollToDefaultTab();
    }

    private void scrollToDefaultTab() {
        // Does nothing unless one of the setScrollTo* setters ran before onActivityCreated.
        if (isScrollToHall || isScrollToMenu || isScrollToComment) {
            if (scrollToDefaultTabRunnable == null) {
                scrollToDefaultTabRunnable = new ScrollToDefaultTabRunnable();
            }
            // Removing any pending copy first keeps a single scheduled jump; the 1200 ms delay
            // gives the requests started just before some time to fill the list.
            rvMerchantInfo.removeCallbacks(scrollToDefaultTabRunnable);
            rvMerchantInfo.postDelayed(scrollToDefaultTabRunnable, 1200);
        }
    }

    private void getHotelOtherData() {
        // Skips a new request while an earlier one is still subscribed.
        if (otherDataSub == null || otherDataSub.isUnsubscribed()) {
            otherDataSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener((SubscriberOnNextListener<HotelOtherDataModel>) data1 -> {
                        // Jumps to the top before the adapter receives the extra sections.
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        adapter.setOtherDataModel(data1);
                    })
                    .build();
            HotelApi.getHotelOtherDataObb(merchant.getId(), false)
                    .subscribe(otherDataSub);
        }
    }

    private void initViews() {
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBar, verticalOffset) -> {
            if (appBar != null && toolbar != null) {
                // Toolbar opacity follows how far the app bar has collapsed, e.g. an offset of
                // -150 with a scroll range of 300 gives alpha 0.5.
                float alpha = Math.abs(verticalOffset * 1.0f / appBar.getTotalScrollRange());
                toolbar.setToolbarAlpha(alpha);
            }
        });

        headerView.setHeaderView(merchant);
        toolbar.setMerchant(merchant);
        indicatorView.setIndicatorView(merchant);
        gradientView.setVisibility(indicatorView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        indicatorView.setOnBarTabChangeListener(this);

        // The bottom view observes the view lifecycle, while setLifecycle below passes it the
        // fragment's own lifecycle.
        getViewLifecycleOwner().getLifecycle().addObserver(bottomView);
        bottomView.setLifecycle(getLifecycle());
        bottomView.setMerchant(merchant, bottomData, bottomStyle);

        // A coupon passed in through the arguments is offered as soon as the views exist.
        showCouponRecordDialog(couponRecord);
        // Item animations are off, so adapter updates during paging and filtering redraw without
        // animating.
        rvMerchantInfo.setItemAnimator(null);
        rvMerchantInfo.addItemDecoration(new HotelDetailGroupItemDecortion(getContext()));
        rvMerchantInfo.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        rvMerchantInfo.setAdapter(adapter);

        setTrendyInfoView(merchant.getTrendyInfo());

        // Event view holders are released through onDestroy when the RecyclerView recycles them.
        rvMerchantInfo.setRecyclerListener(holder -> {
            if (holder instanceof MerchantHomeEventViewHolder) {
                ((MerchantHomeEventViewHolder) holder).onDestroy();
            }
        });
    }

    private void setTrendyInfoView(HotelTrendyInfo trendyInfo) {
        // Glide needs a context, so the method returns early once the fragment is detached.
        if (getContext() == null) {
            return;
        }
        // The tag is shown only when trendy info exists with a non-empty icon path; otherwise it
        // is hidden.
        if (trendyInfo != null && !TextUtils.isEmpty(trendyInfo.getIconPath())) {
            ivTrendyTag.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(trendyInfo.getIconPath())
                    .into(ivTrendyTag);
        } else {
            ivTrendyTag.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.ivTrendyTag)
    void onTrendyTagClick() {
        // Reachable only while the tag is visible, which setTrendyInfoView allows only for
        // non-null trendy info.
        HotelTrendyInfo trendyInfo = merchant.getTrendyInfo();
        // An empty dynamic action makes the tap do nothing.
        if (!TextUtils.isEmpty(trendyInfo.getDynamicAction())) {
            ARouter.getInstance()
                    .build(Uri.parse(trendyInfo.getDynamicAction()))
                    .navigation(getContext());
        }
    }

    private void setTheme(int theme) {
        if (getActivity() != null) {
            switch (theme) {
                case 1:
                    getActivity().setTheme(R.style.NoTitleBarTheme_WhiteGolden);
                    break;
                case 2:
                    getActivity().setTheme(R.style.NoTitleBarTheme_DarkGolden);
                    break;
                default:
                    getActivity().setTheme(R.style.NoTitleBarTheme_Red);
                    break;
            }
        }
    }

    private void showCouponRecordDialog(CouponRecord record) {
        // Only records with a positive id open the dialog, so a null or default record is ignored.
        if (record != null && record.getId() > 0) {
            UseCouponDialog couponDialog = new UseCouponDialog(getContext(), record);
            couponDialog.setOnFinishedListener(d -> {
                if (getActivity() != null) {
                    // Marks the activity result as OK, reusing the activity's own intent as the
                    // result data.
                    getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                }
            });
            couponDialog.show();
        }
    }

    private void registerRxBusEvent() {
        // Subscribes once; the subscription lives until onDestroyView.
        if (rxSubscription == null || rxSubscription.isUnsubscribed()) {
            rxSubscription = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                case COMMENT_SERVICE_SUCCESS:
                                    // Each case acts only when the payload has the expected type
                                    // and, for the first two, when its id matches this merchant.
                                    if (rxEvent.getObject() != null && rxEvent.getObject() instanceof Long) {
                                        long merchantId = (long) rxEvent.getObject();
                                        if (merchant.getId() == merchantId) {
                                            merchant.setUserCommented(true);
                                        }
                                    }
                                    break;
                                case FOLLOW_SUCCESS:
                                    if (rxEvent.getObject() != null && rxEvent.getObject() instanceof RxFollowResult) {
                                        RxFollowResult result = (RxFollowResult) rxEvent.getObject();
                                        if (merchant.getId() == result.getId()) {
                                            merchant.setCollected(result.isFollowed());
                                            // Both the toolbar and the bottom bar show follow
                                            // state, so both are refreshed from the updated
                                            // merchant.
                                            toolbar.setFollowView(merchant);
                                            bottomView.setFollowView(merchant);
                                        }
                                    }
                                    break;
                                case OPEN_MEMBER_SUCCESS:
                                    if (adapter != null) {
                                        // Membership can change how items render, so the whole
                                        // list is rebound.
                                        adapter.notifyDataSetChanged();
                                    }
                                    break;
                            }
                        }
                    });
        }
    }

    private void initLoadComments() {
        // The zip supplies comment marks, the first comment page and recommended hotels together,
        // so the first comment render and the footer state are set in one step.
        initCommentSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<CommentZip>) commentZip -> {
                            if (merchant.isUserChatPlatform()) {
                                // The chat bubble starts only for merchants on the chat platform,
                                // using the header's full scroll range.
                                bottomView.startChatBubble(appBar.getTotalScrollRange());
                            }
                            // getCommentsData never returns null, because CommentZip substitutes
                            // an empty object, so the calls on commentsData below need no null
                            // check.
                            List<ServiceCommentMark> marks = commentZip.marks;
                            HljHttpCommentsData commentsData = commentZip.getCommentsData();
                            // If either the marks or the first page is empty, the adapter gets no
                            // marks and no comments at all.
                            if (CommonUtil.isCollectionEmpty(marks) || CommonUtil.isCollectionEmpty(commentsData.getData())) {
                                adapter.initComments(null, null);
                            } else {
                                adapter.initComments(commentZip.marks, commentZip.commentsData);
                            }
                            adapter.setRecommendMerchants(commentZip.finderMerchants);
                            // A positive index means this page contains comments older than six
                            // months, so the expand button replaces the paging footer until it is
                            // tapped.
                            if (commentsData.getFirstSixMonthAgoIndex() > 0) {
                                pageFooterLayout.setVisibility(View.GONE);
                                bottomMoreLayout.setVisibility(View.VISIBLE);
                            } else {
                                pageFooterLayout.setVisibility(View.VISIBLE);
                                bottomMoreLayout.setVisibility(View.GONE);
                            }
                            // The zip always loads page 1, so counting restarts from it.
                            currentPage = 1;
                            pageCount = commentsData.getPageCount();
                            // Called only from here, so the scroll listener is added once, after
                            // the first page has arrived.
                            initPagination();
                        }
                )
                .build();
        getCommentZip().subscribe(initCommentSub);
    }

    private void initPagination() {
        rvMerchantInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (merchant == null) {
                    return;
                }
                // Only paying merchants page through comments; for the others, onCommentFilter
                // opens a separate list screen.
                if (!merchant.isPayMerchant()) {
                    return;
                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // Waits while a page or filter request is still subscribed, so two loads never
                // overlap.
                if (!CommonUtil.isUnsubscribed(loadCommentSub)) {
                    return;
                }
                // Paging pauses while the older-comments button is showing.
                if (bottomMoreLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                int position = layoutManager.findLastVisibleItemPosition();
                int itemCount = recyclerView.getAdapter()
                        .getItemCount();
                // Loads when the last visible item is within five of the end, e.g. with 40 items
                // position 35 triggers a load and position 34 does not.
                if (position < itemCount - 5) {
                    return;
                }
                loadNextPage(currentPage);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (rvMerchantInfo == null) {
                    return;
                }
                // Every scroll step is passed to the bottom bar and then used to re-sync the tab
                // indicator.
                bottomView.overScrollDelta(dy);
                onScrollTabChange();
            }
        });
    }

    private void loadNextPage(int page) {
        // currentPage counts loaded pages, so with currentPage 1 and pageCount 3 this requests
        // page 2, then page 3, and after that shows the end hint.
        if (page < pageCount) {
            if (loadView != null) {
                loadView.setVisibility(View.VISIBLE);
            }
            if (endView != null) {
                endView.setVisibility(View.GONE);
            }
            loadCommentSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener((SubscriberOnNextListener<HljHttpCommentsData>) commentsData -> {
                        if (commentsData != null && commentsData.getFirstSixMonthAgoIndex() > 0) {
                            pageFooterLayout.setVisibility(View.GONE);
                            bottomMoreLayout.setVisibility(View.VISIBLE);
                        } else {
                            pageFooterLayout.setVisibility(View.VISIBLE);
                            bottomMoreLayout.setVisibility(View.GONE);
                        }
                        // The counter advances only on a successful response, so a failed request
                        // leaves the same page to be requested on the next idle scroll.
                        currentPage++;
                        // A null response sets pageCount to 0, which stops further paging.
                        pageCount = commentsData == null ? 0 : commentsData.getPageCount();
                        adapter.addComments(commentsData);
                    })
                    .build();
            // The page size of 20 matches the first page requested in getCommentZip.
            MerchantApi.getServiceCommentsObb(getContext(), merchant.getId(), markId, page + 1, 20)
                    .subscribe(loadCommentSub);
        } else {
            if (loadView != null) {
                loadView.setVisibility(View.GONE);
            }
            if (endView != null) {
                // If nothing was ever loaded (page below 1), the end hint keeps its space but
                // stays invisible.
                endView.setVisibility(page < 1 ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    private Observable<CommentZip> getCommentZip() {
        // Each of the three sources maps its error to null so that one failing request cannot stop
        // the zip from emitting.
        return Observable.zip(
                MerchantApi.getServiceCommentMarksObb(merchant.getId())
                        .onErrorReturn(throwable -> null),
                MerchantApi.getServiceCommentsObb(getContext(), merchant.getId(), markId, 1, 20)
                        .onErrorReturn(throwable -> null),
                getNearbyRecommendMerchantObb(),
                (serviceCommentMarks, hljHttpCommentsData, hotelMerchantRecommendHotel) ->
                        new CommentZip(
                                serviceCommentMarks,
                                hljHttpCommentsData,
                                hotelMerchantRecommendHotel
                        )
        ).onErrorReturn(throwable -> null);
    }

    private Observable<List<FinderMerchant>> getNearbyRecommendMerchantObb() {
        // Nearby recommendations are fetched only for non-paying merchants outside the merchant
        // app; otherwise a single null keeps the zip's three-way shape.
        if (merchant != null
                && !merchant.isPayMerchant()
                && !CommonUtil.isMerchantApp()) {
            return HotelApi.getRecommendHotel(merchant.getId())
                    .onErrorReturn(throwable -> null);
        }
        return Observable.just(null);
    }

    @Override
    public void onTakeLongScreenshot(@Nullable String name) {

        int backgroundColor = ThemeUtil.getAttrColor(requireContext(),
                R.attr.hljColorBackground,
                Color.WHITE);
        // Panorama rendering is paused for the capture and resumed in the completion callback.
        PanoramaManager.onPause();
        // Capture of the list stops once it reaches an item whose group index is above 3.
        CaptureConfig captureConfig = new CaptureConfig().backgroundColor(backgroundColor)
                .isEnd(position->{
                    return adapter.getGroupIndex(position)> 3;
                });
        // The capture is stacked as the header, a 4 dp gap, the list, a 16 dp gap and a fixed
        // footer text.
        new ScreenshotBuilder(backgroundColor).putViews(headerView)
                .putSpacing(CommonUtil.dp2px(requireContext(), 4))
                .putRecyclerView(rvMerchantInfo, captureConfig)
                .putSpacing(CommonUtil.dp2px(requireContext(), 16))
                .putFooter("酒店放心选，档期极速查")
                .start(requireActivity(), bitmap -> {
                    PanoramaManager.onResume();
                    return null;
                });
    }

    @Override
    public void onBarTabChange(long type) {
        // Tab types map to adapter groups as 0→1, 1→2, 2→3, 3→4, 4→8, 5→10 and 6→16; an unknown
        // type leaves -1, and any negative position skips the scroll.
        int position = -1;
        if (type == 0) {
            position = adapter.getGroupOffset(1);
        } else if (type == 1) {
            position = adapter.getGroupOffset(2);
        } else if (type == 2) {
            position = adapter.getGroupOffset(3);
        } else if (type == 3) {
            position = adapter.getGroupOffset(4);
        } else if (type == 4) {
            position = adapter.getGroupOffset(8);
        } else if (type == 5) {
            position = adapter.getGroupOffset(10);
        } else if (type == 6) {
            position = adapter.getGroupOffset(16);
        }
        if (position >= 0) {
            // Stopping the fling and collapsing the app bar first keeps the target row at the top
            // instead of drifting.
            rvMerchantInfo.stopScroll();
            appBar.setExpanded(false);
            int offset = 0;
            // Every tab except the indicator's first is placed 12 dp lower, so the row does not
            // sit flush against the indicator.
            if (indicatorView != null && type != indicatorView.getFirstType()) {
                offset = -CommonUtil.dp2px(getContext(), 12);
            }
            layoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    @Override
    public void onCommentFilter(long markId, String markName) {
        // Non-paying merchants do not filter in place; they open the full comment list screen with
        // the chosen mark.
        if (this.merchant != null && !this.merchant.isPayMerchant()) {
            ARouter.getInstance()
                    .build("/merchant_lib/service_comment_list_activity")
                    .withLong("merchant_id", this.merchant.getId())
                    .withLong("merchant_user_id", this.merchant.getUserId())
                    .withLong("mark_id", markId)
                    .withBoolean("is_hotel", true)
                    .navigation(getContext());
            return;
        }
        // Choosing the current mark again changes nothing.
        if (this.markId == markId) {
            return;
        }
        this.markId = markId;
        // The mark is also stored in the shared CommentMediasData so that media browsing uses the
        // same filter.
        CommentMediasData.getInstance()
                .setMarkId(markId);
        // Any page load in flight is cancelled before the list is cleared, so its old-mark results
        // cannot be appended afterwards.
        CommonUtil.unSubscribeSubs(loadCommentSub);
        adapter.clearComments();
        loadCommentSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setDataNullable(true)
                .setProgressBar(progressBar)
                .setOnNextListener((SubscriberOnNextListener<HljHttpCommentsData>) commentsData -> {
                    if (commentsData != null && commentsData.getFirstSixMonthAgoIndex() > 0) {
                        pageFooterLayout.setVisibility(View.GONE);
                        bottomMoreLayout.setVisibility(View.VISIBLE);
                    } else {
                        pageFooterLayout.setVisibility(View.VISIBLE);
                        bottomMoreLayout.setVisibility(View.GONE);
                    }
                    adapter.setComments(commentsData);
                    // The filter restarts paging from page 1; a null response sets pageCount to 0,
                    // which blocks paging.
                    currentPage = 1;
                    pageCount = commentsData == null ? 0 : commentsData.getPageCount();
                })
                .build();
        MerchantApi.getServiceCommentsObb(getContext(), this.merchant.getId(), markId, 1, 20)
                .subscribe(loadCommentSub);
    }

    @Override
    public void onComment() {
        bottomView.onComment();
    }

    private void onScrollTabChange() {
        if (rvMerchantInfo == null) {
            return;
        }

        // The tab is derived from the first attached child's adapter position and its group.
        View firstView = rvMerchantInfo.getChildAt(0);
        int position = rvMerchantInfo.getChildAdapterPosition(firstView);
        int group = adapter.getGroupIndex(position);
        // The thresholds invert onBarTabChange's mapping, e.g. group 9 is at least 8 but below 10,
        // so tab index 4 becomes current.
        if (group >= 16) {
            indicatorView.setCurrentIndex(6);
        } else if (group >= 10) {
            indicatorView.setCurrentIndex(5);
        } else if (group >= 8) {
            indicatorView.setCurrentIndex(4);
        } else if (group >= 4) {
            indicatorView.setCurrentIndex(3);
        } else if (group >= 3) {
            indicatorView.setCurrentIndex(2);
        } else if (group >= 2) {
            indicatorView.setCurrentIndex(1);
        } else {
            indicatorView.setCurrentIndex(0);
        }
    }

    /**
     * Takes effect only if set before onActivityCreated, since the delayed jump is scheduled
     * there.
     */
    public void setScrollToHall(boolean isScrollToHall) {
        this.isScrollToHall = isScrollToHall;
    }

    public void setScrollToMenu(boolean isScrollToMenu) {
        this.isScrollToMenu = isScrollToMenu;
    }

    public void setScrollToComment(boolean scrollToComment) {
        isScrollToComment = scrollToComment;
    }

    @Override
    public void refresh(Object... params) {

    }

    /**
     * Carries the three zipped results into the first comment callback; each may be null when its
     * request failed.
     */
    private class CommentZip {

        List<ServiceCommentMark> marks;
        HljHttpCommentsData commentsData;
        List<FinderMerchant> finderMerchants;

        private CommentZip(
                List<ServiceCommentMark> marks,
                HljHttpCommentsData commentsData,
                List<FinderMerchant> finderMerchants
        ) {
            this.marks = marks;
            this.commentsData = commentsData;
            this.finderMerchants=finderMerchants;
        }

        public HljHttpCommentsData getCommentsData() {
            return commentsData == null ? new HljHttpCommentsData() : commentsData;
        }
    }


    /**
     * Feeds the shared CommentMediasData with this merchant, the current mark and the adapter's
     * loaded comments; values are read live on each call, so later filters and pages are
     * reflected.
     */
    private class CommentMediasBuildData implements CommentMediasData.BuildData {

        @Override
        public long getMerchantId() {
            return merchant.getId();
        }

        @Override
        public long getWorkId() {
            return 0;
        }

        @Override
        public long getMarkId() {
            return markId;
        }

        @Override
        public Comment getComment() {
            return null;
        }

        @Override
        public List<? extends Comment> getRawList() {
            return adapter.getCommentList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (buildData == null) {
            // Created once and registered on every resume, so this fragment supplies the shared
            // comment media data when it returns to the foreground.
            buildData = new CommentMediasBuildData();
        }
        CommentMediasData.getInstance()
                .setBuildData(buildData);
    }

    @Override
    public void onShowScreen() {
        // Registers the content and the app bar with the video visibility tracker while the screen
        // is shown; onHiddenScreen removes both.
        ListVideoVisibleTracker.setScreenView(clContent);
        ListVideoVisibleTracker.addScrollView(appBar);
    }

    @Override
    public void onHiddenScreen() {
        ListVideoVisibleTracker.removeScreenView(clContent);
        ListVideoVisibleTracker.removeScrollView(appBar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending delayed jump is removed before unbinding, because it would otherwise scroll
        // views that no longer exist.
        rvMerchantInfo.removeCallbacks(scrollToDefaultTabRunnable);
        scrollToDefaultTabRunnable=null;
        unbinder.unbind();
        // All four subscriptions are released together, so no callback touches the unbound views.
        CommonUtil.unSubscribeSubs(rxSubscription, initCommentSub, loadCommentSub, otherDataSub);
        CommentMediasData.getInstance()
                .onDestroy();
    }

    private class ScrollToDefaultTabRunnable implements Runnable {

        @Override
        public void run() {
            // Each flag is cleared before its jump so the runnable acts once; if several flags are
            // set, the jumps run in order and the last one decides the final position.
            if (isScrollToHall) {
                isScrollToHall = false;
                onBarTabChange(1);
            }
            if (isScrollToMenu) {
                isScrollToMenu = false;
                onBarTabChange(2);
            }
            if (isScrollToComment) {
                isScrollToComment = false;
                onBarTabChange(6);
            }
        }
    }
}
