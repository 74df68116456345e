/*
 * Builds a merchant home screen with a collapsing merchant-info header above a two-column
 * staggered list, plus a toolbar, tab bar, bottom navigation bar and chat bubble. The list is
 * driven by one adapter. onCreate configures that adapter from the merchant detail. initViews
 * wires the views and listeners. initLoad zips five requests into one result, which setDataZip
 * pushes into the adapter before revealing tabs and scrolling to a default section. Tabs and list
 * stay in sync both ways: scrolling maps the first visible item's group index to a tab, and
 * tapping a tab scrolls to that group's first position. Later note pages are appended through a
 * paging subscription bound to the same list.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.individual;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.coupon.CouponRecord;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantHome;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.IndividualMerchantHomeAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantInfoPersonalViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantInfoTeamViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeEventViewHolder;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnBarTabChangedListener;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.HljHttpMerchantNotesData;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.MerchantHomeDataZip;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.ReceiveCouponResponse;
import com.dratenia.hljmerchanthomelibrary.views.fragment.ReservationFragment;
import com.dratenia.hljmerchanthomelibrary.views.fragment.base.BaseMerchantHomeFragment;
import com.dratenia.hljmerchanthomelibrary.views.widget.RefreshLayout;
import com.dratenia.hljmerchanthomelibrary.views.widget.base.MerchantHomeEastChatBubbleView;
import com.dratenia.hljmerchanthomelibrary.views.widget.base.MerchantHomeNavigationBar;
import com.dratenia.hljmerchanthomelibrary.views.widget.individual.IndividualMerchantTabBar;
import com.dratenia.hljmerchanthomelibrary.views.widget.individual.IndividualMerchantToolbar;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;
import com.dratenia.integral.api.IntegralApi;
import com.dratenia.integral.model.OfficialEventInfo;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Listens to app bar offsets to fade the toolbar and tab bar, gate pull-to-refresh and move the
 * chat bubble. Listens to tab taps to scroll the list to a section.
 */
public class IndividualMerchantHomeFragment extends BaseMerchantHomeFragment implements AppBarLayout
        .OnOffsetChangedListener, OnBarTabChangedListener {

    @BindView(R2.id.appBar)
    AppBarLayout appBar;
    @BindView(R2.id.navigation_bar)
    MerchantHomeNavigationBar navigationBar;
    @BindView(R2.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R2.id.toolbar)
    IndividualMerchantToolbar toolbar;
    @BindView(R2.id.tab_bar)
    IndividualMerchantTabBar tabBar;
    @BindView(R2.id.easy_chat_bubble_view)
    MerchantHomeEastChatBubbleView easyChatBubbleView;
    @BindView(R2.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R2.id.rv_merchant_info)
    RecyclerView rvMerchantInfo;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, the bound view fields
     * are null.
     */
    Unbinder unbinder;

    private IndividualMerchantHomeAdapter adapter;
    /**
     * Kept so refreshItemDecoration can swap in the adapter's current no-space group list after
     * data arrives, instead of adding a second decoration.
     */
    private SpacesItemDecoration itemDecoration;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Reused as a guard: initLoad starts a new load only if there is none yet or the previous one
     * has been unsubscribed.
     */
    private HljHttpSubscriber initSub;
    /**
     * endView and loadView are children of the footer shared with the adapter; the notes paginator
     * toggles them to show its loading and no-more states.
     */
    private View endView;
    private View loadView;
    /**
     * Replaced on every initPageNotes call, after the previous subscription is cancelled, so only
     * one paginator watches the list.
     */
    private HljHttpSubscriber pageNotesSub;

    /**
     * Stores the three values in the argument bundle under "merchant_detail", "coupon_record" and
     * "bottom_style"; this class never reads those keys itself.
     */
    public static IndividualMerchantHomeFragment newInstance(
            MerchantDetail merchantDetail,
            CouponRecord couponRecord,
            String bottomStyle) {
        IndividualMerchantHomeFragment fragment = new IndividualMerchantHomeFragment();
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
        // The footer is inflated here, before any view exists, so the adapter owns it from the
        // start.
        View footView = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        endView = footView.findViewById(R.id.no_more_hint);
        loadView = footView.findViewById(R.id.loading);
        // INVISIBLE rather than GONE keeps the footer's height stable until the paginator shows
        // the loader.
        loadView.setVisibility(View.INVISIBLE);
        adapter = new IndividualMerchantHomeAdapter(getContext());
        // merchant and merchantDetail must already be set when onCreate runs; a null
        // merchantDetail would throw on the next lines.
        adapter.setMerchant(merchant);
        adapter.setConsumerProtection(merchantDetail.getConsumerProtection());
        adapter.setEventInfo(merchantDetail.getMerchantEvent());
        adapter.setRecommendPosterItems(merchantDetail.getRecommendPosterItems());
        adapter.setGroupMeal(merchantDetail.getGroupMeal());
        adapter.setFooterView(footView);
        // This fragment serves as the adapter's listener for notice clicks, comment filters,
        // empty-comment taps, work/case filters and note filters.
        adapter.setNoticeClickListener(this);
        adapter.setOnCommentFilterListener(this);
        adapter.setOnCommentEmptyClickListener(this);
        adapter.setOnWorkAndCaseFilterListener(this);
        adapter.setOnMerchantNoteFilterListener(this);
    }

    @Override
    protected void setTheme(int theme) {
        // A detached fragment has no activity to theme, so the call is ignored.
        if (getActivity() == null) {
            return;
        }
        switch (theme) {
            // Theme 1 selects white golden and 2 dark golden; every other value falls through to
            // the red theme.
            case 1:
                getActivity()
                        .setTheme(R.style.NoTitleBarTheme_WhiteGolden);
                break;
            case 2:
                getActivity()
                        .setTheme(R.style.NoTitleBarTheme_DarkGolden);
                break;
            default:
                getActivity()
                        .setTheme(R.style.NoTitleBarTheme_Red);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_individual_merchant_home___mh,
                container,
                false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Pull-to-refresh is offered only for four-role-group merchants; onRefreshCheckEnable further
     * requires the app bar to be fully expanded.
     */
    @Override
    protected boolean isRefreshable() {
        return merchant.isFourRoleGroup();
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Heights are read in a posted runnable because they are only known after layout. The null
        // check covers the view being unbound before the runnable runs. The collapsed header keeps
        // room for both the toolbar and the tab bar.
        rlHeader.post(() -> {
            if (rlHeader != null) {
                rlHeader.setMinimumHeight(toolbar.getHeight() + tabBar.getHeight());
            }
        });
        toolbar.setLightStatusBar(false);
        toolbar.setMerchant(merchant);
        toolbar.setFragmentManager(getChildFragmentManager());
        tabBar.setOnBarTabChangedListener(this);
        navigationBar.setLifecycle(getLifecycle());
        navigationBar.addBottomDynamicView(merchantDetail.getBottomData(), bottomStyle);
        appBar.addOnOffsetChangedListener(this);
        // Two vertical columns with prefetch off. GAP_HANDLING_NONE stops the manager from moving
        // items between columns to fill gaps after scrolling.
        layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvMerchantInfo.setLayoutManager(layoutManager);
        // A null animator means adapter updates such as setNotes or addNotes redraw without change
        // animations.
        rvMerchantInfo.setItemAnimator(null);
        // Starts with the adapter's no-space list as it is before data loads;
        // refreshItemDecoration replaces it once setDataZip has filled the adapter.
        rvMerchantInfo.addItemDecoration(itemDecoration = new SpacesItemDecoration(
                adapter.getNoSpaceIndexs()));
        rvMerchantInfo.setAdapter(adapter);
        // Each event view holder is told onDestroy as soon as it is recycled, not only when the
        // screen goes away.
        rvMerchantInfo.setRecyclerListener(holder -> {
            if (holder instanceof MerchantHomeEventViewHolder) {
                ((MerchantHomeEventViewHolder) holder).onDestroy();
            }
        });
        rvMerchantInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every list scroll feeds both the chat bubble and the tab-bar sync.
                onRecyclerScrolled(recyclerView, dx, dy);
            }
        });
        // The header is bound immediately from the merchant, before any network data arrives.
        setMerchantInfoView(merchant);
    }

    /**
     * Adds the list's spacing. Items of view type 24 get column gutters. The first item of each
     * group gets 10dp top spacing unless its group index is in the no-space list.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private List<Integer> noSpaceIndexs;

        SpacesItemDecoration(List<Integer> noSpaceIndexs) {
            setNoSpaceIndexs(noSpaceIndexs);
        }

        void setNoSpaceIndexs(List<Integer> noSpaceIndexs) {
            this.noSpaceIndexs = noSpaceIndexs;
        }

        @Override
        public void getItemOffsets(
                Rect outRect,
                View view,
                RecyclerView parent,
                RecyclerView.State state) {
            int adapterPosition = parent.getChildAdapterPosition(view);
            int itemType = adapter.getItemViewType(adapterPosition);
            // Type 24 uses the column index. Column 0 gets 12dp left and 3dp right; column 1 gets
            // 3dp left and 12dp right. Outer edges are therefore 12dp and the middle gutter
            // 3+3=6dp, with 6dp below. The early return skips group spacing for these items.
            if (itemType == 24) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager
                        .LayoutParams) view.getLayoutParams();
                outRect.left = CommonUtil.dp2px(view.getContext(),
                        params.getSpanIndex() == 0 ? 12 : 3);
                outRect.right = CommonUtil.dp2px(view.getContext(),
                        params.getSpanIndex() == 0 ? 3 : 12);
                outRect.bottom = CommonUtil.dp2px(view.getContext(), 6);
                return;
            }
            if (itemType == 23) {
                // A negative bottom offset pulls the following item 100dp up over this one. Unlike
                // type 24, execution continues, so this item can still receive group top spacing.
                outRect.bottom = CommonUtil.dp2px(view.getContext(), -100);
            }
            int groupIndex = adapter.getGroupIndex(adapterPosition);
            // only the first item of a group gets the top spacing
            if (adapterPosition > 0 && groupIndex == adapter.getGroupIndex(adapterPosition - 1)) {
                return;
            }
            // indexOf returns -1 when the group is absent, so only listed groups skip the gap. For
            // example, with a list of [40], the first item of group 40 gets no top offset and the
            // first item of group 110 gets 10dp. A null list gives every group the gap.
            if (noSpaceIndexs == null || noSpaceIndexs.indexOf(groupIndex) <= -1) {
                outRect.top = CommonUtil.dp2px(view.getContext(), 10);
            }
        }
    }

    @Override
    public void refresh(Object... params) {
    }

    /**
     * The header view holder is created once and cached in rlHeader's tag. The team or personal
     * layout is chosen on the first call by isFourRoleGroup, and later calls only rebind data.
     * Only the team holder receives the merchant's videos and video count.
     */
    private void setMerchantInfoView(MerchantInfo merchantInfo) {
        if (merchantInfo == null) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) rlHeader.getTag();
        if (holder == null) {
            if (merchantInfo.isFourRoleGroup()) {
                IndividualMerchantInfoTeamViewHolder teamViewHolder = new
                        IndividualMerchantInfoTeamViewHolder(rlHeader);
                teamViewHolder.setVideos(merchantDetail.getMerchantVideos());
                teamViewHolder.setVideoCount(merchantDetail.getMerchantVideoCount());
                holder = teamViewHolder;
            } else {
                holder = new IndividualMerchantInfoPersonalViewHolder(rlHeader);
            }
            rlHeader.setTag(holder);
        }
        holder.setView(merchantInfo);
    }

    private void onRefreshCheckEnable(int verticalOffset) {
        // The argument is the absolute collapse distance. Any collapse ends a running refresh, and
        // refresh stays enabled only at offset 0 for a refreshable merchant.
        if (verticalOffset > 0) {
            refreshLayout.refreshComplete();
        }
        refreshLayout.setEnabled(isRefreshable() && verticalOffset == 0);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // appBar becomes null after unbinding, and a late offset callback must not touch the
        // views.
        if (appBar == null) {
            return;
        }
        int totalScrollRange = appBar.getTotalScrollRange();
        int absOffset = Math.abs(verticalOffset);
        // Only when fully collapsed does the tab follow the list's first visible group; while any
        // part of the header shows, the first tab is selected.
        if (absOffset >= totalScrollRange) {
            onScrollTabChanged(rvMerchantInfo);
        } else {
            tabBar.setCurrentItem(0);
        }
        onRefreshCheckEnable(absOffset);
        // Collapse fraction for fading. For example, a range of 300 with offset 150 gives 0.5.
        // Past 0.5, the status bar style switches unless the theme is dark golden.
        onAppBarAlphaChanged(absOffset * 1.0f / totalScrollRange);
        // A scroll distance of 0 makes the bubble react only to the app bar's position here.
        onEasyChatTrigger(0, absOffset);
    }

    private void onAppBarAlphaChanged(float percentage) {
        if (!isDarkGolden()) {
            toolbar.setLightStatusBar(percentage > 0.5);
        }
        toolbar.setToolbarAlpha(percentage);
        tabBar.setViewAlpha(percentage);
    }

    private void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
        onEasyChatTrigger(dy, 0);
        onScrollTabChanged(recyclerView);
    }

    /**
     * Runs for customers only. App bar callbacks at full collapse place the bubble absolutely.
     * List scrolls pass an offset of 0, so they take the scrollBy branch and nudge the bubble by
     * dy unless the app bar has no scroll range.
     */
    private void onEasyChatTrigger(int scrollDistance, int appBarVerticalOffset) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (appBarVerticalOffset >= appBar.getTotalScrollRange()) {
            easyChatBubbleView.scrollTo(appBarVerticalOffset);
        } else if (scrollDistance != 0) {
            easyChatBubbleView.scrollBy(scrollDistance);
        }
    }

    private void onScrollTabChanged(RecyclerView recyclerView) {
        // With no laid-out children, there is no first position to map to a tab.
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return;
        }
        int firstPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        int groupIndex = adapter.getGroupIndex(firstPosition);
        // Buckets the first visible item's group index into a tab: 140 and above gives tab 4,
        // 130–139 gives 3, 120–129 gives 2, and 110–119 gives 1. For example, group 125 selects
        // tab 2 and group 160 selects tab 4. Everything below 110, such as groups 0 and 40,
        // selects tab 0.
        if (groupIndex >= 140) {
            tabBar.setCurrentItem(4);
        } else if (groupIndex >= 130) {
            tabBar.setCurrentItem(3);
        } else if (groupIndex >= 120) {
            tabBar.setCurrentItem(2);
        } else if (groupIndex >= 110) {
            tabBar.setCurrentItem(1);
        } else {
            tabBar.setCurrentItem(0);
        }
    }

    @Override
    public void onBarTabChanged(int index) {
        int targetIndex;
        switch (index) {
            case 0: {
                targetIndex = adapter.getGroupOffset(0);
            }
            break;
            case 1: {
                targetIndex = adapter.getGroupOffset(110);
            }
            break;
            case 2: {
                targetIndex = adapter.getGroupOffset(120);
            }
            break;
            case 3: {
                targetIndex = adapter.getGroupOffset(130);
            }
            break;
            case 4: {
                targetIndex = adapter.getGroupOffset(140);
            }
            break;
            default: {
                targetIndex = -1;
            }
        }
        scrollToTarget(targetIndex, index);
    }

    private void scrollToTarget(int targetIndex, int tabIndex) {
        if (targetIndex >= 0) {
            // An ongoing fling is stopped first so it cannot carry the list past the jump target.
            rvMerchantInfo.stopScroll();
            // Tab 0 expands the app bar and aligns the target to the top. Other tabs collapse it
            // and place the target 10dp above the top edge, the same size as the top spacing the
            // decoration gives a group's first item.
            int offset = tabIndex != 0 ? -CommonUtil.dp2px(rvMerchantInfo.getContext(), 10) : 0;
            appBar.setExpanded(tabIndex == 0);
            layoutManager.scrollToPositionWithOffset(targetIndex, offset);
        }
    }

    @Override
    protected void initLoad() {
        // Skips the request while a previous load is still subscribed, so repeated calls do not
        // stack requests.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener<MerchantHomeDataZip>() {
                        @Override
                        public void onNext(MerchantHomeDataZip merchantHomeDataZip) {
                            setDataZip(merchantHomeDataZip);
                        }
                    })
                    .setProgressBar(progressBar)
                    .build();
            // zip waits for all five sources and emits once, loading the first page of works,
            // cases, comments and notes together. Work runs on the io scheduler and the result is
            // delivered on the main thread for setDataZip.
            Observable.zip(
                    getWorksObb(1),
                    getCasesObb(1),
                    getCommentZipObb(1),
                    getNotesObb(1),
                    getOfficialEventObb(),
                    (workData, caseData, commentZip, notesData, officialEventInfo) -> new
                            MerchantHomeDataZip(
                            workData,
                            caseData,
                            commentZip,
                            notesData,
                            officialEventInfo
                    ))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(initSub);
        }
    }

    private Observable<OfficialEventInfo> getOfficialEventObb() {
        // Errors from the event switch are turned into a null value, so a failing event lookup
        // still lets the zip complete; onGiftClick checks for null.
        return IntegralApi.eventSwitch(merchant.getPropertyId())
                .onErrorReturn(throwable -> null);
    }

    private void setDataZip(MerchantHomeDataZip dataZip) {
        // Fills every adapter section from the zipped result and the merchant detail. The steps
        // after the adapter depend on its new content, so they come last.
        adapter.setOfficialEventInfo(dataZip.getOfficialEventInfo());
        adapter.setWorkCount(dataZip.getWorkTotalCount(), getWorkPerPage());
        adapter.setWorks(dataZip.getWorks());
        adapter.setCaseMarks(dataZip.getCaseMarks());
        adapter.setCases(dataZip.getCases());
        adapter.setMemberCount(merchantDetail.getGroupMemberCount());
        adapter.setMemberList(merchantDetail.getGroupMemberList());
        adapter.setCommentCount(dataZip.getCommentTotalCount(), getCommentPerPage());
        adapter.setCommentMarks(dataZip.getCommentMarks());
        adapter.setComments(dataZip.getComments());
        adapter.setQuestionCount(merchantDetail.getQuestionCount());
        adapter.setQuestions(merchantDetail.getMerchantQuestion());
        adapter.setNoteMarks(dataZip.getNoteMarks());
        adapter.setNotes(dataZip.getNotes());
        // Starts note paging with filter id 0 and the note page count reported by the first load.
        initPageNotes(0, dataZip.getNotePageCount());
        // The adapter's no-space group list can change once sections are filled, so the decoration
        // is updated before the default scroll.
        refreshItemDecoration();
        setTabBar(dataZip);
        setEasyChatBubbleView(merchant);
        // Runs last so group offsets reflect the filled adapter.
        scrollToDefaultTab();
    }

    private void refreshItemDecoration() {
        if (itemDecoration != null) {
            itemDecoration.setNoSpaceIndexs(adapter.getNoSpaceIndexs());
        }
    }

    @Override
    public void onGiftClick() {
        // Gift reservations are offered only to customers with a known merchant who pass the login
        // check.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        if (AuthUtil.loginBindCheck(getContext())) {
            ReservationFragment.newInstance(
                    merchant.getId(),
                    merchant.getUserId(),
                    merchant.getShopGift(),
                    adapter.getOfficialEventInfo() != null && adapter.getOfficialEventInfo()
                            .isShowGift() ? adapter.getOfficialEventInfo()
                            .getUrl() : null,
                    13
            )
                    .show(
                    getChildFragmentManager(),
                    "ReservationFragment"
            );
        }
    }

    private void setTabBar(MerchantHomeDataZip data) {
        // Tabs 1–3 appear only when works, cases or group members exist. Tab 4 is always shown,
        // and tab 0 is not touched here.
        if (!CommonUtil.isCollectionEmpty(data.getWorks())) {
            tabBar.showTabView(1);
        }
        if (!CommonUtil.isCollectionEmpty(data.getCases())) {
            tabBar.showTabView(2);
        }
        if (merchantDetail != null && merchantDetail.getGroupMemberCount() > 0) {
            tabBar.showTabView(3);
        }
        tabBar.showTabView(4);
    }

    private void setEasyChatBubbleView(MerchantInfo merchantInfo) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        easyChatBubbleView.setMerchant(merchantInfo);
        // Starting from the total scroll range matches the absolute positioning that
        // onEasyChatTrigger later applies at full collapse.
        easyChatBubbleView.startChatBubble(appBar.getTotalScrollRange());
    }

    /**
     * Consumes at most one pending scroll request, clearing its flag so a later reload does not
     * repeat it. The priority is work, case, comment, note, then coupon. Comments go to tab 4,
     * i.e. group 140. Notes jump to group 160 with tab-4 behaviour: collapsed, with the 10dp
     * offset. Coupons jump to group 40 with tab-0 behaviour: expanded, with no offset. With no
     * flag set, the list goes to tab 0.
     */
    private void scrollToDefaultTab() {
        if (isScrollToWork()) {
            setScrollToWork(false);
            onBarTabChanged(1);
            return;
        }
        if (isScrollToCase()) {
            setScrollToCase(false);
            onBarTabChanged(2);
            return;
        }
        if (isScrollToComment()) {
            setScrollToComment(false);
            onBarTabChanged(4);
            return;
        }
        if (isScrollToNote()) {
            setScrollToNote(false);
            int indx = adapter.getGroupOffset(160);
            scrollToTarget(indx, 4);
            return;
        }
        if (isScrollToCoupon()) {
            setScrollToCoupon(false);
            scrollToTarget(adapter.getGroupOffset(40), 0);
            return;
        }
        onBarTabChanged(0);
    }

    @Override
    protected void onOpenMemberCallback() {
        adapter.refreshCoupon();
    }

    @Override
    protected void onReservationCallback() {
        adapter.refreshShopGift();
    }

    @Override
    protected void onReceiveCouponCallback(ReceiveCouponResponse response, MerchantCoupon coupon) {
        // The base class handles the response first; then the adapter redraws its coupon section.
        super.onReceiveCouponCallback(response, coupon);
        adapter.refreshCoupon();
    }

    @Override
    protected int getCasePrePage() {
        return 3;
    }

    @Override
    protected void onFilterCasesCallback(long caseId, HljHttpMerchantHome<List<Work>> data) {
        // A case filter replaces the adapter's cases with the returned page.
        adapter.setCases(data.getData());
    }

    @Override
    public void onCommentFilter(long commentId, String commentType) {
        if (merchant != null) {
            // Opens the comment list screen for the tapped mark and this merchant; the comment
            // type is not passed along.
            ARouter.getInstance()
                    .build("/merchant_lib/service_comment_list_activity")
                    .withLong("mark_id", commentId)
                    .withLong("merchant_id", merchant.getId())
                    .withLong("merchant_user_id", merchant.getUserId())
                    .navigation(getContext());
        }
    }

    @Override
    protected int getCommentPerPage() {
        return 2;
    }

    @Override
    protected void onFilterNotesCallback(long noteId, HljHttpMerchantNotesData data) {
        // A note filter replaces the notes and restarts paging with the filter's id, so later
        // pages use the same filter.
        adapter.setNotes(data.getData());
        initPageNotes(noteId, data.getPageCount());
    }

    private void initPageNotes(long noteId, final int pageCount) {
        // The old paginator is cancelled before building a new one on the same list, so pages from
        // a previous filter cannot be appended.
        CommonUtil.unSubscribeSubs(pageNotesSub);
        Observable pagingObservable = PaginationTool.buildPagingObservable(
                rvMerchantInfo,
                pageCount,
                new PagingListener<HljHttpMerchantNotesData>() {
                    @Override
                    public Observable<HljHttpMerchantNotesData> onNextPage(int page) {
                        // Each further page is fetched with the same note id, and each result is
                        // appended through addNotes.
                        return getNotesObb(noteId, page);
                    }
                })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable();
        pageNotesSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpMerchantNotesData>() {
                    @Override
                    public void onNext(HljHttpMerchantNotesData merchantHomeNoteZip) {
                        adapter.addNotes(merchantHomeNoteZip.getData());
                    }
                })
                .build();
        pagingObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageNotesSub);
    }

    @Override
    protected int getWorkPerPage() {
        // Four-role groups show 6 works per page, others 4; setDataZip passes this with the total
        // count to the adapter.
        return merchant.isFourRoleGroup() ? 6 : 4;
    }

    @Override
    public void onShowScreen() {
        super.onShowScreen();
        // Registers the screen and list with the video tracker and enables mobile-data autoplay;
        // onHiddenScreen reverses each step.
        ListVideoVisibleTracker.setIs4GPlay(true);
        ListVideoVisibleTracker.setScreenView(refreshLayout);
        ListVideoVisibleTracker.addScrollView(rvMerchantInfo);
    }

    @Override
    public void onHiddenScreen() {
        super.onHiddenScreen();
        refreshLayout.clearTargetOffsetTopAndBottom();
        ListVideoVisibleTracker.reset4GPlay();
        ListVideoVisibleTracker.removeScreenView(refreshLayout);
        ListVideoVisibleTracker.removeScrollView(rvMerchantInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbinding. Both subscriptions are then cancelled so late
        // network callbacks do not reach the now-null views.
        appBar.removeOnOffsetChangedListener(this);
        unbinder.unbind();
        CommonUtil.unSubscribeSubs(initSub, pageNotesSub);
    }
}
