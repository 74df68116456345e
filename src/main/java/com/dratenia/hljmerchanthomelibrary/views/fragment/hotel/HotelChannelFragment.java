/*
 * Shows a hotel listing that pages as the user scrolls, can be pulled to refresh, and sits under a
 * filter menu. initLoad fetches the merchant filter data, and in FindHotelActivity also a banner,
 * for the current city. setFilterView uses that data to set up the menu and lay out the list. The
 * list itself is filled by onRefreshList, which loads page 1, may add recommended merchants, and
 * then hands later pages to initPage. Across refreshes and pages, the code shares idList for CPM
 * de-duplication, blockPositions for filter or poster blocks still waiting to be inserted, and
 * findHotel for the current filter choices.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.ext_master.ResourceExtKt;
import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.models.modelwrappers.ChildrenArea;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljHotelQuote;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel.OnMerchantClickListener;
import com.dratenia.hljcommonviewlibrary.widgets.ScrollTopHelper;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelChannelHomeAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.BlockPosition;
import com.dratenia.hljmerchanthomelibrary.model.hotel.FindHotel;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HljHotelChannelHttpData;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelChannelZip;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelResultZip;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelFeed;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelChannelSubPageActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.FindHotelActivity;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelMenuFilterView;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Registered under this ARouter path, so other modules can create the fragment by path instead of
 * by class.
 */
@Route(path = "/merchant_lib/hotel_channel_fragment")
public class HotelChannelFragment extends ScrollAbleFragment {

    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.poRecycleView)
    PullToRefreshVerticalRecyclerView poRecycleView;
    @BindView(R2.id.emptyView)
    HljEmptyView emptyView;
    @BindView(R2.id.hotel_filter_view)
    HotelMenuFilterView hotelMenuFilterView;
    @BindView(R2.id.gradient_view)
    View gradientView;
    @BindView(R2.id.recycle_layout)
    RelativeLayout recycleLayout;

    /**
     * The RecyclerView inside the pull-to-refresh widget, assigned in onViewCreated; all list,
     * scroll and tracking code works on this view.
     */
    private RecyclerView recycleView;
    private HotelChannelHomeAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Inflated in onCreate, so the same footer instance is handed to the adapter after every
     * refresh; endView and loadView are its children and are given to PaginationTool.
     */
    private View footerView;
    private View endView;
    private View loadView;
    private View hotelView;
    /**
     * Each subscriber is unsubscribed before it is replaced, so at most one request of each kind
     * is in flight, and onDestroyView cancels all of them.
     */
    private HljHttpSubscriber refreshSub;
    private HljHttpSubscriber pageSub;
    private HljHttpSubscriber recommendSub;
    /**
     * Set when a merchant is clicked and read in onResume to fetch recommendations for it, then
     * reset to null so the fetch runs once per click.
     */
    private FinderMerchant lastClickMerchant;
    private int lastClickPosition;
    /**
     * Ids of merchants that came with a CPM value since the last refresh; it grows across pages so
     * a later non-CPM copy of the same merchant is still dropped.
     */
    private List<Long> idList = new ArrayList<>();
    private boolean isHideFilter;
    private FindHotel findHotel;
    /**
     * Block insertion points from the latest page-1 response; each entry is removed once its block
     * is inserted, while blockSize keeps the original count for the offset math.
     */
    private List<BlockPosition> blockPositions = null;
    private int blockSize;
    /**
     * Poster shown as the "poster" block; only set in FindHotelActivity, and while it is null that
     * block is skipped.
     */
    private Poster feedsPoster;
    /**
     * When true, getUrl returns a fixed search URL and no blocks are inserted.
     */
    private boolean isTrendy;
    private boolean isFromHome;
    Unbinder unbinder;
    /**
     * Header data for the list; when present it turns on pull-to-refresh (only if set before
     * onViewCreated), drives the action-bar fade, hides the gradient and gets the header offset
     * decoration.
     */
    private HotelChannelZip hotelChannelZip;
    private HljHttpSubscriber filterSub;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The footer is built here, before any view exists, so initView can attach it to the
        // adapter.
        initFoot();
    }

    private void initFoot() {

        footerView = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_channel_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the inner RecyclerView, not the wrapper, for layout, scrolling and paging.
        recycleView = poRecycleView.getRefreshableView();
        poRecycleView.setOnRefreshListener(refreshView -> onRefreshList());
        hotelMenuFilterView.setShowDistance(true);
        if (getArguments() != null) {
            isHideFilter = CommonUtil.getBooleanArguments(getArguments(), "hide_filter");
            isTrendy = CommonUtil.getBooleanArguments(getArguments(), "is_trendy");
            findHotel = getArguments().getParcelable("find_hotel");
        }
        // This check runs once, so a header passed through setHotelChannelZip after view creation
        // does not enable pulling.
        if (getActivity() instanceof FindHotelActivity || hotelChannelZip != null) {
            poRecycleView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            poRecycleView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // initView must run before initTracker, because initTracker uses the adapter that initView
        // creates.
        initView();
        initTracker();
        // With the filter hidden, the list starts at the top; the sub-page still loads the filter
        // data, since getUrl and block insertion read from the filter view, while other hosts load
        // the list directly.
        if (isHideFilter) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recycleLayout
                    .getLayoutParams();
            layoutParams.topMargin = 0;
            if (getActivity() instanceof HotelChannelSubPageActivity) {
                initLoad();
            } else {
                onRefreshList();
                recycleLayout.setBackgroundColor(ResourceExtKt.color(R.color.colorBackground));
            }
        } else {
            initLoad();
        }
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fades the host's action bar in over the first 120dp of scrolling; past that
                // point alpha stays at 1.
                if (hotelChannelZip != null) {
                    int value = recyclerView.computeVerticalScrollOffset();
                    int defaultValue = CommonUtil.dp2px(getContext(), 120);
                    float acquire = 1f;
                    if (value <= defaultValue) {
                        // For example, if 120dp is 360px, an offset of 90px gives 90 / 360 = 0.25.
                        acquire = 1f * value / defaultValue;
                    }
                    if (getActivity() instanceof HotelChannelSubPageActivity) {
                        ((HotelChannelSubPageActivity) getActivity()).setActionBarAlpha(acquire);
                    }
                }

            }
        });
    }

    /**
     * Must be called before onViewCreated for the refresh mode to change; scroll handling and each
     * refresh read the field live.
     */
    public void setHotelChannelZip(HotelChannelZip hotelChannelZip) {
        this.hotelChannelZip = hotelChannelZip;
    }

    /**
     * Only acts when arguments exist; the parent tag names the list for view tracking, and the
     * element tag and CPM source are passed to the adapter for its items.
     */
    private void initTracker() {
        if (getArguments() != null) {
            String elementTag = getArguments().getString("element_tag");
            String parentTag = getArguments().getString("parent_tag");
            String cpmSource = getArguments().getString("cpm_source");
            if (!CommonUtil.isEmpty(parentTag)) {
                HljVTTagger.tagViewParentName(recycleView, parentTag);
            }
            adapter.setElementTag(elementTag);
            adapter.setCpmSource(cpmSource);
        }
    }

    private void initLoad() {
        // Cancels any filter request still running, so an older response cannot overwrite the menu
        // after a newer call.
        CommonUtil.unSubscribeSubs(filterSub);

        filterSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HotelResultZip>() {
                    @Override
                    public void onNext(HotelResultZip zip) {
                        // The poster is stored before setFilterView, because setFilterView can
                        // start a list refresh that needs the poster for block insertion.
                        if (getActivity() instanceof FindHotelActivity) {
                            setFeedsPoster(zip.getFeedsPoster());
                        }
                        setFilterView(zip.getJsonObject());
                    }
                })
                .build();
        getZipObb().subscribe(filterSub);
    }

    /**
     * Zips two requests into one HotelResultZip: the banner stream emits null outside
     * FindHotelActivity, and both streams turn errors into null, so a failed request still lets
     * the zip emit instead of ending the load with an error.
     */
    public Observable<HotelResultZip> getZipObb() {
        long cityId = LocationSession.getInstance()
                .getCid(getContext());
        Observable<Long> cityObb = Observable.just(cityId);
        return Observable.zip(cityObb.flatMap(cid -> {
            if (getActivity() instanceof FindHotelActivity) {
                return CommonApi.getBanner(getContext(), 1014L, cid)
                        .onErrorReturn(throwable -> null);
            }
            return Observable.just(null);
        }), MerchantApi.getMerchantFilter(cityId, 13L)
                .onErrorReturn(throwable -> null), HotelResultZip::new);
    }

    /**
     * With filter data it fills the menus, copies any findHotel choices into them and refreshes
     * them; without data it hides the menu, removes the top margin and loads the list at once,
     * since no menu refresh will start it.
     */
    private void setFilterView(JsonObject jsonObject) {

        if (jsonObject != null) {

            hotelMenuFilterView.setVisibility(View.VISIBLE);

            hotelMenuFilterView.initHotel(jsonObject);

            JsonObject hotelOb = jsonObject.getAsJsonObject("hotel");
            if (hotelOb != null) {
                hotelMenuFilterView.initHotelMenu(hotelOb);
            }

            hotelMenuFilterView.initAreaMenu(jsonObject);
            if (findHotel != null) {
                hotelMenuFilterView.synQuoteArg(findHotel.getBudgetStr(),
                        findHotel.getTableNum(),
                        findHotel.getDistrictId(),
                        findHotel.getCategoryId());
            }

            // In this branch, the list reload is left to the filter view's refresh; onRefreshList
            // is called directly only in the branch with no data.
            hotelMenuFilterView.onRefresh();
            if (isHideFilter) {
                hotelMenuFilterView.setVisibility(View.GONE);

            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recycleLayout
                        .getLayoutParams();
                boolean isCollectionEmpty = CommonUtil.isCollectionEmpty(hotelMenuFilterView
                        .getProperties());
                // The list is pushed down 45dp when the filter has no property row and 107dp when
                // it does, so it clears the visible menu height.
                layoutParams.topMargin = CommonUtil.dp2px(getContext(),
                        isCollectionEmpty ? 45 : 107);
                recycleLayout.setLayoutParams(layoutParams);
            }
        } else {
            hotelMenuFilterView.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recycleLayout
                    .getLayoutParams();
            layoutParams.topMargin = 0;
            recycleLayout.setLayoutParams(layoutParams);
            hotelMenuFilterView.setVisibility(View.GONE);
            onRefreshList();
        }
    }

    private void initView() {
        if (getArguments() != null) {
            isFromHome = CommonUtil.getBooleanArguments(getArguments(), "from_home");
            if (isFromHome) {
                recycleView.setPadding(0,
                        CommonUtil.dp2px(getContext(), 10),
                        0,
                        CommonUtil.dp2px(getContext(), 50));
            }
        }
        // Hidden until setFilterView receives filter data.
        hotelMenuFilterView.setVisibility(View.GONE);
        // Each filter change renames the tracking parent to the current tab and reloads page 1.
        hotelMenuFilterView.setOnRefreshCallback(() -> {
            HljVTTagger.tagViewParentName(recycleView, hotelMenuFilterView.getTabName());
            onRefreshList();
        });
        hotelMenuFilterView.setOnMenuFilterClickListener(() -> {
            if (getActivity() instanceof ScrollTopHelper.ScrollTopListener) {
                ((ScrollTopHelper.ScrollTopListener) getActivity()).scrollToTop();
            }
        });
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = recycleView.getItemAnimator();
        // Turning off change animations makes item updates rebind in place without a crossfade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new HotelChannelHomeAdapter();
        // A click only records the merchant and position; the recommendation lookup happens in
        // onResume when the user comes back.
        adapter.setMerchantClickListener(new OnMerchantClickListener() {
            @Override
            public void onClickMerchant(FinderMerchant merchant, int position) {
                lastClickMerchant = merchant;
                lastClickPosition = position;
            }

            @Override
            public void onClickRemoveRecommend(
                    FinderMerchant merchant, FinderMerchant recommendMerchant, int removedPosition) {
                adapter.removeRecommendMerchant(merchant, recommendMerchant, removedPosition);
            }
        });
        // In the sub-page, a new FindHotel is built that holds only the selected city's short name
        // plus the clicked choice, and FindHotelActivity is opened with it; in FindHotelActivity,
        // the existing choices are updated in place, copied into the menu, and the menu is
        // refreshed.
        adapter.setOnFilterClickListener((data, type) -> {
            if (getActivity() instanceof HotelChannelSubPageActivity) {
                ChildrenArea selectCity = ((HotelChannelSubPageActivity) getActivity())
                        .getSelectCity();
                findHotel = new FindHotel(null,
                        null,
                        0L,
                        selectCity == null ? null : selectCity.getShortName(),
                        0L);
                initFindHotel(data, type);
                ARouter.getInstance()
                        .build("/merchant_lib/find_hotel_activity")
                        .withParcelable("find_hotel", findHotel)
                        .navigation(getContext());
            } else if (getActivity() instanceof FindHotelActivity) {
                if (findHotel == null) {
                    findHotel = new FindHotel(null, null, 0L, null, 0L);
                }
                initFindHotel(data, type);
                hotelMenuFilterView.synQuoteArg(findHotel.getBudgetStr(),
                        findHotel.getTableNum(),
                        findHotel.getDistrictId(),
                        findHotel.getCategoryId());
                hotelMenuFilterView.onRefresh();
            }
        });

        // For the header at position 0 when header data exists, a -50dp bottom offset makes the
        // next item overlap it; the listed view types get 8dp of top spacing except at position 0.
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                if (holder == null) {
                    return;
                }
                int type = holder.getItemViewType();
                int position = holder.getAdapterPosition();
                if (hotelChannelZip != null && position == 0 && type == -22) {
                    outRect.bottom = CommonUtil.dp2px(recycleView.getContext(), -50);
                } else if (type == 10 || type == 100 || type == 102
                        || type == 101 || type == 103 || type == 2 || type == 20) {
                    if (position != 0) {
                        outRect.top = CommonUtil.dp2px(recycleView.getContext(), 8);
                    } else {
                        outRect.top = 0;
                    }
                } else {
                    outRect.top = 0;
                }
            }
        });
        // The footer is attached before the adapter is set, so paging can show load and end states
        // from the start.
        adapter.setFooterView(footerView);
        recycleView.setAdapter(adapter);
    }


    /**
     * Area and category store the label id, price and table store the label name; any other type
     * leaves findHotel unchanged.
     */
    private void initFindHotel(Label data, String type) {
        if ("area".equals(type)) {
            findHotel.setDistrictId(data.getId());
        } else if ("price".equals(type)) {
            findHotel.setBudgetStr(data.getName());
        } else if ("table".equals(type)) {
            findHotel.setTableNum(data.getName());
        } else if ("category".equals(type)) {
            findHotel.setCategoryId(data.getId());
        }
    }

    /**
     * Reloads page 1 and resets all paging state; it is started by filter changes,
     * pull-to-refresh, or setFilterView when there is no filter data.
     */
    private void onRefreshList() {
        CommonUtil.unSubscribeSubs(refreshSub);

        refreshSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(poRecycleView.isRefreshing() ? null : progressBar)
                .setEmptyView(emptyView)
                .setContentView(poRecycleView)
                .setPullToRefreshBase(poRecycleView)
                .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                    @Override
                    public void onNext(ResultZip zip) {
                        // idList is cleared so CPM de-duplication starts fresh for the new result
                        // set, and the list jumps back to the top.
                        idList.clear();
                        linearLayoutManager.scrollToPositionWithOffset(0, 0);
                        adapter.setEmptyView(null);
                        adapter.resetGroup();
                        if (hotelChannelZip == null) {
                            gradientView.setVisibility(View.VISIBLE);
                        } else {
                            gradientView.setVisibility(View.GONE);
                        }
                        HljHotelChannelHttpData<List<HotelFeed>> hljFinderMerchants = zip
                                .hljFinderMerchants;
                        int itemCount = 0;
                        boolean hasNext = false;
                        blockPositions = null;
                        blockSize = 0;
                        List<HotelFeed> hotelFeeds = adapter.getHotelFeeds();
                        if (hotelFeeds != null) {
                            hotelFeeds.clear();
                        }
                        // Stops the old pager before initPage creates one for the new query.
                        CommonUtil.unSubscribeSubs(pageSub);
                        if (hljFinderMerchants != null) {
                            blockPositions = hljFinderMerchants.getBlockPosition();
                            blockSize = CommonUtil.getCollectionSize(blockPositions);
                            List<HotelFeed> hotelFeedList = resetMerchant(hljFinderMerchants
                                    .getData());
                            itemCount += CommonUtil.getCollectionSize(hotelFeedList);
                            // There are more pages if the server reports more than one page or
                            // sets its has-next flag.
                            hasNext = hljFinderMerchants.getPageCount() > 1 || hljFinderMerchants
                                    .isHasNext();
                            initPage(hasNext);
                            if (getActivity() instanceof HotelChannelSubPageActivity || getActivity
                                    () instanceof FindHotelActivity) {
                                // With the adapter cleared above, the offset in
                                // insertBlockPosition is 0 here, so on page 1 each block goes at
                                // its raw position.
                                insertBlockPosition(hotelFeedList, hasNext);
                            }
                            adapter.setHotelFeeds(hotelFeedList);
                        }
                        adapter.setRecommendMerchants(zip.recommendMerchants);
                        adapter.setFooterView(footerView);
                        // itemCount is counted after de-duplication, so a page made only of
                        // dropped duplicates also shows the empty view.
                        if (itemCount == 0) {
                            setEmptyView();
                        }
                        adapter.setHotelHeader(hotelChannelZip);
                        adapter.notifyDataSetChanged();

                    }
                })
                .build();
        // Recommendations are fetched only when page 1 has fewer than 15 items, counted before
        // de-duplication. The hotel ids on the page are joined with commas; for example, hotels 5
        // and 9 plus a non-hotel feed give "5,9". These ids are sent with the current area.
        HotelApi.getHotelFeeds(getUrl(), 1)
                .flatMap(new Func1<HljHotelChannelHttpData<List<HotelFeed>>, Observable<ResultZip>>() {
                    @Override
                    public Observable<ResultZip> call(HljHotelChannelHttpData<List<HotelFeed>>
                                                              hljFinderMerchants) {

                        final ResultZip zip = new ResultZip();
                        zip.hljFinderMerchants = hljFinderMerchants;
                        List<HotelFeed> hotelFeedList = new ArrayList<>();
                        int itemCount = 0;

                        if (hljFinderMerchants != null) {
                            itemCount += CommonUtil.getCollectionSize(hljFinderMerchants.getData());
                            List<HotelFeed> feedList = hljFinderMerchants.getData();
                            if (!CommonUtil.isCollectionEmpty(feedList)) {
                                hotelFeedList.addAll(feedList);
                            }
                        }
                        if (itemCount < 15) {
                            StringBuilder ids = new StringBuilder();

                            if (!CommonUtil.isCollectionEmpty(hotelFeedList)) {
                                int size = hotelFeedList.size();
                                for (int i = 0; i < size; i++) {
                                    if (hotelFeedList.get(i)
                                            .isHotel()) {
                                        if (ids.length() > 0) {
                                            ids.append(",");
                                        }
                                        ids.append(((FinderMerchant) hotelFeedList.get(i)
                                                .getEntityObj()).getId());
                                    }

                                }
                            }
                            return HotelApi
                                    .hotRecommendMerchant(hotelMenuFilterView.getAreaItemId(),
                                            ids.toString())
                                    .onErrorReturn(new Func1<Throwable, List<FinderMerchant>>() {
                                        @Override
                                        public List<FinderMerchant> call(Throwable throwable) {
                                            return null;
                                        }
                                    })
                                    .flatMap(new Func1<List<FinderMerchant>, Observable<ResultZip>>() {
                                        @Override
                                        public Observable<ResultZip> call(
                                                List<FinderMerchant> merchants) {
                                            zip.recommendMerchants = merchants;
                                            return Observable.just(zip);
                                        }
                                    });
                        }
                        return Observable.just(zip);
                    }
                })
                .subscribe(refreshSub);
    }

    /**
     * Read by insertBlockPosition when it builds the "poster" block.
     */
    public void setFeedsPoster(Poster feedsPoster) {
        this.feedsPoster = feedsPoster;
    }

    /**
     * Server positions count from the start of the whole list, so the offset subtracts the items
     * the adapter already holds and adds back the blocks already inserted. For example, with
     * blockSize 3 and 2 blocks left, position 25 and 20 feeds loaded, the block goes at index
     * 3-2+25-20 = 6. A block whose data is null or whose index is not inside this page stays in
     * the list for a later page.
     */
    private void insertBlockPosition(List<HotelFeed> dataList, boolean hasNext) {

        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (CommonUtil.isCollectionEmpty(dataList)) {
            return;
        }
        if (CommonUtil.isCollectionEmpty(blockPositions) || isTrendy) {
            return;
        }
        Iterator<BlockPosition> iterator = blockPositions.iterator();
        while (iterator.hasNext()) {
            BlockPosition blockPosition = iterator.next();
            int position = blockPosition.getPosition();
            String blockName = blockPosition.getBlockName();
            HotelFeed hotelFeed = new HotelFeed();
            Object entityObj = null;
            if ("area".equals(blockName) || "table".equals(blockName) || "price".equals(blockName)
                    || "poster".equals(blockName) || "category".equals(blockName)) {
                switch (blockName) {
                    case "area": {
                        entityObj = hotelMenuFilterView.getAllAreas();
                    }
                    break;
                    case "table": {
                        entityObj = hotelMenuFilterView.getDesks();
                    }
                    break;
                    case "price": {
                        entityObj = hotelMenuFilterView.getPriceItems();
                    }
                    break;
                    case "poster":
                        entityObj = feedsPoster;
                        break;
                    case "category":
                        entityObj = hotelMenuFilterView.getHotelChildProperties();
                        break;
                }
                if (entityObj == null) {
                    continue;
                }
                int insertPosition = blockSize - CommonUtil.getCollectionSize(blockPositions) +
                        position - CommonUtil.getCollectionSize(adapter.getHotelFeeds());
                hotelFeed.setEntityType(blockName);
                hotelFeed.setEntityObj(entityObj);
                // An index equal to the page size is not used, so a block never goes at the very
                // end of a page; it waits for the next page.
                if (insertPosition >= 0 && dataList.size() > insertPosition) {
                    dataList.add(insertPosition, hotelFeed);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Runs only after a merchant click; it asks for merchants related to the clicked one, using
     * the saved hotel quote for the city and user, and the adapter adds them next to the clicked
     * position.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (lastClickMerchant == null) {
            return;
        }
        CommonUtil.unSubscribeSubs(recommendSub);
        recommendSub = HljHttpSubscriber.buildSubscriber(requireContext())
                .setOnNextListener((SubscriberOnNextListener<List>) data -> {
                    adapter.addRecommendedMerchant(lastClickMerchant, lastClickPosition, data);
                    lastClickMerchant = null;
                })
                .setOnErrorListener(errorDo -> lastClickMerchant = null)
                .build();
        long userId = UserSession.getInstance()
                .getUserId(requireContext());
        long cityCode = LocationSession.getInstance()
                .getCid(requireContext());
        HljHotelQuote quote = HljHotelQuote.getInstance(requireContext(), cityCode, userId);
        HotelApi.getRecommendedMerchant(lastClickMerchant.getId(),
                quote.getCityCode(),
                quote.getAreaId(),
                quote.getMaxPrice(),
                quote.getMinPrice(),
                quote.getMaxTab(),
                quote.getMinTab())
                .subscribe(recommendSub);
    }

    @Override
    public View getScrollableView() {
        return recycleView;
    }


    /**
     * Called by PaginationTool for each further page; it rebuilds the URL on each call, so it uses
     * the filter query as it stands then.
     */
    private Observable<HljHotelChannelHttpData<List<HotelFeed>>> getFinerMerchantListObb(int page) {
        return HotelApi.getHotelFeeds(getUrl(), page);
    }

    /**
     * For example, in the sub-page opened from home it gives "hasPoster=1&pageType=1&" followed by
     * the filter view's query string.
     */
    public String getUrl() {
        if (isTrendy) {
            return "hms/hljBusinessSearch/appApi/channelSearch/hotelNew?activeName=fashionWedding";
        }
        String url = "hasPoster=" + (isFromHome ? 1 : 0) + "&";
        if (getPageType() > 0) {
            url += "pageType=" + getPageType() + "&";
        }
        url += hotelMenuFilterView.getUrlQuery();
        return "hms/hljBusinessSearch/appApi/channelSearch/hotelNew?" + url;
    }

    /**
     * -1 means the host is neither activity, and getUrl then leaves out the pageType parameter.
     */
    private int getPageType() {
        if (getActivity() instanceof HotelChannelSubPageActivity) {
            return 1;
        } else if (getActivity() instanceof FindHotelActivity) {
            return 2;

        }
        return -1;

    }

    /**
     * The pager loads further pages as the user scrolls and only starts when hasNext is true; each
     * page is de-duplicated, gets its blocks in the two channel activities, and is appended to the
     * adapter.
     */
    private void initPage(boolean hasNext) {
        CommonUtil.unSubscribeSubs(pageSub);
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHotelChannelHttpData<List<HotelFeed>>>() {

                    @Override
                    public void onNext(HljHotelChannelHttpData<List<HotelFeed>> data) {
                        List<HotelFeed> hotelFeedList = resetMerchant(data.getData());
                        if (getActivity() instanceof HotelChannelSubPageActivity ||
                                getActivity() instanceof FindHotelActivity) {
                            insertBlockPosition(hotelFeedList, data.isHasNext());
                        }
                        adapter.addHotelFeeds(hotelFeedList);
                    }
                })
                .build();

        PaginationTool
                .buildPagingObservable(recycleView, hasNext, this::getFinerMerchantListObb)
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable()
                .subscribe(pageSub);
    }

    /**
     * Works in two passes: first it adds the ids of CPM merchants to idList, then it removes
     * non-CPM hotel entries whose id is already in idList. For example, if merchant 7 comes once
     * with a CPM and once without, the plain copy is removed, now or on any later page. The input
     * list is changed and returned; an empty or null input gives a new empty list.
     */
    public List<HotelFeed> resetMerchant(List<HotelFeed> dataList) {
        if (CommonUtil.isCollectionEmpty(dataList)) {
            return new ArrayList<>();
        }
        //去重被cpm代替的店铺
        for (HotelFeed feed : dataList) {
            if (feed.isHotel()) {
                FinderMerchant merchant = (FinderMerchant) feed.getEntityObj();
                if (!TextUtils.isEmpty(merchant.getCpm())) {
                    idList.add(merchant.getId());
                }
            }
        }

        Iterator<HotelFeed> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            HotelFeed hotelFeed = iterator.next();
            if (hotelFeed.isHotel()) {
                FinderMerchant merchant = (FinderMerchant) hotelFeed.getEntityObj();
                if (TextUtils.isEmpty(merchant.getCpm()) && idList.contains(merchant.getId())) {
                    iterator.remove();
                }
            }
        }
        return dataList;
    }

    /**
     * Carries page-1 results and the optional recommendations through the flatMap chain;
     * recommendMerchants stays null when the page had 15 or more items or the request failed.
     */
    class ResultZip {
        List<FinderMerchant> recommendMerchants;
        HljHotelChannelHttpData<List<HotelFeed>> hljFinderMerchants;
    }

    /**
     * The empty view is inflated once and reused; its content is widened to the screen width, and
     * one tag is shown for each active filter label, at most four lines.
     */
    private void setEmptyView() {
        gradientView.setVisibility(View.GONE);
        if (hotelView == null) {
            hotelView = View.inflate(getContext(), R.layout.hotel_empty_filter_layout___mh, null);
        }
        FlowLayout layout = hotelView.findViewById(R.id.marks_layout);
        hotelView.findViewById(R.id.empty_layout)
                .getLayoutParams().width = CommonUtil.getDeviceSize(getContext()).x;
        layout.setMaxLineCount(4);
        List<Label> list = hotelMenuFilterView.getQueryLabel();
        if (CommonUtil.isCollectionEmpty(list)) {
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            int count = layout.getChildCount();
            int len = list.size();
            // Existing tag views are reused, and any extras are removed; for example, with 5
            // children and 3 labels, 2 are removed, while with 1 child and 3 labels, 2 are
            // inflated.
            if (count > len) {
                layout.removeViews(len, count - len);
            }
            for (int i = 0; i < len; i++) {
                View view = null;
                if (count > i) {
                    view = layout.getChildAt(i);
                }
                if (view == null) {
                    view = View.inflate(getContext(), R.layout.hotel_empty_tag_item_layout___mh,
                            null);
                    layout.addView(view);
                }
                TextView textView = view.findViewById(R.id.tv_title);
                Label label = list.get(i);
                textView.setText(label.getName());
                view.setOnClickListener(view1 -> {
                    HljViewTracker.fireViewClickEvent(view1);
                    // The label's type chooses which filter is cleared; types outside 100 to 107
                    // do nothing.
                    switch (label.getType()) {
                        case 100:
                            hotelMenuFilterView.resetAdvs(label);
                            break;
                        case 101:
                            hotelMenuFilterView.resetOffers(label);
                            break;
                        case 102:
                            hotelMenuFilterView.resetCategory();
                            break;
                        case 103:
                            hotelMenuFilterView.resetBus();
                            break;
                        case 104:
                            hotelMenuFilterView.resetArea();
                            break;
                        case 105:
                            hotelMenuFilterView.resetPrice();
                            break;
                        case 106:
                            hotelMenuFilterView.resetDesk();
                            break;
                        case 107:
                            hotelMenuFilterView.resetPanoramas(label);
                            break;
                        default:
                            break;
                    }
                });
            }

        }
        adapter.setEmptyView(hotelView);
    }

    /**
     * Ignored before the view exists; otherwise it reloads the filter data, which in turn leads to
     * a list reload.
     */
    @Override
    public void refresh(Object... params) {
        if (recycleView == null) {
            return;
        }
        initLoad();
    }

    /**
     * The list is registered for video visibility tracking only while the screen is shown.
     */
    @Override
    public void onHiddenScreen() {
        super.onHiddenScreen();
        ListVideoVisibleTracker.removeScrollView(recycleView);
    }

    @Override
    public void onShowScreen() {
        super.onShowScreen();
        ListVideoVisibleTracker.addScrollView(recycleView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // All four requests are cancelled so that a late response cannot touch views that have
        // already been unbound.
        CommonUtil.unSubscribeSubs(refreshSub, pageSub, filterSub, recommendSub);
    }
}
