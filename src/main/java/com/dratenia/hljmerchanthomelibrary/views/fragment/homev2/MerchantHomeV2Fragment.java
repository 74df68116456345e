/*
 * Builds a merchant home page as a collapsing app bar over one RecyclerView whose grouped sections
 * come from MerchantHomeV2Adapter. onCreate builds the adapter with group types chosen by the
 * merchant's property, initViews wires the header, tab bar, chat bubble and scroll listeners, and
 * initLoad zips the first page of cases, works, comments and, for jewelry or wedding-dress
 * merchants, their extra data into one MerchantHomeV2DataZip that fills the adapter. Tab taps
 * scroll the list to a group, and list scrolling moves the selected tab back, through the paired
 * mappings getGroupIndexByTab and getTabByGroupIndex. The app bar offset drives the chat bubble,
 * whether pull-to-refresh is enabled, and an alpha sent to a listener.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.homev2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.coupon.CouponRecord;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonviewlibrary.adapters.GroupItemDecoration;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupFooterViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupHeaderViewHolder;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterFooter;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterHeader;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantHome;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.homev2.MerchantHomeV2Adapter;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnBarTabChangedListener;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnServiceCommentClickListener;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnTabSelectedListener;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnViewAlphaChangedListener;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProduct;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProductCategory;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.ReceiveCouponResponse;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.homev2.MerchantHomeV2DataZip;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;
import com.dratenia.hljmerchanthomelibrary.models.comment.wrappers.CommentMediasData;
import com.dratenia.hljmerchanthomelibrary.views.fragment.base.BaseMerchantHomeFragment;
import com.dratenia.hljmerchanthomelibrary.views.widget.RefreshLayout;
import com.dratenia.hljmerchanthomelibrary.views.widget.base.MerchantHomeEastChatBubbleView;
import com.dratenia.hljmerchanthomelibrary.views.widget.homev2.MerchantHomeV2HeaderView;
import com.dratenia.hljmerchanthomelibrary.views.widget.homev2.MerchantHomeV2MainToolbar;
import com.dratenia.hljmerchanthomelibrary.views.widget.homev2.MerchantHomeV2TabBar;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the group header and footer click callbacks and the tab and service-comment listeners
 * so the adapter and tab bar can call back into it. The inherited merchant and merchantDetail must
 * already be available when onCreate runs, because initAdapter reads both.
 */
public class MerchantHomeV2Fragment extends BaseMerchantHomeFragment implements
        CommonGroupFooterViewHolder.GroupFooterClickListener,
        CommonGroupHeaderViewHolder.GroupHeaderClickListener,
        OnBarTabChangedListener, OnServiceCommentClickListener {


    /**
     * Released in onDestroyView; the bound view fields below are only valid between onCreateView
     * and onDestroyView.
     */
    Unbinder unbinder;
    @BindView(2131429138)
    RefreshLayout refreshLayout;
    @BindView(2131427481)
    AppBarLayout appBar;
    @BindView(2131429255)
    RecyclerView rvMerchantInfo;
    @BindView(2131429252)
    MerchantHomeV2HeaderView rvHeader;
    @BindView(2131427959)
    MerchantHomeEastChatBubbleView easyChatBubbleView;
    @BindView(2131429463)
    Toolbar toolbar;
    @BindView(2131429398)
    MerchantHomeV2TabBar tabBar;
    @BindView(2131429076)
    ProgressBar progressBar;
    /**
     * Last alpha passed to the alpha listener, kept so onShowScreen can send it again when the
     * fragment is shown; stays 0 if no listener was set when the app bar moved.
     */
    private float viewAlpha;
    private OnTabSelectedListener onTabSelectedListener;
    private OnViewAlphaChangedListener onViewAlphaChangedListener;
    private MerchantHomeV2Adapter adapter;
    /**
     * Created on the first onResume and reused, then registered with the CommentMediasData
     * singleton on every resume.
     */
    private CommentMediasBuildData commentBuildData;
    /**
     * Action bar height in pixels, read once in onCreate; onRefreshScrollChanged fades across this
     * many pixels of pull distance.
     */
    private int refreshExtraHeight;
    private LinearLayoutManager layoutManager;
    /**
     * Subscriber for the initial zipped load; while it is active, initLoad will not start another
     * load and comment paging is held back.
     */
    private HljHttpSubscriber initSub;

    /**
     * Stores both objects in the arguments Bundle under the keys merchant_detail and
     * coupon_record, which the framework keeps across fragment recreation.
     */
    public static MerchantHomeV2Fragment newInstance(MerchantDetail merchantDetail,
                                                     CouponRecord couponRecord) {
        MerchantHomeV2Fragment homeV2Fragment = new MerchantHomeV2Fragment();
        Bundle args = new Bundle();
        args.putParcelable("merchant_detail", merchantDetail);
        args.putParcelable("coupon_record", couponRecord);
        homeV2Fragment.setArguments(args);
        return homeV2Fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here once because onRefreshScrollChanged divides by it on every pull movement.
        refreshExtraHeight = HljBaseActivity.getActionBarHeight(getContext());
        adapter = initAdapter();
        // A click on the comment footer records a view-click event, then asks the adapter to show
        // the remaining comments.
        adapter.setCommentFooterView(initCommentFooterView(v -> {
            HljViewTracker.fireViewClickEvent(v);
            adapter.showOtherComments();
        }));
    }

    /**
     * Configures the adapter before any view exists: group order first, then data taken from
     * merchantDetail, then listeners pointing back at this fragment. Loaded lists such as cases,
     * works and comments are not set here; they arrive later through setAdapterData.
     */
    private MerchantHomeV2Adapter initAdapter() {
        MerchantHomeV2Adapter adapter = new MerchantHomeV2Adapter(getContext());
        adapter.setGroupTypes(initAdapterGroupTypes());
        adapter.setMerchant(merchant);
        adapter.setHonorWork(merchantDetail.getHonorWork());
        adapter.initNoticeView();
        adapter.initConsultView();
        adapter.initShopGiftView();
        adapter.setNote(merchantDetail.getNote());
        adapter.setQuestions(
                merchantDetail.getMerchantQuestion(),
                merchantDetail.getQuestionCount());
        adapter.setNoticeClickListener(this);
        adapter.setOnWorkAndCaseFilterListener(this);
        adapter.setOnDressProductFilterListener(this);
        adapter.setOnCommentFilterListener(this);
        adapter.setOnCommentEmptyClickListener(this);
        adapter.setOnServiceCommentClickListener(this);

        adapter.setGroupHeaderClickListener(this);
        adapter.setGroupFooterClickListener(this);

        return adapter;
    }

    /**
     * Returns the group types in display order. Type 1 always leads; type 2 is added only for
     * wedding-dress merchants and type 3 only for jewelry ones, and wedding dress is tested first,
     * so a merchant matching both gets only 2. Types 4 to 11 always follow, so a jewelry merchant
     * yields 1, 3, 4, 5 and so on to 11 (ten entries), while a merchant of neither kind gets nine.
     */
    private List<Integer> initAdapterGroupTypes() {
        List<Integer> groupTypes = new ArrayList<>();
        groupTypes.add(1);
        if (BaseProperty.isWeddingDress(merchant.getPropertyId())) {
            groupTypes.add(2);
        } else if (BaseProperty.isJewelry(merchant.getPropertyId())) {
            groupTypes.add(3);
        }
        groupTypes.add(4);
        groupTypes.add(5);
        groupTypes.add(6);
        groupTypes.add(7);
        groupTypes.add(8);
        groupTypes.add(9);
        groupTypes.add(10);
        groupTypes.add(11);
        return groupTypes;
    }

    /**
     * Ignores the mode argument and applies the red no-title theme to the host activity, doing
     * nothing while detached.
     */
    @Override
    protected void setTheme(int mode) {
        if (getActivity() == null) {
            return;
        }
        getActivity().setTheme(R.style.NoTitleBarTheme_Red);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_merchant_home_v2___mh, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * These three overrides hand the base class the bound views; they return null before
     * onCreateView binds them.
     */
    @Override
    protected RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected View getProgressBar() {
        return progressBar;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return rvMerchantInfo;
    }

    /**
     * Reserves 54dp at the bottom of the list; returns 0 when detached because dp2px needs a
     * Context.
     */
    @Override
    protected int getBottomSpace() {
        if (getContext() == null) {
            return 0;
        }
        return CommonUtil.dp2px(getContext(), 54);
    }

    /**
     * The early return on a missing context leaves every listener below unregistered. The tab bar
     * is built from adapter.getGroups() here, before data has loaded, and is rebuilt in
     * scrollToDefaultTab once it has.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (getContext() == null) {
            return;
        }
        // AppBar
        HljBaseActivity.setActionBarPadding(getContext(), toolbar);
        // Looked up through getView() because it is not one of the bound fields.
        MerchantHomeV2MainToolbar mainToolbar = getView().findViewById(R.id.main_toolbar);
        mainToolbar.setFragmentManager(getChildFragmentManager());
        mainToolbar.setMerchant(merchant);

        // HeaderView
        rvHeader.setNoticeClickListener(this);
        rvHeader.setMerchantDetail(merchantDetail);
        // TabBar
        tabBar.setOnBarTabChangedListener(this);
        tabBar.setMerchantDetail(merchantDetail);
        tabBar.refreshTabView(adapter.getGroups());
        // EastChat
        easyChatBubbleView.hideBubbleArrow();
        easyChatBubbleView.setMerchant(merchant);
        easyChatBubbleView.startChatBubble();

        // One offset listener fans out to the chat bubble, refresh enablement and alpha updates.
        appBar.addOnOffsetChangedListener(this::onAppBarOffsetChanged);

        // RecyclerView
        rvMerchantInfo.setItemAnimator(null);

        // Adds 10dp gaps between groups except at the indexes the adapter reports as needing none.
        rvMerchantInfo.addItemDecoration(new GroupItemDecoration(
                CommonUtil.dp2px(getContext(), 10),
                adapter.getNoSpaceIndexs()));

        layoutManager = new LinearLayoutManager(getContext());
        rvMerchantInfo.setLayoutManager(layoutManager);
        rvMerchantInfo.setAdapter(adapter);
        // onScrolled keeps the tab bar in step with the first visible group; reaching the idle
        // state may load another page of comments.
        rvMerchantInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onScrollTabChanged(recyclerView);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                onScrollLoadMoreComments(recyclerView, state);
            }
        });
    }

    /**
     * AppBarLayout reports 0 when fully expanded and negative offsets while collapsing, so the
     * absolute value is the collapsed distance. Alpha is that distance over the total scroll
     * range: with a 300px range and an offset of -150, alpha is 0.5, and fully collapsed gives 1.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (appBarLayout == null) {
            return;
        }
        int offsetY = Math.abs(verticalOffset);
        onEasyChatTrigger(offsetY);
        onRefreshCheckEnable(offsetY);
        onViewAlphaChanged(1f * offsetY / appBarLayout.getTotalScrollRange());
    }

    private void onEasyChatTrigger(int offsetY) {
        // Once the bar is fully collapsed the bubble gets overScrollDelta; before that it follows
        // the offset.
        if (offsetY >= appBar.getTotalScrollRange()) {
            easyChatBubbleView.overScrollDelta();
        } else {
            easyChatBubbleView.scrollTo(offsetY);
        }
    }

    /**
     * Pull-to-refresh is allowed only while the app bar is fully expanded; as soon as the bar
     * moves, any running refresh is ended first.
     */
    private void onRefreshCheckEnable(int offsetY) {
        if (offsetY > 0) {
            refreshLayout.refreshComplete();
        }
        refreshLayout.setEnabled(isRefreshable() && offsetY == 0);
    }

    /**
     * The alpha is stored only when a listener exists, so viewAlpha holds the last value a
     * listener actually received.
     */
    private void onViewAlphaChanged(float alpha) {
        if (onViewAlphaChangedListener != null) {
            viewAlpha = alpha;
            onViewAlphaChangedListener.onViewAlphaChanged(alpha);
        }
    }

    /**
     * Turns pull distance into a ratio capped at 1 and reports its complement, fading from 1 at
     * rest to 0 once the pull reaches refreshExtraHeight. With a 168px action bar, a 42px pull
     * gives 0.25 and reports 0.75; any pull of 168px or more reports 0.
     */
    @Override
    public void onRefreshScrollChanged(int scrollY) {
        float refreshAlpha = 1f;
        if (scrollY <= refreshExtraHeight) {
            refreshAlpha = 1f * scrollY / refreshExtraHeight;
        }
        if (onViewAlphaChangedListener != null) {
            onViewAlphaChangedListener.onRefreshAlphaChanged(1 - refreshAlpha);
        }
    }

    /**
     * Maps the tab to a group type, the type to a group index, and the index to the adapter
     * position where that group starts; a negative position means the group is missing and the tap
     * is ignored. stopScroll halts a running fling so it cannot carry the list past the target.
     * The first tab lands flush at the top, while other tabs place the group's top 10dp above the
     * list edge, the same size as the group gap, and the app bar is collapsed first.
     */
    @Override
    public void onBarTabChanged(int position) {
        int groupOffset = adapter.getGroupOffset(getGroupIndexByTab(position));
        if (groupOffset < 0) {
            return;
        }
        rvMerchantInfo.stopScroll();
        int offset = 0;
        if (position != 0) {
            offset = -CommonUtil.dp2px(rvMerchantInfo.getContext(), 10);
        }
        appBar.setExpanded(false);
        layoutManager.scrollToPositionWithOffset(groupOffset, offset);
    }

    /**
     * Tab 1 targets whichever of its group types the merchant has: 3 for jewelry, 2 for wedding
     * dress, 4 otherwise. Positions other than 0 to 4 pass -1 to getGroupIndexByType.
     */
    private int getGroupIndexByTab(int position) {
        int type = -1;
        switch (position) {
            case 0:
                type = 1;
                break;
            case 1:
                if (BaseProperty.isJewelry(merchant.getPropertyId())) {
                    type = 3;
                } else if (BaseProperty.isWeddingDress(merchant.getPropertyId())) {
                    type = 2;
                } else {
                    type = 4;
                }
                break;
            case 2:
                type = 6;
                break;
            case 3:
                type = 9;
                break;
            case 4:
                type = 10;
                break;
        }
        return adapter.getGroupIndexByType(type);
    }

    /**
     * Takes the first attached child as the top visible item; a negative adapter position, as for
     * a child being removed, leaves the tab unchanged.
     */
    private void onScrollTabChanged(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return;
        }
        View childAt = recyclerView.getChildAt(0);
        int adapterPosition = recyclerView.getChildAdapterPosition(childAt);
        if (adapterPosition < 0) {
            return;
        }
        int groupIndex = adapter.getGroupIndex(adapterPosition);
        tabBar.setCurrentItem(getTabByGroupIndex(groupIndex));
    }

    /**
     * Works back from getGroupIndexByTab by checking thresholds from the last tab down, returning
     * the last tab whose starting group is at or before the given index. If type 6 starts at group
     * 4 and type 9 at group 8, group 5 fails the type 10 and type 9 checks and returns tab 2. Tab
     * 1 uses the same property test as getGroupIndexByTab so both directions agree.
     */
    private int getTabByGroupIndex(int groupIndex) {
        if (groupIndex >= adapter.getGroupIndexByType(10)) {
            return 4;
        }
        if (groupIndex >= adapter.getGroupIndexByType(9)) {
            return 3;
        }
        if (groupIndex >= adapter.getGroupIndexByType(6)) {
            return 2;
        }
        if (BaseProperty.isJewelry(merchant.getPropertyId())) {
            if (groupIndex >= adapter.getGroupIndexByType(3)) {
                return 1;
            }
        } else if (BaseProperty.isWeddingDress(merchant.getPropertyId())) {
            if (groupIndex >= adapter.getGroupIndexByType(2)) {
                return 1;
            }
        } else if (groupIndex >= adapter.getGroupIndexByType(4)) {
            return 1;
        }
        return 0;
    }

    /**
     * Pages comments only when scrolling has settled and neither the initial load nor an earlier
     * comment load is still running, so pages are not requested twice. New pages are appended
     * through adapter.addComments.
     */
    private void onScrollLoadMoreComments(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        if (!CommonUtil.isUnsubscribed(initSub, loadCommentsSub)) {
            return;
        }

        int pastVisibleItems = PaginationTool.getLastVisibleItemPosition(recyclerView);
        // Triggers within five items of the end: with 40 items, a last visible position of 35 or
        // more loads the next page.
        if (pastVisibleItems >= recyclerView.getAdapter()
                .getItemCount() - 5) {
            loadMoreComments(data -> adapter.addComments(data));
        }
    }

    /**
     * Page sizes reported to the base class for this layout: 6 for cases and 3 for works.
     */
    @Override
    protected int getCasePrePage() {
        return 6;
    }

    @Override
    protected int getWorkPerPage() {
        return 3;
    }

    /**
     * Asks for 4 series while the adapter has none yet and 30 once it holds some.
     */
    @Override
    protected int getJewelrySeriesPerPage() {
        if (CommonUtil.isCollectionEmpty(adapter.getJewelrySeries())) {
            return 4;
        }
        return 30;
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    /**
     * Starts the zipped load only when no earlier one is running, so repeated calls during a load
     * are ignored. The requests run on the io scheduler and the result arrives on the main thread,
     * where setDataZip updates views; the subscriber also drives the progress bar.
     */
    @Override
    protected void initLoad() {
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener<MerchantHomeV2DataZip>() {
                        @Override
                        public void onNext(MerchantHomeV2DataZip merchantHomeDataZip) {
                            setDataZip(merchantHomeDataZip);
                        }
                    })
                    .setProgressBar(progressBar)
                    .build();
            getDataZipObb().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(initSub);
        }
    }

    /**
     * Picks one of three zips by merchant property, testing jewelry before wedding dress as
     * setAdapterData does. Each source asks for page 1, and zip emits only after every source has
     * emitted, so a failure in any one source fails the whole load.
     */
    private Observable<MerchantHomeV2DataZip> getDataZipObb() {
        if (BaseProperty.isJewelry(merchant.getPropertyId())) {
            return Observable.zip(
                    getCasesObb(1),
                    getJewelrySeriesObb(1),
                    getWorksObb(1),
                    getCommentZipObb(1),
                    MerchantHomeV2DataZip::new
            );
        } else if (BaseProperty.isWeddingDress(merchant.getPropertyId())) {
            return Observable.zip(
                    getCasesObb(1),
                    getDressProductZipObb(1),
                    getWorksObb(1),
                    getCommentZipObb(1),
                    MerchantHomeV2DataZip::new
            );
        }
        return Observable.zip(
                getCasesObb(1),
                getWorksObb(1),
                getCommentZipObb(1),
                MerchantHomeV2DataZip::new
        );
    }

    /**
     * The adapter is filled before the tab bar is rebuilt from its groups and the scroll is reset.
     */
    private void setDataZip(MerchantHomeV2DataZip dataZip) {
        setAdapterData(dataZip);
        scrollToDefaultTab();
    }

    /**
     * Cases, works and comments are set for every merchant; the property branch adds jewelry
     * series or dress products, matching the branch that built the zip.
     */
    private void setAdapterData(MerchantHomeV2DataZip dataZip) {
        adapter.initCases(dataZip.getCases(), dataZip.getCaseMarks(), dataZip.getCaseTotalCount());
        if (BaseProperty.isJewelry(merchant.getPropertyId())) {
            setJewelryData(dataZip);
        } else if (BaseProperty.isWeddingDress(merchant.getPropertyId())) {
            setWeddingDressData(dataZip);
        }
        adapter.setWorks(dataZip.getWorks());
        adapter.initComments(dataZip.getCommentMarks(), dataZip.getCommentsData());
    }

    /**
     * A footer for loading more series is added only when the first response reports more than one
     * page. In its callback a response whose page count is 1 or less replaces the list and any
     * other is appended.
     */
    private void setJewelryData(MerchantHomeV2DataZip dataZip) {
        if (dataZip.getJewelrySeriesPageCount() > 1) {
            adapter.setJewelrySeriesFooterView(initJewelrySeriesFooterView(data -> {
                if (data.getPageCount() <= 1) {
                    adapter.setJewelrySeries(data.getData());
                } else {
                    adapter.addJewelrySeries(data.getData());
                }
            }));
        }
        adapter.setJewelrySeries(dataZip.getJewelrySeries());
    }

    private void setWeddingDressData(MerchantHomeV2DataZip dataZip) {
        adapter.initDressDressProducts(
                dataZip.getDressProductCategories(),
                dataZip.getDressProducts());
    }

    /**
     * Expands the app bar without animation and jumps to the first item, so new data is shown from
     * the top.
     */
    private void scrollToDefaultTab() {
        tabBar.refreshTabView(adapter.getGroups());
        appBar.setExpanded(true, false);
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Opening a membership and receiving a coupon both refresh the coupons in the header; a
     * reservation refreshes the shop gift section.
     */
    @Override
    protected void onOpenMemberCallback() {
        rvHeader.refreshCoupon();
    }

    @Override
    protected void onReceiveCouponCallback(
            ReceiveCouponResponse couponResponse,
            MerchantCoupon merchantCoupon) {
        super.onReceiveCouponCallback(couponResponse, merchantCoupon);
        rvHeader.refreshCoupon();
    }

    @Override
    protected void onReservationCallback() {
        adapter.refreshShopGift();
    }

    /**
     * The filter callbacks replace the matching adapter list with the filtered result rather than
     * appending; objectId is not used here.
     */
    @Override
    protected void onFilterCasesCallback(long objectId, HljHttpMerchantHome<List<Work>> data) {
        adapter.setCases(data.getData());
    }

    @Override
    protected void onFilterDressProductsCallback(HljHttpData<List<DressProduct>> data) {
        adapter.setDressProducts(data.getData());
    }

    @Override
    protected void onFilterCommentsCallback(HljHttpCommentsData data) {
        adapter.setComments(data);
    }

    /**
     * Only a header of group type 10 responds, opening the question list for this merchant.
     */
    @Override
    public void onHeaderClick(GroupAdapterHeader header) {
        if (header.getGroupType() == 10) {
            ARouter.getInstance()
                    .build("/question_answer_lib/ask_question_list_activity")
                    .withLong("merchant_id", merchant.getId())
                    .navigation(getContext());
        }
    }

    /**
     * Footer behaviour by group type: 1 opens a sample list for wedding-dress-photo merchants and
     * a case list otherwise, the two routes taking the id under different keys; 2 opens the dress
     * list for the adapter's current category and does nothing if there is none; 5 and 9 ask the
     * listener to select tabs 1 and 2. Other types are ignored, as is any click while detached.
     */
    @Override
    public void onFooterClick(GroupAdapterFooter footer) {
        if (getContext() == null) {
            return;
        }
        switch (footer.getGroupType()) {
            case 1:
                if (BaseProperty.isWeddingDressPhoto(merchant.getPropertyId())) {
                    ARouter.getInstance()
                            .build("/merchant_lib/sample_list_activity")
                            .withLong("merchant_id", merchant.getId())
                            .navigation(getContext());
                } else {
                    ARouter.getInstance()
                            .build("/app/merchant_case_list_activity")
                            .withLong("id", merchant.getId())
                            .navigation(getContext());
                }
                break;
            case 2:
                DressProductCategory category = adapter.getDressProductCategory();
                if (category != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/merchant_dress_activity")
                            .withLong("merchant_id", merchant.getId())
                            .withLong("category_id", category.getId())
                            .navigation(getContext());
                }
                break;
            case 5:
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabSelected(1);
                }
                break;
            case 9:
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabSelected(2);
                }
                break;
        }
    }

    /**
     * Receives the tab requests sent by footers of groups 5 and 9; without it those footers do
     * nothing.
     */
    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    /**
     * Receives the collapse alpha from app bar offsets and the refresh alpha from pull distance.
     */
    public void setOnViewAlphaChangedListener(OnViewAlphaChangedListener onViewAlphaChangedListener) {
        this.onViewAlphaChangedListener = onViewAlphaChangedListener;
    }

    /**
     * Registers this fragment's build data with the shared CommentMediasData singleton each time
     * the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (commentBuildData == null) {
            commentBuildData = new CommentMediasBuildData();
        }
        CommentMediasData.getInstance()
                .setBuildData(commentBuildData);
    }

    /**
     * Sends the stored alpha to the listener again and registers the refresh layout and scrolling
     * views with the video visibility tracker; onHiddenScreen undoes each registration.
     */
    @Override
    public void onShowScreen() {
        super.onShowScreen();
        onViewAlphaChanged(viewAlpha);
        ListVideoVisibleTracker.setIs4GPlay(true);
        ListVideoVisibleTracker.setScreenView(refreshLayout);
        ListVideoVisibleTracker.addScrollView(appBar, rvHeader, rvMerchantInfo);
    }

    /**
     * Also clears the refresh layout's target offset before unregistering from the video tracker.
     */
    @Override
    public void onHiddenScreen() {
        super.onHiddenScreen();
        refreshLayout.clearTargetOffsetTopAndBottom();
        ListVideoVisibleTracker.reset4GPlay();
        ListVideoVisibleTracker.removeScreenView(refreshLayout);
        ListVideoVisibleTracker.removeScrollView(appBar, rvHeader, rvMerchantInfo);
    }

    /**
     * Unbinds the views, cancels an unfinished initial load and calls onDestroy on the comment
     * media singleton.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        CommonUtil.unSubscribeSubs(initSub);
        CommentMediasData.getInstance()
                .onDestroy();
    }

    @Override
    public void refresh(Object... objects) {

    }

    /**
     * Supplies CommentMediasData with the merchant id, the inherited comment mark id and the
     * adapter's current comment list, all read at call time, so later filters and pages show up
     * without registering again.
     */
    private class CommentMediasBuildData implements CommentMediasData.BuildData {

        @Override
        public long getMerchantId() {
            return merchant.getId();
        }

        @Override
        public Comment getComment() {
            return null;
        }

        @Override
        public long getWorkId() {
            return 0;
        }

        @Override
        public long getMarkId() {
            return commentMarkId;
        }

        @Override
        public List<? extends Comment> getRawList() {
            return adapter.getCommentList();
        }
    }
}
