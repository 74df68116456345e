/*
 * Lists a merchant's shop products in a two-column grid with pull-to-refresh and paging. It is
 * built on views and the sort value inherited from BaseFranchiseeWorkListFragment. The adapter is
 * created in onCreate, and the first load happens in onViewCreated only when the adapter is empty.
 * onRefresh fetches page 1 with the current sort; on success it replaces the list, shows the sort
 * button and calls initPage. initPage then sets up scroll paging that appends each further page.
 * Both subscriptions are cancelled on destroy.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.franchisee.FranchiseeShopProductAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.MerchantShopProduct;

import java.util.List;

import rx.Observable;

public class FranchiseeShopProductListFragment extends BaseFranchiseeWorkListFragment {

    private FranchiseeShopProductAdapter productAdapter;
    private long merchantId;
    /**
     * Subscription for the page-1 load; it is cancelled before every new refresh.
     */
    private HljHttpSubscriber refreshSub;
    /**
     * Subscription for scroll paging; it is replaced each time a refresh succeeds.
     */
    private HljHttpSubscriber pageSub;

    public static FranchiseeShopProductListFragment newInstance(long merchantId) {
        FranchiseeShopProductListFragment f = new FranchiseeShopProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("merchant_id", merchantId);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValue();
    }

    /**
     * The adapter is made here rather than with the view, so its list survives view recreation.
     * footerView must already exist at onCreate.
     */
    private void initValue() {
        if (getArguments() != null) {
            merchantId = getArguments().getLong("merchant_id");
        }
        productAdapter = new FranchiseeShopProductAdapter(getContext(), merchantId);
        productAdapter.setFooterView(footerView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget();
        // Skips reloading when the view is recreated and the adapter still holds products.
        if (CommonUtil.isCollectionEmpty(productAdapter.getProductList())) {
            onRefresh(null);
        }
    }

    private void initWidget() {
        recyclerView.setBackgroundColor(getContext().getResources()
                .getColor(R.color.colorWhite));
        recyclerView.getRefreshableView()
                .addItemDecoration(new SpaceItemDecoration(getContext()));
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // The last adapter position spans both columns. With itemCount 7, positions 0 to 5
                // take one column each and position 6 fills a full row.
                if (position == productAdapter.getItemCount() - 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.getRefreshableView()
                .setLayoutManager(manager);
        recyclerView.getRefreshableView()
                .setAdapter(productAdapter);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Cancels an in-flight refresh so an older response cannot overwrite a newer one.
        CommonUtil.unSubscribeSubs(refreshSub);
        refreshSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setEmptyView(emptyView)
                .setProgressBar(refreshView == null ? progressBar : null)
                .setContentView(recyclerView)
                .setPullToRefreshBase(recyclerView)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<MerchantShopProduct>>>() {
                    @Override
                    public void onNext(HljHttpData<List<MerchantShopProduct>> data) {
                        if (data == null || CommonUtil.isCollectionEmpty(data.getData())) {
                            emptyView.showEmptyView();
                        } else {
                            // The sort button appears only once there is data to sort.
                            btnSort.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.hideEmptyView();
                            productAdapter.setProductList(data.getData());
                            // Paging restarts with the page count from this response, so a new
                            // sort also resets paging.
                            initPage(data.getPageCount());
                        }
                    }
                })
                .build();
        // Page 1 always; later pages come from the paging observable.
        MerchantApi.getFranchiseeShopProductList(merchantId, getSort(), 1)
                .subscribe(refreshSub);
    }


    private void initPage(int pageCount) {
        // Drops the previous paging chain so it does not append pages from an old sort or list.
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<HljHttpData<List<MerchantShopProduct>>> pagingObservable = PaginationTool.buildPagingObservable(
                recyclerView.getRefreshableView(),
                pageCount,
                new PagingListener<HljHttpData<List<MerchantShopProduct>>>() {
                    @Override
                    public Observable<HljHttpData<List<MerchantShopProduct>>> onNextPage(int currentPage) {
                        // getSort is read at request time, so each page uses the sort that is
                        // current then.
                        return MerchantApi.getFranchiseeShopProductList(merchantId,
                                getSort(),
                                currentPage);
                    }
                })
                .setLoadView(loadView)
                .setEndView(endView)
                .build()
                .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<MerchantShopProduct>>>() {
                    @Override
                    public void onNext(HljHttpData<List<MerchantShopProduct>> data) {
                        if (data != null) {
                            // Appends to the list; a null response is ignored.
                            productAdapter.addProductList(data.getData());
                        }
                    }
                })
                .build();
        pagingObservable.subscribe(pageSub);
    }

    @Override
    public void refresh(Object... param) {
        // Any parameters are ignored, and the list simply reloads from page 1.
        onRefresh(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both requests are cancelled only in onDestroy, to match the adapter, which also lives
        // across view recreation.
        CommonUtil.unSubscribeSubs(refreshSub, pageSub);
    }

    /**
     * Spacing for the two-column grid: 16dp at the outer edges, a 10dp gap between the columns,
     * and 8dp above and below each item.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int left;
        int mid;
        int top;

        public SpaceItemDecoration(Context context) {
            left = CommonUtil.dp2px(context, 16);
            mid = CommonUtil.dp2px(context, 10);
            top = CommonUtil.dp2px(context, 8);
        }

        @Override
        public void getItemOffsets(Rect outRect,
                                   View view,
                                   RecyclerView parent,
                                   RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // Even positions are treated as the left column. Position 2 gets 16dp on the left and
            // 5dp on the right, position 3 gets 5dp and 16dp, and the two inner halves add up to
            // the 10dp gap.
            if (position % 2 == 0) {
                outRect.left = left;
                outRect.right = mid / 2;
            } else {
                outRect.left = mid / 2;
                outRect.right = left;
            }
            // Top and bottom padding of 8dp each give 16dp between rows.
            outRect.top = top;
            outRect.bottom = top;
        }
    }
}
