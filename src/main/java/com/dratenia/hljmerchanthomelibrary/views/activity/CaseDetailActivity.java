/*
 * Shows the detail page for one case. On create it binds the views, builds a two-column list and
 * starts three independent loads: one request that zips the case info with the first page of the
 * header case list, one for the next case id, and one that hands the id to the bottom navigation
 * bar. When the zipped result arrives, it picks the theme, rebuilds the header case list and fills
 * the toolbar, adapter, chat bubble and thumbnail strip. Picking another case in either header
 * list scrolls to the top and reloads the detail, the next id and the bottom bar for that id,
 * while paging appends more header cases up to the reported page count. App bar collapse drives
 * the toolbar and thumbnail alpha, and scroll state drives the chat bubble and the work hint. Each
 * request kind keeps its subscriber in a field so it can be cancelled before reissue and in
 * onFinish.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.CornerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupHeaderViewHolder;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterHeader;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.MerchantCaseAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder.SampleDetailRelativePhotoDetailViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder.CaseBigPhotoViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnCaseDetailHeaderCaseListener;
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo;
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia;
import com.dratenia.hljmerchanthomelibrary.model.CaseMerchant;
import com.dratenia.hljmerchanthomelibrary.model.CaseNext;
import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase;
import com.dratenia.hljmerchanthomelibrary.model.work_case.wrappers.CaseDetailResultZip;
import com.dratenia.hljmerchanthomelibrary.views.widget.CaseDetailWorkHintView;
import com.dratenia.hljmerchanthomelibrary.views.widget.work_case.CaseDetailEasyChatBubbleView;
import com.dratenia.hljmerchanthomelibrary.views.widget.work_case.CaseDetailHeaderCaseListView;
import com.dratenia.hljmerchanthomelibrary.views.widget.work_case.CaseDetailHeaderCaseThumbListView;
import com.dratenia.hljmerchanthomelibrary.views.widget.work_case.CaseDetailNavigationBar;
import com.dratenia.hljmerchanthomelibrary.views.widget.work_case.CaseDetailToolbar;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/merchant_lib/case_detail_activity")
public class CaseDetailActivity extends HljBaseNoBarActivity implements
        CommonGroupHeaderViewHolder.GroupHeaderClickListener,
        SampleDetailRelativePhotoDetailViewHolder.onRelativePhotoDetailListener,
        CaseBigPhotoViewHolder.OnBigPhotoDetailListener,
        OnCaseDetailHeaderCaseListener {

    @BindView(R2.id.toolbar)
    public CaseDetailToolbar toolbar;
    @BindView(R2.id.app_bar)
    AppBarLayout appBar;
    @BindView(R2.id.navigationBar)
    CaseDetailNavigationBar navigationBar;
    @BindView(R2.id.progressbar)
    ProgressBar progressBar;
    /**
     * Id of the case requested at launch, injected by the router and read again in initValues with
     * a default of 0. Picking another case does not change it, so header paging and the network
     * retry keep using the launch id.
     */
    @Autowired(name = "id")
    long caseId;
    @BindView(R2.id.emptyView)
    HljEmptyView emptyView;
    @BindView(R2.id.flHeader)
    FrameLayout flHeader;
    @BindView(R2.id.rv_case_detail)
    RecyclerView rvCaseDetail;
    @BindView(R2.id.caseThumbListView)
    CaseDetailHeaderCaseThumbListView caseThumbListView;

    @BindView(R2.id.workHintView)
    CaseDetailWorkHintView workHintView;

    @BindView(R2.id.space_bottom50)
    public Space spaceBottom50;
    @BindView(R2.id.cl_content)
    CoordinatorLayout clContent;
    @BindView(R2.id.easyChatBubbleView)
    CaseDetailEasyChatBubbleView easyChatBubbleView;
    @BindView(R2.id.corner_view)
    CornerView cornerView;
    @BindView(R2.id.view_system_bar)
    View viewSystemBar;

    /**
     * Part of the app bar's scroll range left out of the fade: the action bar height plus 71dp,
     * set in initValues.
     */
    private int extraHeight;
    /**
     * Last absolute app bar offset that was handled, so repeated callbacks with an unchanged
     * offset are skipped.
     */
    private int appBarOffset;
    private CaseDetailHeaderCaseListView caseListView;
    /**
     * Last header case page loaded; it starts at 1 because the initial zip requests page 1.
     */
    private int caseCurrentPage = 1;
    /**
     * Header page total from the first page's response. While it is still 0, the check in
     * onLoadMoreCaseList blocks paging, because 1 >= 0.
     */
    private int casePageCount;
    /**
     * Set by refreshNextCaseId and passed to the preview screen; 0 until that request returns.
     */
    private long nextCaseId; // 下一个案例id
    private GridLayoutManager layoutManager;

    private MerchantCaseAdapter adapter;

    /**
     * initSub is reused only once it has finished, the other three are cancelled before each
     * reissue, and onFinish cancels all four.
     */
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber loadMoreCaseSub;
    private HljHttpSubscriber refreshCaseDetailSub;
    private HljHttpSubscriber refreshNextCaseIdSub;
    /**
     * Case now shown; null until the first load succeeds, and the click handlers check it before
     * use.
     */
    private CaseInfo caseInfo;

    /**
     * Reports the intent id until case info loads, then the loaded case's id together with a 1 or
     * 0 top_wedding flag.
     */
    @Override
    public VTMetaData pageTrackData() {
        long caseId = getIntent().getLongExtra("id", 0);
        HashMap<String, Object> eventParams = new HashMap<>();
        if (caseInfo != null) {
            caseId = caseInfo.getId();
            eventParams.put("top_wedding", caseInfo.isTopWedding() ? 1 : 0);
        }
        return new VTMetaData(caseId, "Example", eventParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail___mh);
        ButterKnife.bind(this);
        initValues();
        initViews();
        initLoad();
    }

    /**
     * Only on devices with a notch: sizes the placeholder bar to the status bar height, shows it
     * and rounds the corner view's top corners by 15dp. It runs from the first load's doOnNext, so
     * it applies only after data arrives.
     */
    private void initSystemBar() {
        if (SystemUiCompat.hasNotchP(this)) {
            viewSystemBar.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
            viewSystemBar.setVisibility(View.VISIBLE);
            cornerView.setTopLeftRadius(CommonUtil.dp2px(this, 15));
            cornerView.setTopRightRadius(CommonUtil.dp2px(this, 15));
        }
    }

    protected void initValues() {
        // Example: with a 168px action bar and 71dp equal to 213px at 3x density, extraHeight is
        // 381px.
        extraHeight = getActionBarHeight() + CommonUtil.dp2px(this, 71);
        caseId = getIntent().getLongExtra("id", 0);
    }

    protected void initViews() {
        emptyView.setNetworkHint2Id(R.string.label_network_disconnected___cm);
        // Retrying after a network error reruns all three initial loads for the same caseId.
        emptyView.setNetworkErrorClickListener(this::initLoad);
        caseThumbListView.setListener(this);
        navigationBar.setLifecycle(getLifecycle());
        rvCaseDetail.setItemAnimator(null);
        rvCaseDetail.addItemDecoration(new SpacesItemDecoration());
        // The span lookup reads the adapter field, which is assigned on the next line, before any
        // layout pass needs it.
        rvCaseDetail.setLayoutManager(layoutManager = initLayoutManager());
        rvCaseDetail.setAdapter(adapter = initAdapter());
        // Both reactions run on every scroll state change, and each applies its own conditions.
        rvCaseDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                onScrollTriggerEasyChat();
                onScrollShowWorkHintView(recyclerView, newState);
            }
        });
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
    }

    /**
     * Turns the negative collapse offset into a positive distance and recomputes alpha only when
     * that distance changed.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (appBarLayout == null) {
            return;
        }
        int abs = Math.abs(offset);
        if (appBarOffset == abs) {
            return;
        }
        appBarOffset = abs;
        onViewAlphaChanged(getViewAlpha(abs));
    }

    private void onViewAlphaChanged(float alpha) {
        toolbar.setViewAlpha(alpha);
        caseThumbListView.setViewAlpha(alpha);
    }

    /**
     * Linear fade over the scroll range minus extraHeight. Example: a total range of 900 and
     * extraHeight of 381 leave 519, so offset 259 gives about 0.5 and any offset of 519 or more
     * gives 1. A range of 0 or less keeps alpha at 0.
     */
    private float getViewAlpha(int offset) {
        int scrollRange = appBar.getTotalScrollRange() - extraHeight;
        if (scrollRange <= 0) {
            return 0f;
        }
        if (offset >= scrollRange) {
            return 1f;
        }
        return ((float) offset) / scrollRange;
    }

    /**
     * For customers only, nudges the chat bubble once the last visible position is 5 or later.
     * Because it runs on every scroll state change, it can fire more than once.
     */
    protected void onScrollTriggerEasyChat() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (layoutManager.findLastVisibleItemPosition() >= 5) {
            easyChatBubbleView.overScrollDelta();
        }
    }

    /**
     * Shows the work hint over the title of the first item in adapter group 4. Every condition
     * must hold: scrolling has settled, the user is a customer, the hint preference is not set,
     * the case is not a top wedding and has a work list, the group starts at a non-zero position,
     * and its first view sits more than 100dp plus the action bar height from the top.
     */
    private void onScrollShowWorkHintView(
            @NonNull RecyclerView recyclerView,
            int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (SPUtils.getBoolean(this, "case_work_hint_clicked", false)) {
            return;
        }
        if (caseInfo == null || caseInfo.isTopWedding() || CommonUtil.isCollectionEmpty(caseInfo
                .getWorkList())) {
            return;
        }
        // Example: if group 4 starts at position 7, the last fully visible position must be 9 or
        // later.
        int caseOffset = adapter.getGroupOffset(4);
        if (caseOffset == 0 || layoutManager.findLastCompletelyVisibleItemPosition() < caseOffset +
                2) {
            return;
        }
        View targetView = layoutManager.findViewByPosition(caseOffset);
        if (targetView == null || targetView.getTop() <= CommonUtil.dp2px(this,
                100) + getActionBarHeight()) {
            return;
        }
        // After 500ms it uses the view captured here without checking its position again.
        recyclerView.postDelayed(() -> {
            View titleView = targetView.findViewById(R.id.tv_title);
            if (titleView != null) {
                workHintView.setTargetView(titleView);
                workHintView.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    /**
     * Two-column grid in which items of view type 5 take one column and all other types span both.
     */
    private GridLayoutManager initLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 5) {
                    return 1;
                }
                return 2;
            }
        });
        return layoutManager;
    }

    /**
     * Routes group header taps, big photo taps and related photo taps back to this activity.
     */
    private MerchantCaseAdapter initAdapter() {
        MerchantCaseAdapter adapter = new MerchantCaseAdapter();
        adapter.setGroupHeaderClickListener(this);
        adapter.setOnBigPhotoDetailListener(this);
        adapter.setOnRelativePhotoDetailListener(this);
        return adapter;
    }

    /**
     * The three requests run independently; only the first one is wired to the progress bar and
     * empty view.
     */
    protected void initLoad() {
        loadDefaultData(caseId);
        refreshNextCaseId(caseId);
        refreshBottomDynamicData(caseId);
    }

    private void loadDefaultData(long caseId) {
        // Skipped while an earlier initial load is still active, so repeated retries do not stack
        // requests.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<CaseDetailResultZip>() {
                        @Override
                        public void onNext(CaseDetailResultZip resultZip) {
                            setResultZip(resultZip);
                        }
                    })
                    .setEmptyView(emptyView)
                    .setProgressBar(progressBar)
                    .build();
            // Both requests are subscribed on the io scheduler and combined into one result on the
            // main thread. An error from either one reaches initSub without a result.
            Observable.zip(getCaseDetailInfoObb(caseId),
                    getCaseDetailHeaderInfoObb(caseId, 1),
                    CaseDetailResultZip::new)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(caseDetailResultZip -> initSystemBar())
                    .subscribe(initSub);
        }
    }

    /**
     * setHeaderView runs first because it sets the theme and builds the header list before the
     * rest is filled. The alpha is then reset to 0 to restart the fade.
     */
    private void setResultZip(CaseDetailResultZip caseDetailResultZip) {
        setHeaderView(caseDetailResultZip);
        setCaseDetailView(caseDetailResultZip.getCaseInfo());
        setCaseThumbListView(caseDetailResultZip.getCasesData());
        onViewAlphaChanged(0);
    }

    private void setHeaderView(CaseDetailResultZip caseDetailResultZip) {
        CaseInfo caseInfo = caseDetailResultZip.getCaseInfo();
        if (caseInfo == null) {
            return;
        }
        // Volume state 1 is set once a case has loaded, and onFinish puts it back to 0.
        MediaManager.INSTANCE().setCurrentVolState(1);
        setCaseListView(caseDetailResultZip.getCasesData(), caseInfo.isTopWedding());
    }

    /**
     * The theme is set before the header list view is created, so that view is built with the
     * top-wedding or red style. The previous header is removed, and the new list is registered
     * with the video tracker together with the app bar and the detail list.
     */
    private void setCaseListView(HljHttpData<List<BaseMerchantCase>> casesData,
            boolean isTopWedding) {
        if (isTopWedding) { // 置顶婚礼
            setTheme(R.style.NoTitleBarTheme_CaseTopWedding);
        } else {
            setTheme(R.style.NoTitleBarTheme_CaseRed);
        }
        flHeader.removeAllViews();
        flHeader.addView(caseListView = new CaseDetailHeaderCaseListView(this));

        ListVideoVisibleTracker.addScrollView(appBar, rvCaseDetail, caseListView.getRvCaseList());

        caseListView.setListener(this);
        caseListView.setData(casesData.getData());
    }

    /**
     * Top-wedding cases fire a page jump event here, and other cases get a white background with
     * 16dp of bottom padding. Then caseInfo is stored and passed to the toolbar, the adapter and,
     * for customers, the chat bubble.
     */
    private void setCaseDetailView(CaseInfo caseInfo) {
        if (caseInfo.isTopWedding()) { // 置顶婚礼
            HljViewTracker.fireActivityJumpEvent(this);
        } else {
            rvCaseDetail.setBackgroundColor(Color.WHITE);
            rvCaseDetail.setPadding(0, 0, 0, CommonUtil.dp2px(this, 16));
        }
        this.caseInfo = caseInfo;
        toolbar.setCaseInfo(caseInfo);
        adapter.setCaseInfo(caseInfo);
        setEasyChatBubbleView(caseInfo.getMerchant());
    }

    private void setEasyChatBubbleView(CaseMerchant merchant) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        easyChatBubbleView.setMerchant(merchant);
        easyChatBubbleView.startChatBubble();
    }

    /**
     * Stores the page count that bounds onLoadMoreCaseList; the header list already received this
     * same first page.
     */
    private void setCaseThumbListView(HljHttpData<List<BaseMerchantCase>> casesData) {
        this.casePageCount = casesData.getPageCount();
        caseThumbListView.setData(casesData.getData());
    }

    /**
     * Called from either header list. It selects the same position in both so they stay in step,
     * jumps the page to the top and reloads for the chosen case. The header lists themselves are
     * not reloaded.
     */
    @Override
    public void onCaseItemClick(int pos, BaseMerchantCase bmc) {
        if (bmc == null) {
            return;
        }
        if (caseListView != null) {
            caseListView.setItemSelected(pos, bmc);
        }
        if (caseThumbListView != null) {
            caseThumbListView.setItemSelected(pos, bmc);
        }
        scrollToTop();
        refresh(bmc.getId());
    }

    /**
     * stopScroll runs first so a running fling cannot move the list after the jump. Expanding the
     * app bar also drives alpha back toward 0 through the offset listener.
     */
    private void scrollToTop() {
        rvCaseDetail.stopScroll();
        layoutManager.scrollToPositionWithOffset(0, 0);
        appBar.setExpanded(true);
    }

    /**
     * Mirrors initLoad, except that the detail is fetched on its own, without the header page, the
     * progress bar or the empty view.
     */
    private void refresh(long id) {
        refreshCaseDetail(id);
        refreshNextCaseId(id);
        refreshBottomDynamicData(id);
    }

    /**
     * Requests the page after caseCurrentPage and appends it to both header lists. The counter
     * only advances on a non-null result, so after a null or failed response the same page is
     * asked for again. Example: with 3 pages, once page 1 has loaded, the next calls fetch pages 2
     * and 3, and any later call returns early.
     */
    @Override
    public void onLoadMoreCaseList() {
        if (caseCurrentPage >= casePageCount) {
            return;
        }
        // A page request still in flight is cancelled so two pages are not appended at once.
        CommonUtil.unSubscribeSubs(loadMoreCaseSub);
        loadMoreCaseSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<BaseMerchantCase>>>() {
                    @Override
                    public void onNext(HljHttpData<List<BaseMerchantCase>> listHljHttpData) {
                        if (listHljHttpData == null) {
                            return;
                        }
                        caseCurrentPage++;
                        if (caseListView != null) {
                            caseListView.addData(listHljHttpData.getData());
                        }
                        if (caseThumbListView != null) {
                            caseThumbListView.addData(listHljHttpData.getData());
                        }
                    }
                })
                .setDataNullable(true)
                .build();
        getCaseDetailHeaderInfoObb(caseId, caseCurrentPage + 1).subscribe(loadMoreCaseSub);
    }

    /**
     * Both the initial zip and load-more fetch header pages through this method.
     */
    protected Observable<HljHttpData<List<BaseMerchantCase>>> getCaseDetailHeaderInfoObb(long id,
            int page) {
        return MerchantApi.getCaseDetailHeaderInfo(id, page);
    }

    /**
     * Replaces caseInfo, passes it to the toolbar and adapter, and refreshes the tracking data.
     * Unlike the first load, it leaves the theme, background, header list and chat bubble as they
     * are.
     */
    private void refreshCaseDetail(long caseId) {
        CommonUtil.unSubscribeSubs(refreshCaseDetailSub);
        refreshCaseDetailSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<CaseInfo>() {
                    @Override
                    public void onNext(CaseInfo caseInfo) {
                        CaseDetailActivity.this.caseInfo = caseInfo;
                        resetPageTrackData();
                        toolbar.setCaseInfo(caseInfo);
                        adapter.setCaseInfo(caseInfo);
                    }
                })
                .build();
        getCaseDetailInfoObb(caseId).subscribe(refreshCaseDetailSub);
    }

    /**
     * Used by both the initial zip and refreshCaseDetail.
     */
    protected Observable<CaseInfo> getCaseDetailInfoObb(long id) {
        return MerchantApi.getCaseDetailInfo(id);
    }

    /**
     * Records this activity's current tracking data as the last page, then fires a new jump event.
     */
    private void resetPageTrackData() {
        setLastPageName(CaseDetailActivity.class.getSimpleName(),
                HljViewTracker.getCurrentPageTrackData(this));
        HljViewTracker.fireActivityJumpEvent(this);
    }

    /**
     * nextCaseId keeps its previous value if this request fails.
     */
    protected void refreshNextCaseId(long caseId) {
        CommonUtil.unSubscribeSubs(refreshNextCaseIdSub);
        refreshNextCaseIdSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<CaseNext>() {
                    @Override
                    public void onNext(CaseNext caseNext) {
                        nextCaseId = caseNext.getId();
                    }
                })
                .build();
        MerchantApi.getCaseNextId(caseId).subscribe(refreshNextCaseIdSub);
    }

    protected void refreshBottomDynamicData(long caseId) {
        navigationBar.initLoad(caseId);
    }

    /**
     * For customers, a tap on a group header of type 1 opens the sample media preview at its first
     * item.
     */
    @Override
    public void onHeaderClick(GroupAdapterHeader header) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (header.getGroupType() == 1) {
            onRelativePhotoClick(0);
        }
    }

    /**
     * Previews the case's sample list, and does nothing until case info has loaded.
     */
    @Override
    public void onRelativePhotoClick(int position) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (caseInfo != null) {
            onPreviewMedias(caseInfo.getSampleCaseList(), position);
        }
    }

    /**
     * Opens the chat screen for the case's merchant user, but only when the login and bind check
     * passes.
     */
    @Override
    public void onMerchantChat() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (caseInfo == null) {
            return;
        }
        if (AuthUtil.loginBindCheck(this)) {
            ARouter.getInstance()
                    .build("/app/ws_customer_chat_activity")
                    .withLong("id", caseInfo.getMerchantUserId())
                    .navigation(this);
        }
    }

    /**
     * Builds the preview list from the content media that are images or videos and opens it at the
     * tapped item's index in that filtered list. Example: content [text, image A, video B] with B
     * tapped gives [A, B] and index 1. indexOf relies on CaseMedia equality, so a media not in the
     * filtered list gives -1.
     */
    @Override
    public void onBigPhotoClick(int pos, CaseMedia media) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (caseInfo == null) {
            return;
        }
        List<CaseMedia> cotentMedia = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(caseInfo.getCotentMedia())) {
            for (CaseMedia caseMedia : caseInfo.getCotentMedia()) {
                if (caseMedia.isImage() || caseMedia.isVideo()) {
                    cotentMedia.add(caseMedia);
                }
            }
        }
        int currentIndex = cotentMedia.indexOf(media);
        onPreviewMedias(cotentMedia, currentIndex);
    }

    /**
     * Sends the position, next case id, current case id, share data, merchant and a copied media
     * list to the preview screen. It needs caseInfo to be non-null, and each caller in this class
     * checks that first.
     */
    protected void onPreviewMedias(List<CaseMedia> medias, int position) {
        Intent intent = new Intent(this, VideoPreviewCaseActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("next_case_id", nextCaseId);
        intent.putExtra("case_id", caseInfo.getId());
        intent.putExtra("share", caseInfo.getShare());
        intent.putExtra("merchant", caseInfo.getMerchant());
        intent.putParcelableArrayListExtra("medias", new ArrayList<>(medias));
        startActivity(intent);
    }

    /**
     * Registers the screen and scroll views with the video tracker each time the page resumes,
     * including the header list when it exists; onPause removes the same set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ListVideoVisibleTracker.setIs4GPlay(true);
        ListVideoVisibleTracker.setScreenView(clContent);
        if (caseListView != null && caseListView.getRvCaseList() != null) {
            ListVideoVisibleTracker.addScrollView(appBar, rvCaseDetail, caseListView.getRvCaseList());
        } else {
            ListVideoVisibleTracker.addScrollView(appBar, rvCaseDetail);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ListVideoVisibleTracker.reset4GPlay();
        ListVideoVisibleTracker.removeScreenView(clContent);
        if (caseListView != null && caseListView.getRvCaseList() != null) {
            ListVideoVisibleTracker.removeScrollView(appBar,
                    rvCaseDetail,
                    caseListView.getRvCaseList());
        } else {
            ListVideoVisibleTracker.removeScrollView(appBar, rvCaseDetail);
        }
    }

    /**
     * Undoes the volume state set in setHeaderView and cancels all four request subscribers.
     */
    @Override
    protected void onFinish() {
        super.onFinish();
        MediaManager.INSTANCE().setCurrentVolState(0);
        CommonUtil.unSubscribeSubs(initSub, loadMoreCaseSub, refreshCaseDetailSub, refreshNextCaseIdSub);
    }

    /**
     * Items of type 5 get 12dp on their outer edge and 2dp on the inner edge: the left column gets
     * 12 left and 2 right, the right column 2 left and 12 right. Items of type 6 get 20dp above
     * them when the item before is of type -3.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        SpacesItemDecoration() {
        }

        @Override
        public void getItemOffsets(
                @NonNull Rect outRect,
                @NonNull View view,
                @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int viewType = parent.getAdapter()
                    .getItemViewType(position);
            if (viewType == 5) {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view
                        .getLayoutParams();
                outRect.left = CommonUtil.dp2px(view.getContext(),
                        lp.getSpanIndex() == 0 ? 12 : 2);
                outRect.right = CommonUtil.dp2px(view.getContext(),
                        lp.getSpanIndex() == 0 ? 2 : 12);
            } else if (viewType == 6) {
                if (parent.getAdapter()
                        .getItemViewType(position - 1) == -3) {
                    outRect.top = CommonUtil.dp2px(view.getContext(), 20);
                }
            }
        }
    }
}
