/*
 * Shows a merchant's home page: a collapsing header and a tabbed toolbar above one grouped
 * RecyclerView, with a bottom navigation bar. The RecyclerView holds star weddings, cases, works,
 * offers and service comments. The merchant, an optional coupon record and a bottom style arrive
 * as arguments. onCreate builds the adapter and the comment footer, then onActivityCreated wires
 * the views, starts one zipped load of five requests and subscribes to RxBus events. When the zip
 * lands, setMerchantDetail fills the adapter, works out which toolbar tabs exist and scrolls to
 * any section requested earlier through the setScrollTo setters; afterwards scrolling pages in
 * more comments, and tabs and filters move through the adapter's group types and offsets.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.highend;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.FollowPrivilege;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.models.coupon.CouponRecord;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.modules.services.MerchantCommentService;
import com.dratenia.hljcommonlibrary.modules.services.ReservationService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljcommonviewlibrary.adapters.GroupItemDecoration;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.views.fragments.CustomInfoDialogFragment;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantHome;
import com.dratenia.hljhttplibrary.entities.HljHttpResultZip;
import com.dratenia.hljhttplibrary.entities.HljRZField;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.TopWeddingMerchantDetailAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingMerchantDetailInfoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCommentMarksHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeEventViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.NoticeClickListener;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnWorkAndCaseFilterListener;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingStarCase;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;
import com.dratenia.hljmerchanthomelibrary.models.comment.wrappers.CommentMediasData;
import com.dratenia.hljmerchanthomelibrary.views.fragment.ReservationFragment;
import com.dratenia.hljmerchanthomelibrary.views.widget.RefreshLayout;
import com.dratenia.hljmerchanthomelibrary.views.widget.UseCouponDialog;
import com.dratenia.hljmerchanthomelibrary.views.widget.topwedding.TopWeddingMerchantDetailNavigationBar;
import com.dratenia.hljmerchanthomelibrary.views.widget.topwedding.TopWeddingMerchantDetailToolbar;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered as the adapter's item-click, notice, case-filter, comment-filter and empty-comment
 * listener, and as the toolbar's tab listener, so these user actions on the page come back to this
 * class.
 */
public class TopWeddingMerchantDetailFragment extends RefreshFragment implements
        OnItemClickListener, ServiceCommentMarksViewHolder.OnCommentFilterListener,
        MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener, NoticeClickListener,
        OnWorkAndCaseFilterListener, TopWeddingMerchantDetailToolbar.OnBarTabChangeListener {


    @BindView(R2.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R2.id.navigation_bar)
    TopWeddingMerchantDetailNavigationBar navigationBar;
    @BindView(R2.id.rv_merchant_info)
    RecyclerView rvMerchantInfo;
    @BindView(R2.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R2.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.toolbar)
    TopWeddingMerchantDetailToolbar toolbar;
    /**
     * Released in onDestroyView; after unbind the bound view fields are null, which is why some
     * listeners check them before use.
     */
    Unbinder unbinder;

    private LinearLayoutManager layoutManager;

    /**
     * Device size read in onCreate; only its x is used, to size the pull-to-refresh header.
     */
    private Point point;
    /**
     * Last comment page loaded and the page total from the latest comment response. Both start at
     * 0, so before any comments arrive a paging attempt stops at once without showing the end
     * hint.
     */
    private int currentPage;
    private int pageCount;

    /**
     * One-shot requests to jump to a section once the first load finishes; onScrollTab consumes
     * the first one set and clears it.
     */
    private boolean isScrollToWork;
    private boolean isScrollToOffer;
    private boolean isScrollToComment;
    private boolean isScrollToNote;

    /**
     * Views taken from the comment footer inflated in onCreate: endView is the no-more hint,
     * loadView the spinner, bottomMoreLayout the button that reveals older comments and
     * pageFooterLayout the paging footer. Exactly one of the last two is visible at a time.
     */
    private View endView;
    private View loadView;
    private View bottomMoreLayout;
    private View pageFooterLayout;
    private String bottomStyle;

    private TopWeddingMerchantDetailAdapter adapter;

    private CouponRecord couponRecord;
    private MerchantDetail merchantDetail;
    private MerchantInfo merchant;

    /**
     * Created on the first onResume and handed to the CommentMediasData singleton, which reads the
     * current merchant and comment list through it.
     */
    private CommentMediasBuildData buildData;
    /**
     * 创建时的时间戳
     */
    private long commentUniqueFlag = System.currentTimeMillis();
    /**
     * Kept so repeated actions can cancel an in-flight request and so onDestroyView can
     * unsubscribe all of them.
     */
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber getCasesSub;
    private HljHttpSubscriber getCommentsSub;
    private HljHttpSubscriber receiveCouponSub;
    private Subscription rxBusEventSub;

    /**
     * Case results cached by filter mark id, so switching back to a mark already loaded skips the
     * request; the unfiltered first load (null mark) is never cached.
     */
    private LongSparseArray<HljHttpMerchantHome<List<Work>>> merchantCasesArray;
    @Nullable
    private List<Mark> planCaseMarks;

    /**
     * Packs the arguments under the keys onCreate reads back; any of them may be null.
     */
    public static TopWeddingMerchantDetailFragment newInstance(
            MerchantDetail merchantDetail,
            CouponRecord couponRecord,
            String bottomStyle) {
        TopWeddingMerchantDetailFragment fragment = new TopWeddingMerchantDetailFragment();

        Bundle args = new Bundle();
        args.putParcelable("merchant_detail", merchantDetail);
        args.putParcelable("coupon_record", couponRecord);
        args.putString("bottom_style", bottomStyle);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContext() != null) {
            // The theme is applied to the host context before onCreateView inflates the layout, so
            // the layout's theme attributes resolve against it.
            getContext().setTheme(R.style.NoTitleBarTheme_GraceGolden);
            SystemUiCompat.setLightStatusBar(getContext(), false);
        }
        if (getArguments() != null) {
            merchantDetail = getArguments().getParcelable("merchant_detail");
            couponRecord = getArguments().getParcelable("coupon_record");
            bottomStyle = getArguments().getString("bottom_style");
        }
        // A missing argument falls back to an empty detail so later calls on merchantDetail and
        // merchant have an object to work on.
        if (merchantDetail == null) {
            merchantDetail = new MerchantDetail();
        }
        merchant = merchantDetail.getMerchant();
        // The footer is inflated once here and handed to the adapter, so the same views stay live
        // for the whole fragment and the paging code can toggle them directly.
        View footer = View.inflate(getContext(), R.layout.service_comment_footer_layout___mh, null);
        endView = footer.findViewById(R.id.no_more_hint);
        loadView = footer.findViewById(R.id.loading);
        loadView.setVisibility(View.INVISIBLE);
        bottomMoreLayout = footer.findViewById(R.id.bottom_more_layout);
        // The listener reads adapter and pageFooterLayout when clicked, not when created, so their
        // assignment further down is in time. Revealing the older comments hides this button and
        // brings back the paging footer, which lets scroll paging resume.
        bottomMoreLayout.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            adapter.showOtherComments();
            bottomMoreLayout.setVisibility(View.GONE);
            pageFooterLayout.setVisibility(View.VISIBLE);
        });
        pageFooterLayout = footer.findViewById(R.id.page_footer_layout);
        // Every callback is set before the view exists, so rows bound later already report to this
        // fragment.
        adapter = new TopWeddingMerchantDetailAdapter(getContext(), getLifecycle());
        adapter.setMerchantDetail(merchantDetail);
        adapter.setCommentFooterView(footer);
        adapter.setNoticeClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnWorkAndCaseFilterListener(this);
        adapter.setOnCommentFilterListener(this);
        adapter.setOnCommentEmptyClickListener(this);
        // Used in setRefreshView to scale the refresh header to the screen width.
        point = CommonUtil.getDeviceSize(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_wedding_merchant_detail___mh, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews needs the bound views from onCreateView, and initLoad must follow it because
        // setMerchantDetail writes to the RecyclerView, toolbar and app bar set up there.
        initViews();
        initLoad();
        registerRxBusEvent();
    }

    private void initViews() {
        if (getContext() == null) {
            return;
        }
        // The coupon dialog only appears when a record with a non-zero id was passed in.
        setCouponRecordDialog(couponRecord);
        setRefreshView();

        toolbar.setMerchant(merchant);
        toolbar.setFragmentManager(getChildFragmentManager());
        toolbar.setOnBarTabChangeListener(this);
        // Toolbar and navigation bar are tied to the view's lifecycle so they follow view creation
        // and destruction rather than the fragment's.
        getViewLifecycleOwner().getLifecycle().addObserver(toolbar);

        navigationBar.setMerchant(merchant);
        // The bottom area is configured from the detail's bottom data and the bottomStyle
        // argument.
        navigationBar.setBottomDynamicView(merchantDetail.getBottomData(), bottomStyle);
        navigationBar.setLifecycle(getLifecycle());
        getViewLifecycleOwner().getLifecycle().addObserver(navigationBar);

        // A segment background is shown until data arrives; setMerchantDetail switches it to the
        // normal background.
        rvMerchantInfo.setBackgroundColor(ThemeUtil.getAttrColor(getContext(), R.attr.hljColorSegmentBackground2, 0));
        // Without an item animator, inserts from paging and filter changes are not animated, so
        // the group offsets used for tab scrolling match the drawn layout straight away.
        rvMerchantInfo.setItemAnimator(null);
        // The 10dp group gap, skipped for the indexes the adapter lists; onBarTabChange and the
        // scrollTo methods shift their target row by the same 10dp.
        rvMerchantInfo.addItemDecoration(new GroupItemDecoration(CommonUtil.dp2px(
                getContext(),
                10), adapter.getNoSpaceIndexs()));
        layoutManager = new LinearLayoutManager(getContext());
        rvMerchantInfo.setLayoutManager(layoutManager);
        rvMerchantInfo.setAdapter(adapter);
        // Event view holders get onDestroy when recycled, so whatever they hold is released as
        // soon as the row leaves the screen.
        rvMerchantInfo.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                if (holder instanceof MerchantHomeEventViewHolder) {
                    ((MerchantHomeEventViewHolder) holder).onDestroy();
                }
            }
        });
        rvMerchantInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll callbacks can still arrive after unbind has set the view fields to null.
                if (rvMerchantInfo == null) {
                    return;
                }
                // Each scroll delta goes to the navigation bar, and the toolbar tab is re-synced
                // to the section now at the top.
                navigationBar.overScrollDelta(dy);
                onScrollTabChange(recyclerView);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Paging is skipped while the first load or a comment request is still
                    // running, so the same page is not requested twice.
                    if (!CommonUtil.isUnsubscribed(initSub, getCommentsSub)) {
                        return;
                    }
                    // While older comments are folded behind the more button, no further pages are
                    // loaded.
                    if (bottomMoreLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // Loads ahead once the last visible row is within five of the end: with 30
                    // items, reaching position 25 triggers loadNextPage.
                    if (layoutManager.findLastVisibleItemPosition() >= recyclerView.getAdapter()
                            .getItemCount() - 5) {
                        loadNextPage(currentPage);
                    }
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Pull-to-refresh is only allowed while the app bar is fully expanded; any
                // collapse ends a refresh in progress.
                if (appBarLayout != null && refreshLayout != null) {
                    if (Math.abs(offset) > 0) {
                        refreshLayout.refreshComplete();
                    }
                    refreshLayout.setEnabled(offset == 0);
                    // The offset runs from 0 (expanded) down to minus the total scroll range, so
                    // alpha goes from 0 to 1; offset -150 with range 300 gives 0.5.
                    toolbar.setToolbarAlpha(-(float) offset / appBarLayout.getTotalScrollRange());
                }
            }
        });
        // The header view holder is cached in the view tag, so repeated calls reuse it.
        setMerchantInfoView(merchant);
    }

    private void setCouponRecordDialog(CouponRecord couponRecord) {
        if (getContext() == null) {
            return;
        }
        if (couponRecord != null && couponRecord.getId() != 0) {
            UseCouponDialog useCouponDialog = new UseCouponDialog(getContext(), couponRecord);
            // On finish the host activity result is set to OK with its own intent.
            useCouponDialog.setOnFinishedListener(confirmData -> {
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                }
            });
            useCouponDialog.show();
        }
    }

    /**
     * Picks the toolbar tab from the row at the top of the list. The adapter's getGroupIndex value
     * for that position is compared with thresholds in descending order: 150 or more selects tab
     * 3, 50 or more tab 2, 40 or more tab 1, anything lower tab 0. For example, a value of 45
     * selects tab 1.
     */
    private void onScrollTabChange(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return;
        }

        // Only the first attached child is checked, which is the row at the top of the list.
        int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        int groupType = adapter.getGroupIndex(position);
        if (groupType >= 150) {
            toolbar.setCurrentItem(3);
        } else if (groupType >= 50) {
            toolbar.setCurrentItem(2);
        } else if (groupType >= 40) {
            toolbar.setCurrentItem(1);
        } else {
            toolbar.setCurrentItem(0);
        }
    }

    @Override
    public void onBarTabChange(int groupType) {
        if (getContext() == null) {
            return;
        }
        int position = -1;
        switch (groupType) {
            case 0:
                position = adapter.getGroupOffset(10);
                break;
            case 1:
                position = adapter.getGroupOffset(40);
                break;
            case 2:
                position = adapter.getGroupOffset(50);
                break;
            case 3:
                position = adapter.getGroupOffset(150);
                break;
        }
        if (position >= 0) {
            rvMerchantInfo.stopScroll();
            // Tab 0 expands the app bar and aligns its row exactly; the other tabs collapse the
            // app bar and shift the row up by the 10dp group gap, so the section header sits flush
            // under the toolbar.
            int dp2px = groupType == 0 ? 0 : -CommonUtil.dp2px(rvMerchantInfo.getContext(), 10);
            appBarLayout.setExpanded(groupType == 0);
            layoutManager.scrollToPositionWithOffset(position, dp2px);
        }
    }

    /**
     * Pull-to-refresh is used as an entry point, not a reload: its header is a banner image, and a
     * pull completes at once and opens the merchant story page.
     */
    private void setRefreshView() {
        ImageView refreshView = new ImageView(getContext());
        refreshView.setScaleType(ImageView.ScaleType.FIT_XY);
        refreshView.setBackgroundResource(R.drawable.icon_merchant_home_top_banner___mh);
        // Height keeps a 1080 by 432 banner ratio in integer arithmetic, so it truncates before
        // Math.round: a width of 1080 gives 432, a width of 1242 gives 496 rather than 496.8.
        refreshLayout.setRefreshHeader(refreshView,
                Math.round(point.x * 432 / 1080));
        refreshLayout.setRefreshListener(() -> {
            if (refreshLayout != null) {
                refreshLayout.refreshComplete();
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_story_activity")
                        .withLong("id", merchant.getId())
                        .navigation(getContext());
            }
        });
        // Customers see the banner pulled down automatically on their first five visits; the
        // counter in shared preferences goes from 0 to 5, and from then on nothing happens.
        if (HljMerchantHome.isCustomer()) {
            int showTime = SPUtils.getInt(getContext(), "sp_banner_enter_time", 0);
            if (showTime < 5) {
                showTime++;
                SPUtils.put(getContext(), "sp_banner_enter_time", showTime);
                // Posted so the auto refresh runs after the layout is attached and measured.
                refreshLayout.post(() -> {
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }
                });
            }
        }
    }

    private void setMerchantInfoView(MerchantInfo merchant) {
        // The holder is stored in the header's tag so a second call reuses it instead of building
        // another.
        TopWeddingMerchantDetailInfoViewHolder holder = (TopWeddingMerchantDetailInfoViewHolder) rlHeader.getTag();
        if (holder == null) {
            holder = new TopWeddingMerchantDetailInfoViewHolder(rlHeader, true);
            rlHeader.setTag(holder);
        }
        holder.setView(merchant);
    }

    private void registerRxBusEvent() {
        // Subscribes only if no live subscription exists, so a repeated call does not add a second
        // listener.
        if (rxBusEventSub == null || rxBusEventSub.isUnsubscribed()) {
            rxBusEventSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                case REFRESH_FOLLOW:
                                    // The follow state is flipped locally rather than read from
                                    // the event, so each REFRESH_FOLLOW event toggles it once
                                    // more.
                                    merchant.setCollected(!merchant.isCollected());
                                    toolbar.setFollowView(merchant);
                                    break;
                                case OPEN_MEMBER_SUCCESS:
                                    if (adapter != null) {
                                        // A successful membership opening refreshes the coupon
                                        // section.
                                        adapter.updateMerchantCoupon();
                                    }
                                    break;
                            }
                        }
                    });
        }
    }

    private void initLoad() {
        // A running initial load is not restarted.
        if (initSub == null || initSub.isUnsubscribed()) {

            // All five requests are zipped. Every source turns errors into null, so a failure
            // there nulls only its own section.
            Observable<ResultZip> observable = Observable.zip(getMerchantTopWeddingStarCasesObb(),
                    getMerchantCasesObb(null),
                    getMerchantWorksObb(),
                    getCommentMarksObb(),
                    getCommentsObb(adapter.getCurrCommentMarkId(), 1),
                    ResultZip::new);

            // Data is nullable because any section may come back null from its source.
            initSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener((SubscriberOnNextListener<ResultZip>) this::setMerchantDetail)
                    .setDataNullable(true)
                    .build();

            // Requests run on the io scheduler and the result is delivered on the main thread,
            // where the views are touched.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(initSub);
        }
    }

    /**
     * Fills the adapter from the zipped result in a fixed order. Star cases, cases and works come
     * first, each only when present, then setOthersGroup and the comments. The tab scan reads the
     * groups that now exist, and the jump to a requested section needs the final group offsets.
     */
    private void setMerchantDetail(ResultZip resultZip) {
        rvMerchantInfo.setBackgroundColor(ThemeUtil.getAttrColor(getContext(), R.attr.hljColorBackground, 0));
        navigationBar.startChatBubble(appBarLayout.getTotalScrollRange());
        if (!CommonUtil.isCollectionEmpty(resultZip.starCases)) {
            adapter.setTopWeddingStarCases(resultZip.starCases);
        }
        //设置案例数据
        if (resultZip.merchantCasesData != null && !resultZip.merchantCasesData.isEmpty()) {
            adapter.setMerchantCaseMarks(resultZip.merchantCasesData.getMarks());
            adapter.setMerchantCases(resultZip.merchantCasesData.getData());
        }
        //设置作品数据
        if (resultZip.merchantWorksData != null && !resultZip.merchantWorksData.isEmpty()) {
            adapter.setMerchantWorks(resultZip.merchantWorksData.getData());
        }
        adapter.setOthersGroup();
        //设置评价数据
        setCommentsView(resultZip);
        //设置tab
        setToolbarTabView(resultZip);
        //跳转组
        onScrollTab();
    }

    private void setCommentsView(ResultZip resultZip) {
        List<ServiceCommentMark> commentMarks = resultZip.commentMarks;
        HljHttpCommentsData commentsData = resultZip.commentsData;
        // With no comments the marks are dropped too, so the adapter does not get a filter row for
        // an empty list.
        if (commentsData == null || commentsData.isEmpty()) {
            commentMarks = null;
        }
        adapter.initComments(commentMarks, commentsData);
        // A positive first six-months-ago index shows the more button, which hides the paging
        // footer and blocks paging until pressed. loadNextPage and onCommentFilter use the same
        // rule.
        if (commentsData != null && commentsData.getFirstSixMonthAgoIndex() > 0) {
            pageFooterLayout.setVisibility(View.GONE);
            bottomMoreLayout.setVisibility(View.VISIBLE);
        } else {
            pageFooterLayout.setVisibility(View.VISIBLE);
            bottomMoreLayout.setVisibility(View.GONE);
        }
        // Page 1 has been loaded; pageCount comes from the response, or 0 when comments failed,
        // which stops paging.
        currentPage = 1;
        pageCount = commentsData == null ? 0 : commentsData.getPageCount();
    }

    /**
     * A tab is shown when at least one group of its section exists: types 10, 20, 30 for cases, 40
     * for works, 50 and 80 to 130 for offers, 150, 160, 170 for comments.
     */
    private void setToolbarTabView(ResultZip resultZip) {
        SparseArray<GroupRecyclerAdapter.GroupStructure> groups = adapter.getGroups();
        boolean showCaseTab = false;
        boolean showWorkTab = false;
        boolean showOfferTab = false;
        boolean showCommentTab = false;
        for (int i = 0, size = groups.size(); i < size; i++) {
            int groupType = groups.valueAt(i)
                    .getGroupType();
            switch (groupType) {
                case 10:
                case 20:
                case 30:
                    showCaseTab = true;
                    break;
                case 40:
                    showWorkTab = true;
                    break;
                case 50:
                case 80:
                case 90:
                case 100:
                case 110:
                case 120:
                case 130:
                    showOfferTab = true;
                    break;
                case 150:
                case 160:
                case 170:
                    showCommentTab = true;
                    break;
            }
        }
        // Tab counts come from the responses, or 0 when that request failed; the comment count
        // comes from the merchant itself.
        toolbar.setShowCaseTab(showCaseTab,
                resultZip.merchantCasesData == null ? 0 : resultZip.merchantCasesData.getTotalAll());
        toolbar.setShowWorkTab(showWorkTab,
                resultZip.merchantWorksData == null ? 0 : resultZip.merchantWorksData.getTotalCount());
        toolbar.setShowOfferTab(showOfferTab);
        toolbar.setShowCommentTab(showCommentTab, merchant.getCommentsCount());
    }


    /**
     * Only the first requested jump is honoured, in the order work, offer, comment, note; with
     * none requested the list goes to tab 0 and the app bar expands.
     */
    private void onScrollTab() {
        if (isScrollToWork) {
            isScrollToWork = false;
            onBarTabChange(1);
        } else if (isScrollToOffer) {
            isScrollToOffer = false;
            onBarTabChange(2);
        } else if (isScrollToComment) {
            scrollToCommend();
        } else if (isScrollToNote) {
            scrollToNote();
        } else {
            onBarTabChange(0);
        }
    }

    /**
     * Jumps to the first row of group type 160 with the app bar collapsed and the same 10dp shift
     * as a tab jump; the flag is cleared even when the group is absent.
     */
    private void scrollToNote() {
        isScrollToNote = false;
        int position = adapter.getGroupOffset(160);
        if (position >= 0) {
            rvMerchantInfo.stopScroll();
            int dp2px = -CommonUtil.dp2px(rvMerchantInfo.getContext(), 10);
            appBarLayout.setExpanded(false);
            layoutManager.scrollToPositionWithOffset(position, dp2px);
        }
    }

    /**
     * Same as scrollToNote but for group type 140.
     */
    private void scrollToCommend() {
        isScrollToComment = false;
        int position = adapter.getGroupOffset(140);
        if (position >= 0) {
            rvMerchantInfo.stopScroll();
            int dp2px = -CommonUtil.dp2px(rvMerchantInfo.getContext(), 10);
            appBarLayout.setExpanded(false);
            layoutManager.scrollToPositionWithOffset(position, dp2px);
        }
    }

    /**
     * Every source used in the zip maps errors to null.
     */
    private Observable<List<TopWeddingStarCase>> getMerchantTopWeddingStarCasesObb() {
        return MerchantApi.getMerchantTopWeddingStarCasesObb(merchant.getId())
                .onErrorReturn(throwable -> null);
    }

    /**
     * Returns cases for a filter mark, or unfiltered cases when currMarkId is null. A cached
     * result for the mark is emitted directly.
     */
    private Observable<HljHttpMerchantHome<List<Work>>> getMerchantCasesObb(Long currMarkId) {
        if (merchantCasesArray == null) {
            merchantCasesArray = new LongSparseArray<>();
        }
        HljHttpMerchantHome<List<Work>> cachedCases = null;
        if (currMarkId != null) {
            cachedCases = merchantCasesArray.get(currMarkId);
        }
        if (cachedCases != null) {
            return Observable.just(cachedCases);
        }
        // Filtering by plan marks applies only to wedding-plan merchants whose plan properties
        // report a test city; others use the plain paged case list.
        boolean hasFilter = BaseProperty.isWeddingPlan(merchant.getPropertyId()) &&
                merchant.getWeddingPlanProps() != null && merchant.getWeddingPlanProps()
                .getTestCity();
        if (hasFilter) {
            // The mark list is requested only while planCaseMarks is still null; afterwards the
            // stored list is emitted with each new plan case request.
            Observable<List<Mark>> source = planCaseMarks == null ? MerchantApi.getCaseHomeMarkList(merchant.getId()) :
                    Observable.just(planCaseMarks);
            return Observable.zip(source,
                    MerchantApi.getPlanCaseList(merchant.getId(), currMarkId),
                    (marks, works) -> {
                        if (planCaseMarks == null) {
                            planCaseMarks = marks;
                        }
                        HljHttpMerchantHome<List<Work>> data = new HljHttpMerchantHome<>();
                        data.setData(works);
                        data.setMarks(marks);
                        // The plan case list has no total of its own, so the merchant's case count
                        // is used for the tab label.
                        data.setTotalAll(merchant.getCaseCount());
                        return data;
                    })
                    .onErrorReturn(throwable -> null)
                    .doOnNext(data -> {
                        // Only non-null results for a real mark are cached, so a failed request is
                        // retried the next time that mark is chosen.
                        if (data != null && currMarkId != null) {
                            merchantCasesArray.put(currMarkId, data);
                        }
                    });
        }
        // Non-plan merchants get page 1 with 6 cases.
        return MerchantApi.getCaseList(merchant.getId(), currMarkId, false, 1, 6)
                .onErrorReturn(throwable -> null)
                .doOnNext(data -> {
                    if (data != null && currMarkId != null) {
                        merchantCasesArray.put(currMarkId, data);
                    }
                });
    }

    private Observable<HljHttpData<List<MerchantWork>>> getMerchantWorksObb() {
        // Only the first 3 works, unfiltered, are shown on the home page.
        return MerchantApi.getMerchantHomeWorkList(merchant.getId(), null, 1, 3)
                .onErrorReturn(throwable -> null);
    }

    private Observable<List<ServiceCommentMark>> getCommentMarksObb() {
        return MerchantApi.getServiceCommentMarksObb(merchant.getId())
                .onErrorReturn(throwable -> null);
    }

    private Observable<HljHttpCommentsData> getCommentsObb(long markId, int page) {
        // Comments are requested 20 per page for the given mark.
        return MerchantApi.getServiceCommentsObb(getContext(), merchant.getId(), markId, page, 20)
                .onErrorReturn(throwable -> null);
    }

    /**
     * Loads the comment page after page. When page already reached pageCount the spinner is hidden
     * and the end hint shown, unless page is below 1. For example, currentPage 1 and pageCount 3
     * requests page 2 and moves currentPage to 2, then page 3; once currentPage is 3 the next call
     * shows the end hint.
     */
    private void loadNextPage(int page) {
        if (page >= pageCount) {
            if (loadView != null) {
                loadView.setVisibility(View.GONE);
            }
            if (endView != null) {
                endView.setVisibility(page < 1 ? View.INVISIBLE : View.VISIBLE);
            }
            return;
        }
        if (loadView != null) {
            loadView.setVisibility(View.VISIBLE);
        }
        if (endView != null) {
            endView.setVisibility(View.GONE);
        }
        getCommentsSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<HljHttpCommentsData>) commentsData -> {
                    // The response decides afresh whether older comments are folded behind the
                    // more button.
                    if (commentsData != null && commentsData.getFirstSixMonthAgoIndex() > 0) {
                        pageFooterLayout.setVisibility(View.GONE);
                        bottomMoreLayout.setVisibility(View.VISIBLE);
                    } else {
                        pageFooterLayout.setVisibility(View.VISIBLE);
                        bottomMoreLayout.setVisibility(View.GONE);
                    }
                    currentPage++;
                    // pageCount is taken from each response, so a changed total on the server
                    // moves the end point.
                    pageCount = commentsData == null ? 0 : commentsData.getPageCount();
                    adapter.addComments(commentsData);
                })
                .build();
        // Uses the adapter's current mark, so paging continues within the active comment filter.
        getCommentsObb(adapter.getCurrCommentMarkId(), page + 1).subscribe(getCommentsSub);
    }

    @Override
    public void onNoticeClick() {
        // Notice, gift, coupon and comment actions are ignored outside the customer app.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant != null) {
            DialogUtil.createNoticeDlg(getContext(), merchant.getNoticeStr())
                    .show();
        }
    }

    @Override
    public void onGiftClick() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        // Without a logged-in, bound account nothing opens.
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }

        ReservationFragment fragment = ReservationFragment.newInstance(merchant.getId(),
                merchant.getUserId(),
                merchant.getShopGift(),
                null,
                13);
        fragment.setCallback(new ReservationService.ReservationCallback() {
            @Override
            public void onCallback() {
                // A completed reservation marks the shop gift as taken and redraws that row.
                merchant.setGetShopGift(true);
                adapter.refreshShopGift();
            }
        });
        fragment.show(getChildFragmentManager(), "ReservationFragment");
    }

    @Override
    public void onCouponClick(final int position, final MerchantCoupon coupon) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (coupon.isMember() && !AuthUtil.isMemberCheck(getContext())) {
            return;
        }
        CommonUtil.unSubscribeSubs(receiveCouponSub);
        receiveCouponSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        onReceiveCouponCallback(jsonElement, coupon);
                    }
                })
                .setProgressDialog(getContext())
                .build();
        MerchantApi.receiveCouponObb(String.valueOf(coupon.getId()))
                .subscribe(receiveCouponSub);
    }

    /**
     * After a claim the coupon is shown as used. If the response's confirm object asks for a
     * popup, that dialog is shown. Otherwise a merchant with a user id opens the chat, after the
     * coupon's scope toast if it has one, and a merchant without one just gets a success toast.
     */
    private void onReceiveCouponCallback(JsonElement result, MerchantCoupon coupon) {
        coupon.setUsed(true);
        adapter.updateMerchantCoupon();
        FollowPrivilege privilege = GsonUtil.getGsonInstance()
                .fromJson(CommonUtil.getAsJsonElement(result, "confirm"), FollowPrivilege.class);
        if (privilege != null && privilege.isShowPopup()) {
            CustomInfoDialogFragment fragment = CustomInfoDialogFragment.newInstance(0,
                    privilege,
                    merchant.getId());
            fragment.show(getChildFragmentManager(), "CustomInfoDialogFragment");
        } else {
            if (merchant.getUserId() > 0) {
                if (!TextUtils.isEmpty(coupon.getReceiveCouponScopeToast())) {
                    ToastUtil.showCouponToast(getContext(), coupon.getReceiveCouponScopeToast());
                }
                ARouter.getInstance()
                        .build("/app/ws_customer_chat_activity")
                        .withLong("id", merchant.getUserId())
                        .navigation(getContext());
            } else {
                ToastUtil.showToast(getContext(), "领取成功", 0);
            }
        }
    }

    @Override
    public void refresh(Object... params) {

    }

    @Override
    public void onItemClick(int position, Object data) {
        // Only service comments open anything; they go to the comment detail page flagged as
        // coming from the merchant home.
        if (data == null) {
            return;
        }
        if (data instanceof ServiceComment) {
            ServiceComment serviceComment = (ServiceComment) data;
            ARouter.getInstance()
                    .build("/merchant_lib/service_comment_detail_activity")
                    .withLong("id", serviceComment.getId())
                    .withBoolean("is_from_merchant_home", true)
                    .navigation(getContext());
        }

    }

    @Override
    public void onWorkAndCaseFilter(long tagId, int type) {
        if (type == 2) {
            CommonUtil.unSubscribeSubs(getCasesSub);
            getCasesSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener((SubscriberOnNextListener<HljHttpMerchantHome>) merchantCasesData -> adapter.setMerchantCases(
                            (List<Work>) merchantCasesData.getData()))
                    .setProgressBar(progressBar)
                    .build();

            getMerchantCasesObb(tagId).subscribe(getCasesSub);
        }
    }

    @Override
    public void onComment() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        // The comment action is delegated to a router-provided service; if the route yields
        // nothing, the tap does nothing.
        MerchantCommentService service = (MerchantCommentService) ARouter.getInstance()
                .build("/merchant_lib_service/merchant_comment_click_service")
                .navigation(getContext());
        if (service != null) {
            service.commentButtonEvent(getContext(), merchant.getId(), getLifecycle());
        }
    }

    /**
     * Switching the comment filter stores the mark for CommentMediasData, empties the list and
     * cancels any running comment request. Page 1 is then loaded for the new mark, so a late page
     * from the old filter cannot be appended.
     */
    @Override
    public void onCommentFilter(long markId, String postfixTitle) {
        CommentMediasData.getInstance()
                .setMarkId(markId);
        adapter.clearComments();
        CommonUtil.unSubscribeSubs(getCommentsSub);
        getCommentsSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<HljHttpCommentsData>) commentsData -> {
                    if (commentsData != null && commentsData.getFirstSixMonthAgoIndex() > 0) {
                        pageFooterLayout.setVisibility(View.GONE);
                        bottomMoreLayout.setVisibility(View.VISIBLE);
                    } else {
                        pageFooterLayout.setVisibility(View.VISIBLE);
                        bottomMoreLayout.setVisibility(View.GONE);
                    }
                    adapter.setComments(commentsData);
                    // Paging restarts from page 1 of the new filter.
                    currentPage = 1;
                    pageCount = commentsData == null ? 0 : commentsData.getPageCount();
                })
                .setDataNullable(true)
                .setProgressBar(progressBar)
                .build();
        getCommentsObb(markId, 1).subscribe(getCommentsSub);
    }

    /**
     * Supplies CommentMediasData with live values read on each call: the merchant id, the
     * adapter's current comment mark and its comment list. No single comment and work id 0 are
     * reported.
     */
    private class CommentMediasBuildData implements CommentMediasData.BuildData {
        @Override
        public long getMerchantId() {
            return merchant.getId();
        }

        @Override
        public long getMarkId() {
            return adapter.getCurrCommentMarkId();
        }

        @Override
        public List<? extends Comment> getRawList() {
            return adapter.getCommentList();
        }

        @Override
        public Comment getComment() {
            return null;
        }

        @Override
        public long getWorkId() {
            return 0;
        }
    }


    /**
     * Holds the five zipped results in the order passed to Observable.zip in initLoad; any field
     * is null when its request failed.
     */
    private class ResultZip extends HljHttpResultZip {

        //明星婚礼
        @HljRZField
        List<TopWeddingStarCase> starCases;
        //商家案例列表
        @HljRZField
        HljHttpMerchantHome<List<Work>> merchantCasesData;
        //商家作品列表
        @HljRZField
        HljHttpData<List<MerchantWork>> merchantWorksData;
        //服务评价标签列表
        @HljRZField
        List<ServiceCommentMark> commentMarks;
        //服务评价列表
        @HljRZField
        HljHttpCommentsData commentsData;

        /**
         * Parameter order must match the source order in initLoad, since ResultZip::new is the zip
         * function.
         */
        public ResultZip(List<TopWeddingStarCase> starCases,
                         HljHttpMerchantHome<List<Work>> merchantCasesData,
                         HljHttpData<List<MerchantWork>> merchantWorksData,
                         List<ServiceCommentMark> commentMarks,
                         HljHttpCommentsData commentsData) {
            this.starCases = starCases;
            this.merchantCasesData = merchantCasesData;
            this.merchantWorksData = merchantWorksData;
            this.commentMarks = commentMarks;
            this.commentsData = commentsData;
        }
    }

    /**
     * The setters below only take effect if called before the initial load finishes, because
     * onScrollTab reads the flags once at that point.
     */
    public void setScrollToWork(boolean scrollToWork) {
        this.isScrollToWork = scrollToWork;
    }

    public void setScrollToNote(boolean scrollToNote) {
        this.isScrollToNote = scrollToNote;
    }

    public void setScrollToOffer(boolean scrollToOffer) {
        this.isScrollToOffer = scrollToOffer;
    }

    public void setScrollToComment(boolean scrollToComment) {
        this.isScrollToComment = scrollToComment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // CommentMediasData is a shared instance, so the build data is reinstalled on every resume
        // to point it back at this fragment.
        if (buildData == null) {
            buildData = new CommentMediasBuildData();
        }
        // Any leftover header offset of the refresh layout is reset on resume and pause.
        refreshLayout.clearTargetOffsetTopAndBottom();
        CommentMediasData.getInstance()
                .setBuildData(buildData);
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshLayout.clearTargetOffsetTopAndBottom();
    }

    @Override
    public void onShowScreen() {
        super.onShowScreen();
        // While the page is on screen, list videos may play on mobile data and the tracker follows
        // this list; onHiddenScreen undoes both.
        ListVideoVisibleTracker.setIs4GPlay(true);
        ListVideoVisibleTracker.setScreenView(coordinatorLayout);
        ListVideoVisibleTracker.addScrollView(rvMerchantInfo);
    }

    @Override
    public void onHiddenScreen() {
        super.onHiddenScreen();
        ListVideoVisibleTracker.reset4GPlay();
        ListVideoVisibleTracker.removeScreenView(coordinatorLayout);
        ListVideoVisibleTracker.removeScrollView(rvMerchantInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Shared comment media state is torn down with the view, and every request and the RxBus
        // subscription are cancelled before the views are unbound.
        CommentMediasData.getInstance()
                .onDestroy();
        CommonUtil.unSubscribeSubs(rxBusEventSub, initSub, getCasesSub, getCommentsSub, receiveCouponSub);
        unbinder.unbind();
    }


}
