/*
 * Shows a merchant's dress products in a two-column pull-to-refresh grid, filtered by a category
 * picked from a drop-down menu and sorted by time or by collect count. onCreate reads the merchant
 * and category ids, sets up the grid and menu, requests the category list and then the first page.
 * Each successful first-page load hands its list to the adapter and restarts paging, which appends
 * further pages as the grid scrolls. id_2, timeSort and countSort are read by every request, so a
 * filter takes effect by changing them and calling initLoad. On finish the requests are cancelled
 * and the category id is posted on the event bus.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout2;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.MerchantDressAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder.DressItemViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProduct;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProductCategory;
import com.dratenia.hljmerchanthomelibrary.views.widget.MerchantDressMenuFilterView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/merchant_lib/merchant_dress_activity")
public class MerchantDressActivity extends HljBaseNoBarActivity implements PullToRefreshBase.OnRefreshListener,
        CheckableLinearLayout2.OnCheckedChangeListener, MerchantDressMenuFilterView.OnItemSelectStyleListener {

    @BindView(R2.id.tab_menu_layout)
    LinearLayout tabMenuLayout;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.tv_all)
    TextView tvAll;
    @BindView(R2.id.cb_all)
    CheckableLinearLayout2 cbAll;
    @BindView(R2.id.tv_sort)
    TextView tvSort;
    @BindView(R2.id.cb_sort)
    CheckableLinearLayout2 cbSort;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    @BindView(R2.id.cb_collect)
    CheckableLinearLayout2 cbCollect;
    @BindView(R2.id.action_layout)
    LinearLayout actionLayout;
    private MerchantDressAdapter merchantDressAdapter;
    /**
     * Sent with every list request and used to pick the All tab's label from the category list.
     */
    @Autowired(name = "category_id")
    long id_2; // 分类ID
    /**
     * Null means no time sort; after any tap at most one of timeSort and countSort is non-null,
     * and both are null at start and after a category pick.
     */
    private String timeSort;  //时间排序 排序用asc升序;desc降序
    private String countSort; //被收藏数 排序用asc升序;desc降序
    /**
     * When 0, loadSubDressTab skips the category request, while list requests still send it.
     */
    @Autowired(name = "merchant_id")
    long merchantId;
    private MerchantDressMenuFilterView merchantDressMenuFilterView; //全部tab菜单
    /**
     * Both views live in the footer inflated in initView and are handed to the paging tool as its
     * end and loading views.
     */
    private View endView;
    private View loadView;
    @BindView(R2.id.ll_bg)
    LinearLayout llBg;

    /**
     * Kept so a newer load can cancel an older one and so finish can cancel all three; dressTabSub
     * is also checked so a running tab request is not started twice.
     */
    private Subscription initSubscription;
    private Subscription pageSubscription;
    private HljHttpSubscriber dressTabSub;
    @BindView(R2.id.iv_community_channel_back)
    ImageButton ivCommunityChannelBack;
    @BindView(R2.id.tv_community_channel_title1)
    TextView tvCommunityChannelTitle1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_dress_content___mh);
        ButterKnife.bind(this);
        // Each id is 0 when its extra is missing.
        id_2 = getIntent().getLongExtra("category_id", 0L);
        merchantId = getIntent().getLongExtra("merchant_id", 0L);
        // initView must run first because it creates the adapter and filter menu that the request
        // callbacks use.
        initView();
        loadSubDressTab();
        initLoad(null);

    }

    /**
     * Gives every cell space pixels on both sides and 14dp on top; with the 8dp passed in
     * initView, two neighbouring cells sit 16dp apart.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = outRect.right = space;
            outRect.top = CommonUtil.dp2px(MerchantDressActivity.this, 14);
        }
    }

    /**
     * Loads page 1, 20 items, for the current merchant, category and sorts; refreshBase is null
     * for a first load, a tap or a retry, which shows the centre progress bar, and non-null for a
     * pull, where no bar is set.
     */
    private void initLoad(final PullToRefreshBase refreshBase) {
        // A first-page request still in flight is cancelled, so the newest category and sort are
        // the ones loaded; its centre spinner goes with it, as a pull-to-refresh load sets none.
        CommonUtil.unSubscribeSubs(initSubscription);
        progressBar.setVisibility(View.GONE);
        initSubscription = MerchantApi.getMerchantHomeDressList(merchantId, id_2, timeSort, countSort, 1, 20)
                .subscribe(HljHttpSubscriber.buildSubscriber(this)
                        .setEmptyView(emptyView)
                        .setPullToRefreshBase(recyclerView)
                        .setContentView(recyclerView)
                        .setProgressBar(refreshBase == null ? progressBar : null)
                        .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DressProduct>>>() {
                            @Override
                            public void onNext(HljHttpData<List<DressProduct>> data) {
                                // A null response or null list leaves the adapter and paging as
                                // they were.
                                if (data != null && data.getData() != null) {
                                    merchantDressAdapter.setMerchantDress(data.getData());
                                    // Paging restarts with this response's page count, so
                                    // scrolling then fetches page 2 onward under the same filters.
                                    initPagination(data.getPageCount());
                                }
                            }
                        })
                        .build());
    }

    /**
     * Cancels any earlier paging and builds a new one on the grid, asking onNextPage for each
     * further page and appending each result.
     */
    private void initPagination(int pageCount) {
        CommonUtil.unSubscribeSubs(pageSubscription);
        pageSubscription = PaginationTool.buildPagingObservable(recyclerView.getRefreshableView(),
                pageCount,
                new PagingListener<HljHttpData<List<DressProduct>>>() {
                    @Override
                    public Observable<HljHttpData<List<DressProduct>>> onNextPage(int page) {
                        // The filters are read when each page is requested, not when paging is
                        // built, and the page size of 20 matches initLoad.
                        return MerchantApi.getMerchantHomeDressList(merchantId,
                                id_2,
                                timeSort,
                                countSort,
                                page,
                                20);
                    }
                })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HljHttpSubscriber.buildSubscriber(this)
                        .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DressProduct>>>() {
                            @Override
                            public void onNext(HljHttpData<List<DressProduct>> data) {
                                merchantDressAdapter.addMerchantDress(data.getData());
                            }
                        })
                        .build());
    }

    /**
     * Requests the merchant's categories to fill the drop-down menu and to label the All tab with
     * the current category's name.
     */
    private void loadSubDressTab() {
        if (merchantId == 0) {
            return;
        }
        if (dressTabSub != null && !dressTabSub.isUnsubscribed()) {
            return;
        }
        dressTabSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DressProductCategory>>>() {
                    @Override
                    public void onNext(HljHttpData<List<DressProductCategory>> data) {
                        // An empty or null list leaves the menu and the label unchanged.
                        if (CommonUtil.getCollectionSize(data.getData()) > 0) {
                            if (merchantDressMenuFilterView != null) {
                                merchantDressMenuFilterView.refresh(data.getData(), id_2);
                                for (int i = 0; i < data.getData()
                                        .size(); i++) {
                                    // For example, with id_2 = 5 the tab shows the name of the
                                    // category whose id is 5; with no match tvAll keeps its text.
                                    if (id_2 == data.getData()
                                            .get(i)
                                            .getId()) {
                                        tvAll.setText(data.getData()
                                                .get(i)
                                                .getName());
                                    }
                                }

                            }
                        }
                    }
                })
                .build();
        MerchantApi.getMerchantHomeDressTabList(merchantId)
                .subscribe(dressTabSub);
    }

    /**
     * Sets up the grid with its spacing, adapter and footer, the three tab listeners, the category
     * menu and the retry action.
     */
    private void initView() {
        setActionBarPadding(actionLayout);
        merchantDressAdapter = new MerchantDressAdapter(this);
        // Two spans per row; the span lookup below lets the last position take both.
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.getRefreshableView()
                .addItemDecoration(new SpaceItemDecoration(CommonUtil.dp2px(this, 8)));
        recyclerView.getRefreshableView()
                .setLayoutManager(manager);
        recyclerView.getRefreshableView()
                .setAdapter(merchantDressAdapter);
        cbAll.setOnCheckedChangeListener(this);
        cbSort.setOnCheckedChangeListener(this);
        cbCollect.setOnCheckedChangeListener(this);
        //设置主tab菜单
        merchantDressMenuFilterView = new MerchantDressMenuFilterView(this);
        merchantDressMenuFilterView.setOnItemClickListener(this);
        // 加载提示
        View view = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        endView = view.findViewById(R.id.no_more_hint);
        loadView = view.findViewById(R.id.loading);
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        emptyView.setNetworkErrorClickListener(new HljEmptyView.OnNetworkErrorClickListener() {
            @Override
            public void onNetworkErrorClickListener() {
                // Retry passes no refresh view, so it shows the centre progress bar like a first
                // load.
                onRefresh(null);
            }
        });
        //商品的点击事件
        merchantDressAdapter.setOnBtnClickListener(new DressItemViewHolder.OnBtnClickListener() {
        });
        // However the menu goes away, this hides the dim background and unchecks the All tab so
        // the tab shows closed.
        merchantDressMenuFilterView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                llBg.setVisibility(View.GONE);
                cbAll.setChecked(false);
            }
        });
        merchantDressAdapter.setFooterView(view);
        recyclerView.setOnRefreshListener(this);
        // For example, with an item count of 9, positions 0 to 7 fill four rows of two and
        // position 8 takes a full row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == merchantDressAdapter.getItemCount() - 1) {
                    return 2;
                }
                return 1;
            }
        });
    }

    /**
     * Also bound to the back button through the view binding.
     */
    @OnClick(R2.id.iv_community_channel_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels the first-page, paging and category requests.
        CommonUtil.unSubscribeSubs(initSubscription, pageSubscription, dressTabSub);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        initLoad(refreshView);
    }

    @Override
    public void onCheckedChange(View view, boolean isChecked) {
        int viewId = view.getId();
        // Opening the category menu leaves the sorts as they are; picking a category resets them
        // and reloads.
        if (viewId == R.id.cb_all) {
            if (isChecked) {
                merchantDressMenuFilterView.showAsDropDown(tabMenuLayout);
                llBg.setVisibility(View.VISIBLE);
            } else {
                merchantDressMenuFilterView.dismiss();
            }
        } else if (viewId == R.id.cb_sort) {
            countSort = null;
            if (isChecked) {
                timeSort = "desc";
                // The other box is unchecked without firing its listener, which would set its own
                // sort and load first, so that initLoad dropped this tap's load.
                uncheckQuietly(cbCollect);
            } else {
                timeSort = "asc";
            }
            initLoad(null);
        } else if (viewId == R.id.cb_collect) {
            timeSort = null;
            if (isChecked) {
                countSort = "desc";
                uncheckQuietly(cbSort);
            } else {
                countSort = "asc";
            }
            initLoad(null);
        }
    }

    /**
     * Detaches this activity as listener while unchecking, then reattaches it, so the change fires
     * no onCheckedChange.
     */
    private void uncheckQuietly(CheckableLinearLayout2 box) {
        box.setOnCheckedChangeListener((CheckableLinearLayout2.OnCheckedChangeListener) null);
        box.setChecked(false);
        box.setOnCheckedChangeListener(this);
    }

    /**
     * A picked category resets both sort boxes and both sort fields, so it loads unsorted, labels
     * the All tab with its name, reloads page 1 and closes the menu.
     */
    @Override
    public void onItemClick(DressProductCategory category) {
        id_2 = category.getId();
        uncheckQuietly(cbSort);
        uncheckQuietly(cbCollect);
        timeSort = null;
        countSort = null;
        tvAll.setText(category.getName());
        initLoad(null);
        if (merchantDressMenuFilterView != null) {
            merchantDressMenuFilterView.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        CommonUtil.unSubscribeSubs(dressTabSub, initSubscription, pageSubscription);
        // Posts the category id last shown so that listeners on the bus receive it once this
        // screen closes.
        RxBus.getDefault().post(new RxEvent(RxEvent.RxEventType.DRESS_MERCHANT_CATEGORY, id_2));

    }

}
