/*
 * Loads product search results page by page, removes non-advertised copies of advertised products,
 * and picks a linear or a two-column grid style from the first page's content. getRefreshListObb
 * chooses the source: a held first page, the server list or the recommendation list. Search-list
 * pages pass through getListHljHttpData, which copies paging fields and, on page one, calls
 * resetStyle to rebuild the layout manager, decoration and adapter. The inner item decoration
 * reads currentLinear. isRuleButton and currentFilter carry over between pages until
 * onKeywordRefresh clears them, and the filter holder can switch style through
 * onProductStyleChange.
 */
package com.dratenia.hljsearchlibrary.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljsearchlibrary.adapters.SearchProductLinerResultAdapter;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;
import com.dratenia.hljsearchlibrary.interf.OnProductStyleListener;
import com.dratenia.hljsearchlibrary.model.ProductRecommend;
import com.dratenia.hljsearchlibrary.model.SearchProduct;
import com.dratenia.hljsearchlibrary.model.SearchResultData;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;
import com.dratenia.hljsearchlibrary.view.widget.NewSearchFilterViewHolder;

import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class SearchProductResultFragment extends BaseSearchResultFragment implements
        OnProductStyleListener {

    /**
     * Created on the first resetStyle and reused after that; it is removed before each re-add so
     * its offsets are not applied twice.
     */
    private SpacesItemDecoration spacesItemDecoration;
    /**
     * Holds the last style passed to resetStyle; the item decoration reads it to skip spacing in
     * linear mode.
     */
    private boolean currentLinear;
    /**
     * Captured only from page one of a search-list response and given to every adapter built
     * later.
     */
    private ProductRecommend searchProductRecommend;
    /**
     * Sticky: once any page reports the rule search button it stays true until onKeywordRefresh
     * resets it, so a later page without the flag does not drop the filter head.
     */
    private boolean isRuleButton;

    public static SearchProductResultFragment newInstance(Bundle args) {
        SearchProductResultFragment fragment = new SearchProductResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView.setBackgroundColor(Color.WHITE);
        resetStyle(false);
    }

    @Override
    public Observable<HljHttpData<List<SearchResultFeed>>> getRefreshListObb(
            int curPage, NewSearchApi.ListType listType, boolean isOfficialSearch) {
        // These list types have nothing to load here, so an Observable emitting null is returned.
        if (listType == NewSearchApi.ListType.PARENT_DATA || listType == NewSearchApi.ListType.NATION) {
            return Observable.just(null);
        }
        // The recommendation list skips getListHljHttpData, so it is only filtered for duplicates
        // and never changes the layout style.
        if (listType == NewSearchApi.ListType.LIKE) {
            return NewSearchApi.getSearchProductRecommendList(
                    keyword,
                    marketingId,
                    local,
                    curPage)

                    .doOnNext(this::filterProductById);
        }
        // When page one is loaded again after the first load, the held mSearchResultData is reused
        // instead of requesting it from the server.
        if (mSearchResultData != null && curPage == 1 && !firstLoad) {
            return Observable.just(mSearchResultData)
                    .map(data -> getListHljHttpData(curPage, data));
        } else {
            return NewSearchApi.getSearchShopProductList(
                    keyword,
                    filter,
                    sort,
                    local,
                    curPage,
                    marketingId)
                    .map(data -> getListHljHttpData(curPage, data));
        }
    }

    private HljHttpData<List<SearchResultFeed>> getListHljHttpData(
            int curPage,
            SearchResultData data) {
        HljHttpData<List<SearchResultFeed>> result = new HljHttpData<>();
        // Filtering runs before the items are copied into result, so the style count below works
        // on the filtered list.
        filterProductById(data);
        if (data != null) {
            if (curPage == 1) {
                searchProductRecommend = data.getRecommend();
            }
            if (!isRuleButton) {
                isRuleButton = data.isRuleSearchButton();
            }
            result.setData(data.getData());
            result.setTotalCount(data.getTotalCount());
            result.setPageCount(data.getPageCount());
            result.setHasNext(data.isHasNext());
        }

        // Only page one decides the presentation style; later pages are returned unchanged.
        if (curPage != 1) {
            return result;
        }
        boolean fromServer = false;
        // A missing or empty first page falls back to the grid style.
        if (data == null || CommonUtil.isCollectionEmpty(data.getData())) {
            resetStyle(fromServer);
        } else {
            // total includes posters while count skips them, so posters weigh against the linear
            // style.
            int total = CommonUtil.getCollectionSize(data.getData());
            int count = 0;
            for (SearchResultFeed item : data.getData()) {
                if ("poster".equals(item.getEntityType())) {
                    continue;
                }
                SearchProduct product = item.parseEntityObj(SearchProduct.class);
                if (!product.isWaterfallFlow()) {
                    count++;
                }
            }
            // Linear is chosen only when non-waterfall products are more than half of all items:
            // with 10 items of which 6 qualify, 12 > 10 selects linear; with exactly 5, 10 > 10 is
            // false and the grid stays.
            if (count * 2 > total) {
                fromServer = true;
            }
            resetStyle(fromServer);
            if (holder != null) {
                holder.initProduct(fromServer);
            }
        }

        return result;
    }

    /*
    * 移除与广告(cpm)商品同id的非广告商品
    * */
    private void filterProductById(HljHttpData<List<SearchResultFeed>> result) {
        // Works in two passes. The first collects the ids of products with a non-empty cpm value.
        // The second removes each product that has one of those ids and an empty cpm: for ids 5
        // (cpm), 7 and 5 (no cpm), only the third entry is dropped. Posters are skipped in both
        // passes. The shared cpmMerchantIds set is cleared first, so it holds only this page's ids
        // and stays empty for a null or empty page.
        cpmMerchantIds.clear();
        if (result == null) {
            return;
        }
        if (CommonUtil.isCollectionEmpty(result.getData())) {
            return;
        }
        SearchProduct product;
        for (SearchResultFeed item : result.getData()) {
            if ("poster".equals(item.getEntityType())) {
                continue;
            }
            product = item.parseEntityObj(SearchProduct.class);
            if (!TextUtils.isEmpty(product.getCpm())) {
                cpmMerchantIds.add(product.getId());
            }
        }
        if (cpmMerchantIds.isEmpty()) {
            return;
        }
        Iterator<SearchResultFeed> iterator = result.getData()
                .iterator();
        // Removal goes through the iterator, because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            SearchResultFeed next = iterator.next();
            if ("poster".equals(next.getEntityType())) {
                continue;
            }
            product = next.parseEntityObj(SearchProduct.class);
            if (cpmMerchantIds.contains(product.getId()) && TextUtils.isEmpty(product.getCpm())) {
                iterator.remove();
            }
        }
    }

    /**
     * Rebuilds the list for the given style. The layout manager is always a new two-span vertical
     * staggered grid, and a new adapter is filled with the current data, recommendation, markets
     * and like data. Each call therefore replaces the previous adapter and its state.
     */
    private void resetStyle(boolean fromServer) {
        currentLinear = fromServer;
        recyclerView.removeItemDecoration(spacesItemDecoration);
        appbar.setExpanded(true);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setItemPrefetchEnabled(false);
        // With gap handling off, the staggered grid does not move items around to fill gaps left
        // after scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        if (spacesItemDecoration == null) {
            spacesItemDecoration = new SpacesItemDecoration(getContext());
        }
        recyclerView.addItemDecoration(spacesItemDecoration);
        //创建适配器
        final SearchProductLinerResultAdapter adapter = new SearchProductLinerResultAdapter();
        adapter.setLinearType(fromServer);
        adapter.setCurrentFilter(currentFilter);
        adapter.setHasFilterHead(isRuleButton);
        // Toggling the filter head stores the choice and redraws only the head at position 0. It
        // then sets rule-only to 1 or 0 on the filter and calls initLoad, but only while the
        // fragment is still added.
        adapter.setOnProductHeadFilterListener(isBuildFilter -> {
            this.currentFilter = isBuildFilter;
            adapter.setCurrentFilter(isBuildFilter);
            adapter.notifyItemRangeChanged(0, 1);
            filter.setIsRuleOnly(isBuildFilter ? 1 : 0);
            if (isAdded()) {
                initLoad();
            }
        });
        adapter.setSearchProductRecommend(searchProductRecommend);
        adapter.setFooterView(footerView);
        adapter.setData(getData());
        adapter.setSearchMarkets(searchMarkets);
        adapter.setLikeData(getLikeData());
        adapter.setKeyword(keyword);
        if (searchType != null) {
            adapter.setTabName(searchType.getName());
        }
        recyclerView.setAdapter(adapter);
        this.adapter = adapter;
    }

    @Override
    public void onProductStyleChange(boolean fromServer) {
        resetStyle(fromServer);
    }

    @Override
    public void onKeywordRefresh(String key_word) {
        if (holder != null) {
            filter = holder.resetSearchFilter();
        }
        // Cleared before the base refresh, so the new keyword's first page decides the rule button
        // again and the head filter starts off.
        isRuleButton=false;
        currentFilter=false;
        super.onKeywordRefresh(key_word);
    }

    @Override
    public void resetFilterView() {
        if (getContext() == null) {
            return;
        }
        // The holder is created only once; sort and filter are read from it at that point, and
        // later calls reset only the filter, leaving sort as it was.
        if (holder == null) {
            holder = NewSearchFilterViewHolder.newInstance(getContext(), searchType, this);
            sort = holder.getSort();
            filter = holder.getSearchFilter();
        } else {
            filter = holder.resetSearchFilter();
        }
        holder.setOnProductStyleListener(this);
        setFilterView(holder.getRootView());
    }

    /**
     * Spacing for the two-column grid: a 12 dp outer margin, 3 dp on each inner side (6 dp between
     * columns), 16 dp on top and 8 dp below.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int leftAndRight;
        private int middleSpace;
        private int top;
        private int mBottom;

        public SpacesItemDecoration(Context c) {
            this.leftAndRight = CommonUtil.dp2px(c, 12);
            this.middleSpace = CommonUtil.dp2px(c, 3);
            this.top = CommonUtil.dp2px(c, 16);
            this.mBottom = CommonUtil.dp2px(c, 8);
        }

        @Override
        public void getItemOffsets(
                @NonNull Rect outRect,
                @NonNull View view,
                RecyclerView parent,
                @NonNull RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            int viewType = parent.getAdapter()
                    .getItemViewType(itemPosition);
            boolean isItemDecorationType = true;

            // Types 7 and 8 keep their spacing even in linear mode; every other type gets no
            // offsets while currentLinear is set.
            if ((viewType == 7
                    || viewType == 8)) {
                isItemDecorationType = false;
            }
            if (currentLinear && isItemDecorationType) {
                return;
            }
            // These types get no offsets in either style.
            if (viewType == 10) {
                return;
            }
            if (viewType == 9
                    || viewType == 4
                    || viewType == 6) {
                return;
            }
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams)view
                    .getLayoutParams();
            // Span 0 is the left column and gets 12 dp left and 3 dp right; span 1 mirrors this.
            outRect.left = params.getSpanIndex() == 0
                    ? leftAndRight
                    : middleSpace;
            outRect.right = params.getSpanIndex() == 0
                    ? middleSpace
                    : leftAndRight;
            // 有营销位时，首行商品不留顶部间距
            if (CommonUtil.isCollectionEmpty(searchMarkets) ||
                    viewType == 3
                    || itemPosition > 1) {
                // Positions 0 and 1 are the two cells of the first row; type 3 always keeps the 16
                // dp gap.
                outRect.top = top;
            } else {
                outRect.top = 0;
            }
            outRect.bottom = mBottom;
        }
    }
}
