/*
 * Shows search results in a RecyclerView under a collapsing app bar, and loads them as a chain of
 * stages. First comes the first DATA page, zipped with the market filter labels. Then the
 * PARENT_DATA list, then the NATION list, then the LIKE list. A stage starts straight away when
 * the stage before it had at most one page; otherwise it starts when scrolling reaches the end.
 * Scrolling to within five items of the end also pages whichever list is active, using page
 * counters shared by the scroll listener, the stage methods and initPage. Subclasses supply the
 * request through getRefreshListObb and the filter header through resetFilterView. The host
 * activity, if it implements OnInteractionListener, receives the action bar alpha and supplies the
 * bar height and input type.
 */
package com.dratenia.hljsearchlibrary.view.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.models.search.SearchFilter;
import com.dratenia.hljcommonlibrary.models.search.SearchInputType;
import com.dratenia.hljcommonlibrary.models.search.SearchType;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.adapters.BaseSearchGroupAdapter;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchAdHelper;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHeaderCpmMerchantViewHolder;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;
import com.dratenia.hljsearchlibrary.interf.OnSearchFilterListener;
import com.dratenia.hljsearchlibrary.model.SearchAdResult;
import com.dratenia.hljsearchlibrary.model.SearchMarketPop;
import com.dratenia.hljsearchlibrary.model.SearchResultData;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;
import com.dratenia.hljsearchlibrary.view.activity.NewSearchResultActivity;
import com.dratenia.hljsearchlibrary.view.widget.NewSearchFilterViewHolder;
import com.dratenia.hljsearchlibrary.view.widget.NewSearchMarketDialog;
import com.dratenia.hljsearchlibrary.view.widget.SearchMarketView;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.dratenia.hljcommonlibrary.utils.CommonUtil.isCollectionEmpty;

/**
 * initLoad returns early while adapter is null, so a subclass must assign adapter before loading
 * starts, for example in an initViews override, or no request is ever made.
 */
public abstract class BaseSearchResultFragment extends RefreshFragment implements
        OnSearchFilterListener, SearchMarketView.OnCheckChangeListener {

    @BindView(R2.id.layout_header)
    FrameLayout layoutHeader;
    @BindView(R2.id.search_market_view)
    SearchMarketView searchMarketView;
    @BindView(R2.id.filterViewHolder)
    LinearLayout filterViewHolder;
    /**
     * Filter header holder; it is enabled after a refresh only when the first DATA page had items.
     */
    protected NewSearchFilterViewHolder holder;
    @BindView(R2.id.transView)
    View transView;
    @BindView(R2.id.appbar)
    AppBarLayout appbar;
    @BindView(R2.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.emptyView)
    HljEmptyView emptyView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.line_layout)
    protected View lineLayout;

    /**
     * Keyword and search type come from the fragment arguments in onCreate. Both stay null when no
     * arguments were given.
     */
    protected String keyword;
    protected SearchType searchType;
    protected BaseSearchGroupAdapter adapter;
    /**
     * Set to 0 when a brand ad header is shown and 1 otherwise, then updated from the app bar
     * offset while that ad is present.
     */
    protected float barAlpha = 1;
    /**
     * Supplied from outside through setSearchResultData. It provides the brand ad, the CPM ad list
     * and the area tip used when the first page arrives.
     */
    SearchResultData mSearchResultData;
    /**
     * Cached market labels; getSearchMarketObb reuses them without a request while the list is
     * non-empty.
     */
    List<Label> searchMarkets;
    protected SearchFilter filter;
    List<Long> cpmMerchantIds = new ArrayList<>();

    //地理位置
    @BindView(R2.id.tv_location)
    TextView tvLocation;

    private Unbinder unbinder;
    protected View footerView;
    private View endView;
    private View loadView;
    /**
     * Each list keeps its last loaded page and its total pages. A page count of 0 means that stage
     * has not answered with data yet, which the scroll listener uses to tell which stage is
     * active.
     */
    private int currentPage;
    private int parentCurrentPage;
    private int nationCurrentPage;
    private int productLikeCurrentPage;
    /**
     * Set only for product searches, from the hasNext flag of the first LIKE response.
     */
    private boolean productLikeHasNext;
    private int pageCount;
    private int parentPageCount;
    private int nationPageCount;
    /**
     * Shared by every page request of every list; initPage starts no new request while this one is
     * still subscribed.
     */
    protected HljHttpSubscriber pageSub;
    private HljHttpSubscriber refreshSub;
    private HljHttpSubscriber parentSub;
    private HljHttpSubscriber likeSub;
    private HljHttpSubscriber nationSub;
    private SearchAdHelper searchAdHelper;
    /**
     * Brand ad from mSearchResultData. When non-null it switches the header to ad mode, lets the
     * offset listener drive the bar alpha, and stops showContentView from showing the empty view.
     */
    private SearchAdResult searchAdResult;
    /**
     * Built by onCheckChanged as "seriesId,eventType", or just the one positive id, or null when
     * neither is positive.
     */
    String marketingId;
    private OnInteractionListener mOnInteractionListener;
    /**
     * Set to 1 when the location tip is tapped, just before the list reloads.
     */
    int local;

    @BindView(R2.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R2.id.tv_goto_question)
    TextView tvGotoQuestion;
    //是否显示优惠券
    boolean isShowCoupon;
    /**
     * Makes sure loadFragment runs once per view. onDestroyView clears it, so a recreated view
     * loads again.
     */
    boolean firstLoad;
    /**
     * When true, showContentView shows the list even if the adapter has nothing and there is no
     * brand ad.
     */
    boolean currentFilter;

    /**
     * Missing arguments leave keyword, isShowCoupon and searchType at their defaults, which are
     * null, false and null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            keyword = args.getString("keyword");
            isShowCoupon = args.getBoolean("search_coupon");
            searchType = (SearchType) args.getSerializable("search_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_search_result___search, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The first resume after a view is created builds and loads everything. The offset listener is
     * added on each resume and removed in onPause, so registrations do not pile up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!firstLoad) {
            loadFragment();
            firstLoad = true;
        }
        appbar.addOnOffsetChangedListener(offsetListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        appbar.removeOnOffsetChangedListener(offsetListener);
    }

    /**
     * initViews runs first because it creates the footer, loadView and endView, which the later
     * steps and the scroll listener touch. initLoad runs after resetFilterView and initError are
     * set up.
     */
    private void loadFragment() {
        initViews();
        resetFilterView();
        initError();
        initLoad();
        initTrackers();
    }

    /**
     * Tags the list with the search type name, and tags the location tip with the keyword for view
     * tracking.
     */
    private void initTrackers() {
        if (searchType != null) {
            HljVTTagger.tagViewParentName(recyclerView, searchType.getName());
        }
        HljVTTagger.buildTagger(tvLocation)
                .tagName("change_city_keyword_item")
                .dataType("Keyword")
                .addDataExtra("keyword", keyword)
                .tag();
    }

    private void initError() {
        // Retrying from the network error view restarts the whole chain through initLoad.
        emptyView.setNetworkErrorClickListener(this::initLoad);
    }

    protected void initViews() {
        searchAdHelper = new SearchAdHelper();
        emptyView.setHintText("试试别的吧~");
        // Turning off change animations stops rows from cross-fading when the adapter reports item
        // changes.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // The footer is inflated without a parent. Its loading and no-more views are toggled
        // through every paging step.
        footerView = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(
                    @NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hides the keyboard once a single scroll step moves at least the system touch
                // slop.
                if (Math.abs(dy) >= ViewConfiguration.get(getContext())
                        .getScaledTouchSlop()) {
                    hideKeyboard();
                }
            }

            @Override
            public void onScrollStateChanged(
                    @NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Decisions are made only when scrolling stops, so a fling triggers at most one
                // request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastPosition = PaginationTool.getLastVisibleItemPosition(recyclerView);
                    // The feedback button appears once the last visible position is 15 or more.
                    if (lastPosition < 15) {
                        tvFeedback.setVisibility(View.GONE);
                    } else {
                        tvFeedback.setVisibility(View.VISIBLE);
                    }
                    // Paging starts five items before the end. For example, with 40 items the
                    // threshold is 35, so a last visible position of 36 qualifies.
                    int editProductPosition = recyclerView.getAdapter()
                            .getItemCount() - 5;
                    // Pages the DATA list only while neither the PARENT_DATA stage nor the NATION
                    // stage has counted pages. For example, currentPage 2 and pageCount 3 request
                    // page 3.
                    if (lastPosition >= editProductPosition && currentPage < pageCount && parentPageCount == 0 && nationPageCount == 0) {
                        showLoadView();
                        initPage(currentPage + 1, NewSearchApi.ListType.DATA);
                    } else {
                        loadView.setVisibility(View.GONE);
                        // The DATA list is exhausted after more than one page, so the PARENT_DATA
                        // stage starts. This branch does not check the scroll position. Once
                        // onRefreshParent sets parentCurrentPage to 1 while parentPageCount is 0,
                        // this test fails, so further scrolls do not start it again.
                        if (pageCount > 1 && parentCurrentPage == parentPageCount && parentPageCount == 0 && nationPageCount == 0 && currentPage == pageCount) {
                            showLoadView();
                            onRefreshParent(false);
                        } else if (lastPosition >= editProductPosition && parentCurrentPage < parentPageCount && nationPageCount == 0) {
                            showLoadView();
                            initPage(parentCurrentPage + 1, NewSearchApi.ListType.PARENT_DATA);
                        } else if (parentPageCount > 1 && parentCurrentPage == parentPageCount && nationCurrentPage == nationPageCount && nationPageCount == 0) {
                            showLoadView();
                            onNationRefresh(false);
                        } else if (lastPosition >= editProductPosition && nationCurrentPage < nationPageCount) {
                            showLoadView();
                            initPage(nationCurrentPage + 1, NewSearchApi.ListType.NATION);
                        } else if (lastPosition >= editProductPosition && productLikeHasNext) {
                            showLoadView();
                            initPage(productLikeCurrentPage + 1, NewSearchApi.ListType.LIKE);
                        } else {
                            loadView.setVisibility(View.GONE);
                            endView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        });
    }

    /**
     * Stops video visibility tracking for the list and app bar while the screen is hidden.
     * onShowScreen starts it again.
     */
    @Override
    public void onHiddenScreen() {
        super.onHiddenScreen();
        ListVideoVisibleTracker.removeScrollView(recyclerView);
        ListVideoVisibleTracker.removeScrollView(appbar);
    }

    @Override
    public void onShowScreen() {
        super.onShowScreen();
        ListVideoVisibleTracker.addScrollView(recyclerView);
        ListVideoVisibleTracker.addScrollView(appbar);
    }

    private void showLoadView() {
        loadView.setVisibility(View.VISIBLE);
        endView.setVisibility(View.GONE);
    }

    /**
     * Restarts from the first DATA page. The counters are cleared so the scroll listener's stage
     * tests start over from DATA. The page is zipped with the market labels, so the header, filter
     * and list are drawn together. If either stream fails, the zip fails and the error branch
     * shows the empty view.
     */
    private void onRefreshList() {
        CommonUtil.unSubscribeSubs(refreshSub);
        progressBar.setVisibility(View.VISIBLE);
        endView.setVisibility(View.GONE);
        pageCount = parentPageCount = nationPageCount = 0;
        parentCurrentPage = nationCurrentPage = 0;
        currentPage = 1;
        searchAdResult = null;
        Observable<HljHttpData<List<SearchResultFeed>>> http = getRefreshListObb(currentPage, NewSearchApi.ListType.DATA, isShowCoupon);
        Observable<List<Label>> market = getSearchMarketObb();
        Observable<ResultZip> obb = Observable.zip(http, market, ResultZip::new);

        this.refreshSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<ResultZip>) item -> {
                    // Returns to the top and clears the old results before the new page is shown.
                    recyclerView.getLayoutManager().scrollToPosition(0);
                    searchAdResult = null;
                    adapter.clearAll();
                    if (mSearchResultData != null) {
                        searchAdResult = mSearchResultData.getBrand();
                        if (!isCollectionEmpty(mSearchResultData.getAd())) {
                            FinderMerchant finderMerchant = mSearchResultData.getAd().get(0);
                        }
                        if (mSearchResultData.getAreaTip() == null) {
                            tvLocation.setVisibility(View.GONE);
                        } else {
                            // Builds the area tip from the search city and the local city, and
                            // colors only the quoted local city. For example, with two-character
                            // city names, the first three parts are 4 + 4 + 11 = 19 characters, so
                            // the span covers 19 to 23.
                            String content1 = "为您展示";
                            String name1 = "“" + mSearchResultData.getAreaTip()
                                    .getSearchCity() + "”";
                            String content2 = "的搜索结果，你可继续在";
                            String name2 = "“" + mSearchResultData.getAreaTip()
                                    .getLocalCity() + "”";
                            String content3 = "搜索：";
                            SpannableStringBuilder text = new SpannableStringBuilder();
                            text.append(content1)
                                    .append(name1)
                                    .append(content2);
                            int index = text.length();
                            text.append(name2);
                            text.setSpan(new ForegroundColorSpan(Color.parseColor(
                                    "#578AFE")), index, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            text.append(content3);
                            tvLocation.setText(text);
                            tvLocation.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvLocation.setVisibility(View.GONE);
                    }
                    // Stored before setProductAdMarketView, which reads searchMarkets to fill the
                    // market view.
                    searchMarkets = item.searchMarkets;
                    adapter.setSearchMarkets(searchMarkets);
                    setProductAdMarketView();
                    boolean hasData = false;
                    HljHttpData<List<SearchResultFeed>> hljHttpData = item.hljHttpData;
                    if (hljHttpData != null && !isCollectionEmpty(hljHttpData.getData())) {
                        hasData = true;
                        adapter.setData(hljHttpData.getData());
                        pageCount = hljHttpData.getPageCount();
                    } else {
                        // Subclass hook called when the first page is null or empty.
                        isLoadHttpDataEmpty();
                    }
                    if (holder != null) {
                        holder.setEnabled(hasData);
                    }

                    Log.d("Search__", "pageCount: " + pageCount);
                    loadView.setVisibility(View.GONE);

                    // With at most one page there is nothing to page, so the PARENT_DATA stage
                    // starts at once with the progress bar. Otherwise the content is shown and
                    // later stages wait for scrolling.
                    if (pageCount <= 1) {
                        onRefreshParent(true);
                    } else {
                        showContentView();
                    }
                })
                .setOnErrorListener(error -> {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.showEmptyView();
                    progressBar.setVisibility(View.GONE);
                    mOnInteractionListener.setTranslateActionBar(1f);
                })
                .setDataNullable(true)
                .build();
        obb.subscribe(refreshSub);

    }

    /**
     * Read by the host to restore the bar alpha; it is 0 or 1 after a header change and the scroll
     * fraction while a brand ad is shown.
     */
    public float getBarAlpha() {
        return this.barAlpha;
    }

    /**
     * True once the first load has been started from onResume, not when its requests finish.
     */
    public boolean isFirstLoadFinish() {
        return firstLoad;
    }

    /**
     * Pairs the first DATA page with the market labels, so Observable.zip can hand both to one
     * listener.
     */
    class ResultZip {
        HljHttpData<List<SearchResultFeed>> hljHttpData;
        List<Label> searchMarkets;

        ResultZip(
                HljHttpData<List<SearchResultFeed>> hljHttpData,
                List<Label> searchMarkets) {
            this.hljHttpData = hljHttpData;
            this.searchMarkets = searchMarkets;
        }
    }

    /**
     * Only positive ids count. For example, seriesId 3 and eventType 7 give "3,7", seriesId 3 and
     * eventType 0 give "3", and both zero leave marketingId null. The list then reloads from
     * scratch.
     */
    @Override
    public void onCheckChanged(long seriesId, long eventType) {
        marketingId = null;
        if (seriesId > 0 && eventType > 0) {
            marketingId = seriesId + "," + eventType;
        } else if (seriesId > 0) {
            marketingId = String.valueOf(seriesId);
        } else if (eventType > 0) {
            marketingId = String.valueOf(eventType);
        }
        initLoad();
    }



    /**
     * Has effect only if set before the first page response arrives, because the refresh listener
     * reads it there.
     */
    public void setSearchResultData(
            SearchResultData searchResultData) {
        this.mSearchResultData = searchResultData;
    }


    @OnClick(R2.id.tv_location)
    public void onViewClicked() {
        local = 1;
        onRefreshList();
    }

    @OnClick(R2.id.tv_feedback)
    public void onFeedbackClicked() {
        ARouter.getInstance()
                .build("/app/feed_back_activity")
                .navigation(getContext());
    }


    /**
     * Always records the offset. The alpha is sent only while a brand ad is shown. It is the
     * collapsed fraction: an offset of -150 with a scroll range of 300 gives 0.5.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = (appBarLayout, verticalOffset) -> {
        mVerticalOffset = verticalOffset;
        if(appbar != null && searchAdResult != null && isAdded() && isVisible()){
            barAlpha = -verticalOffset / (float) appbar.getTotalScrollRange();
            mOnInteractionListener.setTranslateActionBar(barAlpha);
        }
    };

    protected int mVerticalOffset;

    /**
     * Loads the first PARENT_DATA page and replaces the adapter's parent data with it. With
     * isLoading true, the progress bar is shown unless the footer loader is already visible.
     * onErrorReturn turns a failure into a null item, so the listener still runs and the chain
     * moves on to NATION.
     */
    private void onRefreshParent(boolean isLoading) {
        CommonUtil.unSubscribeSubs(parentSub);
        if (isLoading && loadView.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        endView.setVisibility(View.GONE);
        this.parentSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<HljHttpData>) item -> {
                    if (item != null && !isCollectionEmpty((Collection) item.getData())) {
                        adapter.setParentData((List) item.getData());
                        parentPageCount = item.getPageCount();
                    }
                    Log.d("Search__", "parentPageCount: " + parentPageCount);
                    loadView.setVisibility(View.GONE);
                    if (parentPageCount <= 1) {
                        // Passes pageCount <= 1 so the progress bar appears only when the chain
                        // started straight from the refresh rather than from a scroll.
                        onNationRefresh(pageCount <= 1);
                    } else {
                        showContentView();
                    }
                }).setDataNullable(true)
                .build();
        // Set before the request so the scroll listener's stage tests see this stage as started
        // while it is in flight. If the response is empty, parentPageCount stays 0.
        parentCurrentPage = 1;
        parentPageCount = 0;
        getRefreshListObb(parentCurrentPage, NewSearchApi.ListType.PARENT_DATA, false)
                .onErrorReturn(throwable -> {
                    loadView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    return null;
                })
                .subscribe(parentSub);
    }

    /**
     * Loads the first NATION page into the same parent list. It sets the list when the list is
     * empty and appends otherwise. Failures become a null item, as in onRefreshParent.
     */
    private void onNationRefresh(boolean isLoading) {
        CommonUtil.unSubscribeSubs(nationSub);
        if (isLoading && loadView.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        endView.setVisibility(View.GONE);
        this.nationSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<HljHttpData>) item -> {
                    if (item != null && !isCollectionEmpty((Collection) item.getData())) {
                        if (isCollectionEmpty(adapter.getParentData())) {
                            adapter.setParentData((List) item.getData());
                        } else {
                            adapter.addParentData((List) item.getData());
                        }
                        nationPageCount = item.getPageCount();
                    }
                    Log.d("Search__", "nationPageCount: " + nationPageCount);
                    loadView.setVisibility(View.GONE);
                    // A product search whose DATA list is fully loaded always goes on to the LIKE
                    // list. For other cases, LIKE is loaded only when the DATA, parent and
                    // recommend lists are all empty.
                    if (searchType == SearchType.SEARCH_TYPE_PRODUCT && currentPage == pageCount) {
                        showLoadView();
                        onLikeRefresh();
                    } else {
                        if (isCollectionEmpty(adapter.getData()) && isCollectionEmpty(
                                adapter.getParentData()) && isCollectionEmpty(adapter.getRecommendData())) {
                            onLikeRefresh();
                        } else {
                            showContentView();
                        }
                    }
                }).setDataNullable(true)
                .build();
        // Set before the request for the same reason as the PARENT_DATA counters: the scroll
        // listener will not start this stage again while it runs.
        nationCurrentPage = 1;
        nationPageCount = 0;
        getRefreshListObb(nationCurrentPage, NewSearchApi.ListType.NATION, false)
                .onErrorReturn(throwable -> {
                    loadView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    return null;
                })
                .subscribe(nationSub);
    }

    /**
     * Shows the empty view only when there is no brand ad, the adapter is empty and currentFilter
     * is false. Otherwise the list and the no-more hint are shown.
     */
    private void showContentView() {
        if (searchAdResult == null && !adapter.isNotEmpty() && !currentFilter) {
            emptyView.showEmptyView();
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.hideEmptyView();
            loadView.setVisibility(View.GONE);
            endView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both getters return null until a subclass has assigned the adapter.
     */
    public List<SearchResultFeed> getData() {
        if (adapter != null) {
            return adapter.getData();
        }
        return null;
    }

    List<SearchResultFeed> getLikeData() {
        if (adapter != null) {
            return adapter.getLikeData();
        }
        return null;
    }

    /**
     * Loads the first LIKE page and passes its list to the adapter. For product searches the map
     * step also records hasNext for scroll paging. A failure delivers null to setLikeData.
     */
    private void onLikeRefresh() {
        CommonUtil.unSubscribeSubs(likeSub);
        progressBar.setVisibility(View.VISIBLE);
        this.likeSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<List>) item -> {
                    progressBar.setVisibility(View.GONE);
                    adapter.setLikeData(item);
                    showContentView();
                }).setDataNullable(true)
                .build();
        productLikeCurrentPage = 1;
        getRefreshListObb(productLikeCurrentPage, NewSearchApi.ListType.LIKE, false)
                .map(data -> {
                    if (searchType == SearchType.SEARCH_TYPE_PRODUCT) {
                        productLikeHasNext = data.isHasNext();
                    }
                    return data.getData();
                })
                .onErrorReturn(throwable -> {
                    loadView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    return null;
                })
                .subscribe(likeSub);
    }

    /**
     * Does nothing without an activity or a focused view, since the window token comes from the
     * current focus.
     */
    public void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && getActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * A non-null view replaces whatever the filter container held. Null empties and hides the
     * container and also hides the divider line, which this method does not show again.
     */
    protected void setFilterView(View view) {
        if (view != null) {
            filterViewHolder.setVisibility(View.VISIBLE);
            filterViewHolder.removeAllViews();
            filterViewHolder.addView(view);
        } else {
            filterViewHolder.removeAllViews();
            filterViewHolder.setVisibility(View.GONE);
            lineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called on first load and on tab refresh so subclasses rebuild their filter header.
     */
    public abstract void resetFilterView();

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Cancels all five subscriptions so responses that arrive later cannot touch unbound views.
     * Clearing firstLoad makes a new view load again on its first resume.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        firstLoad = false;
        CommonUtil.unSubscribeSubs(refreshSub, pageSub, parentSub, likeSub, nationSub);
    }

    @Override
    public void refresh(Object... params) {
    }

    /**
     * Ignored while the fragment is not added. Otherwise it clears the filter and reloads with
     * coupons requested.
     */
    public void onKeywordRefresh(String keyword) {
        if (isAdded()) {
            this.keyword = keyword;
            filter = new SearchFilter();
            this.isShowCoupon = true;
            initLoad();
        }
    }

    /**
     * Stores the sort and filter chosen by the filter listener, then reloads; ignored while the
     * fragment is not added.
     */
    @Override
    public void onFilterRefresh(String sort, SearchFilter filter) {
        if (isAdded()) {
            hideKeyboard();
            this.sort = sort;
            this.filter = filter;
            initLoad();
        }
    }

    /**
     * Works only after the first load, because before that onResume performs the load itself.
     */
    public void onSearchTabRefresh() {
        if (isAdded() && firstLoad) {
            filter = new SearchFilter();
            resetFilterView();
            initLoad();
        }
    }

    /**
     * Filter sort set by onFilterRefresh.
     */
    protected String sort;

    /**
     * Cancels every pending request first, so responses from an earlier query cannot land in the
     * new list. Subscriptions are cancelled even when the early return for a missing adapter skips
     * the reload.
     */
    protected void initLoad() {
        CommonUtil.unSubscribeSubs(refreshSub, pageSub, parentSub, likeSub, nationSub);
        if (adapter == null) {
            return;
        }
        this.onRefreshList();
        adapter.setKeyword(keyword);
        if (searchType != null) {
            adapter.setTabName(searchType.getName());
        }
    }

    /**
     * Requests the given page on the IO scheduler and delivers it on the main thread. The matching
     * counter advances only on success, so a failed page is requested again at the next idle
     * scroll. For example, currentPage 2 requests page 3 and becomes 3 when it arrives. LIKE pages
     * are added only for product searches.
     */
    private void initPage(
            int currentpage, final NewSearchApi.ListType listType) {
        if (pageSub == null || pageSub.isUnsubscribed()) {
            this.pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener((SubscriberOnNextListener<HljHttpData>) item -> {
                        if (listType == NewSearchApi.ListType.DATA) {
                            currentPage++;
                            adapter.addData((List) item.getData());
                        } else if (listType == NewSearchApi.ListType.PARENT_DATA) {
                            parentCurrentPage++;
                            adapter.addParentData((List) item.getData());
                        } else if (listType == NewSearchApi.ListType.NATION) {
                            nationCurrentPage++;
                            adapter.addParentData((List) item.getData());
                        } else if (listType == NewSearchApi.ListType.LIKE && searchType == SearchType.SEARCH_TYPE_PRODUCT) {
                            productLikeCurrentPage++;
                            adapter.addLikeData((List) item.getData());
                        }
                    })
                    .setOnErrorListener(throwable -> loadView.setVisibility(View.GONE))
                    .build();
            getRefreshListObb(currentpage, listType, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pageSub);
        }
    }

    /**
     * True only when the host is NewSearchResultActivity and its keyword is non-empty and differs
     * from this fragment's keyword.
     */
    private boolean isKeywordChange() {
        if (getActivity() instanceof NewSearchResultActivity) {
            String keyword = ((NewSearchResultActivity) getActivity()).getKeyword();
            if (!TextUtils.isEmpty(keyword) && !keyword.equals(this.keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the cached labels when present. Otherwise it fetches the market popup and filters,
     * with a failure becoming null. It shows the market dialog when a popup is returned and the
     * keyword changed, then emits the filter labels or null.
     */
    private Observable<List<Label>> getSearchMarketObb() {
        if (!isCollectionEmpty(searchMarkets)) {
            return Observable.just(searchMarkets);
        }
        return NewSearchApi.getMarketPopupAndFilter(keyword, searchType)
                .onErrorReturn(throwable -> null)
                .doOnNext(filter -> {
                    if (filter == null) {
                        return;
                    }
                    SearchMarketPop marketPop = filter.getMarketPop();
                    if (marketPop != null && isKeywordChange()) {
                        Dialog dialog = NewSearchMarketDialog.createNotifyPostDlg(getContext(), marketPop);
                        dialog.show();
                    }
                })
                .flatMap(filter -> Observable.just(filter != null ? filter.getFilters() : null));
    }

    /**
     * Rebuilds the header from scratch and needs the host listener and the ad helper. With a brand
     * ad view, the bar goes transparent, the content moves up under the bar and the header keeps
     * at least the bar height. Otherwise the bar is opaque, the content sits below the bar, the
     * first CPM ad entry is shown, and the market view appears when labels exist.
     */
    private void setProductAdMarketView() {
        if (mOnInteractionListener != null && searchAdHelper != null) {
            View adView = searchAdHelper.getHeadView(getContext(), searchAdResult, keyword,
                    mOnInteractionListener.getInputType());
            layoutHeader.setVisibility(View.GONE);
            layoutHeader.removeAllViews();

            if (adView != null && searchAdResult != null) {
                barAlpha = 0;
                layoutHeader.setVisibility(View.VISIBLE);
                layoutHeader.addView(adView);
                mOnInteractionListener.setTranslateActionBar(barAlpha);
                // The coordinator layout's parent must be a RelativeLayout for this cast to
                // succeed.
                RelativeLayout.LayoutParams ralp = (RelativeLayout.LayoutParams) coordinatorLayout.getLayoutParams();
                ralp.topMargin = 0;
                coordinatorLayout.setLayoutParams(ralp);
                layoutHeader.setMinimumHeight(mOnInteractionListener.getBarHeight());

                searchMarketView.setVisibility(View.GONE);
                searchMarketView.setFilterMarkets(null, null, null);
            } else {
                barAlpha = 1;
                mOnInteractionListener.setTranslateActionBar(barAlpha);
                RelativeLayout.LayoutParams ralp = (RelativeLayout.LayoutParams) coordinatorLayout.getLayoutParams();
                ralp.topMargin = mOnInteractionListener.getBarHeight();
                coordinatorLayout.setLayoutParams(ralp);

                if (mSearchResultData != null && !isCollectionEmpty(mSearchResultData.getAd())) {
                    layoutHeader.setVisibility(View.VISIBLE);
                    @SuppressLint("InflateParams")
                    View searchCpmView = View.inflate(getContext(), R.layout.search_cpm_layout___search, null);
                    layoutHeader.addView(searchCpmView);
                    SearchHeaderCpmMerchantViewHolder cpmHolder = new SearchHeaderCpmMerchantViewHolder(searchCpmView);
                    cpmHolder.setTrackerData(keyword, searchType.getName());
                    cpmHolder.setView(new SearchHeaderCpmMerchantViewHolder.FinderMerchantProvider(mSearchResultData.getAd()
                            .get(0)), 0);
                }
                layoutHeader.setMinimumHeight(0);
                if (!isCollectionEmpty(searchMarkets)) {
                    searchMarketView.setFilterMarkets(searchMarkets, searchType, adapter.getMerchant());
                    searchMarketView.setOnCheckChangeListener(this);
                    searchMarketView.setVisibility(View.VISIBLE);
                } else {
                    searchMarketView.setVisibility(View.GONE);
                    searchMarketView.setFilterMarkets(null, null, null);
                }
            }
        }
    }

    public void stopScroll() {
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
    }

    /**
     * Copies the page count and feed list of a SearchResultData into the wrapper type that the
     * result lists use; obj must be non-null.
     */
    HljHttpData<List<SearchResultFeed>> transformToHttpData(SearchResultData obj) {
        HljHttpData<List<SearchResultFeed>> httpData = new HljHttpData<>();
        httpData.setPageCount(obj.getPageCount());
        List<SearchResultFeed> feeds = obj.getData();
        httpData.setData(feeds);
        return httpData;
    }

    /**
     * The listener is kept only when the host implements OnInteractionListener. Without it,
     * setProductAdMarketView does nothing.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnInteractionListener) {
            mOnInteractionListener = (OnInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnInteractionListener = null;
    }

    /**
     * Subclasses build the request for one page of the given list. The boolean is isShowCoupon for
     * the first DATA page and false for every other call here.
     */
    public abstract Observable<HljHttpData<List<SearchResultFeed>>> getRefreshListObb(
            int currentpage, final NewSearchApi.ListType listType, boolean isNetMemory);

    /**
     * Empty by default; subclasses override it to react to an empty first page.
     */
    protected void isLoadHttpDataEmpty(){};

    /**
     * Implemented by the host activity. It receives the bar alpha from the offset listener and the
     * header logic, and it supplies the input type and bar height used to lay out the header.
     */
    public interface OnInteractionListener {

        /**
         * 实时设置透明度
         *
         * @param alpha
         */
        void setTranslateActionBar(float alpha);

        /**
         * 获取输搜索类型
         */
        SearchInputType getInputType();

        /**
         * 标题栏高度
         */
        int getBarHeight();

    }

}
