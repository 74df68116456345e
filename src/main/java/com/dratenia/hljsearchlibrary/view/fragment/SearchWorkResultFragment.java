/*
 * Lists work results for the keyword, narrowed by property, area and price filters, and shows them
 * either as a single-column list or as a two-column staggered grid. Page loads go through
 * getRefreshListObb. The first page is cached in mSearchResultData, its coupon view is pushed to
 * the host activity, and its filter data rebuilds the filter header. Choosing a filter stores the
 * four values and reloads, while keyword and tab refreshes reset them to zero before reloading.
 * Every loaded page is deduplicated so a work shown as a CPM entry is not repeated as a plain
 * entry.
 */
package com.dratenia.hljsearchlibrary.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljsearchlibrary.adapters.SearchWorkResultAdapter;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;
import com.dratenia.hljsearchlibrary.model.LabelCheck;
import com.dratenia.hljsearchlibrary.model.SearchFilterParams;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;
import com.dratenia.hljsearchlibrary.model.SearchResultFilters;
import com.dratenia.hljsearchlibrary.model.SearchWork;
import com.dratenia.hljsearchlibrary.view.activity.NewSearchResultActivity;
import com.dratenia.hljsearchlibrary.view.widget.SearchResultSpacesItemDecoration;
import com.dratenia.hljsearchlibrary.view.widget.SearchResultWorkCaseFilterViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import rx.Observable;

public class SearchWorkResultFragment extends BaseSearchResultFragment {
    /**
     * The four filter fields are all zero when no filter is active, and several methods test for
     * exactly that.
     */
    private long propertyId;
    private long areaId;
    private int minPrice;
    private int maxPrice;
    private SearchResultSpacesItemDecoration spacesItemDecoration;

    public static SearchWorkResultFragment newInstance(Bundle args) {
        SearchWorkResultFragment fragment = new SearchWorkResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchWorkResultAdapter();
        ((SearchWorkResultAdapter) adapter).setFooterView(footerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Observable<HljHttpData<List<SearchResultFeed>>> getRefreshListObb(
            int currentPage, NewSearchApi.ListType type, boolean isBest) {
        // PARENT_DATA and NATION request surrounding works with flag 0 and 1 respectively. LIKE
        // yields a single null item.
        if (type == NewSearchApi.ListType.PARENT_DATA) {
            return NewSearchApi.getSurroundingWorkList(keyword, 0, local, currentPage)
                    .doOnNext(this::filterWorkById);
        } else if (type == NewSearchApi.ListType.NATION) {
            return NewSearchApi.getSurroundingWorkList(keyword, 1, local, currentPage)
                    .doOnNext(this::filterWorkById);
        } else if (type == NewSearchApi.ListType.LIKE) {
            return Observable.just(null);
        }
        // After the first load, page 1 is rebuilt from the cached response instead of being
        // requested again.
        if (mSearchResultData != null && currentPage == 1 && !firstLoad) {
            return Observable.just(transformToHttpData(mSearchResultData))
                    .doOnNext(this::filterWorkById);
        }
        return NewSearchApi.getWorkList(keyword,
                local,
                marketingId,
                isBest ? 1 : 0,
                currentPage,
                propertyId,
                areaId,
                minPrice,
                maxPrice)
                .map(searchResultData -> {
                    // The filter header is rebuilt only for an unfiltered page 1. Under an active
                    // filter, the header and its checked labels stay as they are.
                    if (currentPage == 1) {
                        mSearchResultData = searchResultData;
                        if (propertyId == 0 && areaId == 0 && minPrice == 0 && maxPrice == 0) {
                            resetFilterView();
                        }
                    }
                    if (getActivity() instanceof NewSearchResultActivity
                            && searchResultData != null) {
                        ((NewSearchResultActivity) getActivity()).setCouponView(searchResultData
                                .getCouponView());
                    }
                    // Deduplicates the list in place before conversion, so the converted page
                    // already lacks the removed entries.
                    filterWorkById(searchResultData);
                    return transformToHttpData(searchResultData);
                });
    }

    private void filterWorkById(HljHttpData<List<SearchResultFeed>> dataHljHttpData) {
        // Cleared on every call, so the set only reflects the page being processed, including when
        // the data is null or empty.
        cpmMerchantIds.clear();
        if (dataHljHttpData == null) {
            return;
        }
        if (CommonUtil.isCollectionEmpty(dataHljHttpData.getData())) {
            return;
        }
        //收集CPM作品id，再移除与之重复的普通作品
        for (SearchResultFeed data : dataHljHttpData.getData()) {
            if ("Live".equals(data.getEntityType())) {
                continue;
            }
            // Live entries are skipped, so they are never parsed as works.
            SearchWork work = data.parseEntityObj(SearchWork.class);
            if (!TextUtils.isEmpty(work.getCpm())) {
                cpmMerchantIds.add(work.getId());
            }
        }
        if (cpmMerchantIds.isEmpty()) {
            return;
        }
        // Example: works [5 with cpm "a", 7, 5 without cpm] collect {5}; only the third entry is
        // removed. An iterator is used so removal is valid during traversal.
        for (Iterator<SearchResultFeed> it = dataHljHttpData.getData()
                .iterator(); it.hasNext(); ) {
            SearchResultFeed data = it.next();
            if ("Live".equals(data.getEntityType())) {
                continue;
            }
            SearchWork work = data.parseEntityObj(SearchWork.class);
            if (cpmMerchantIds.contains(work.getId()) && TextUtils.isEmpty(work.getCpm())) {
                it.remove();
            }
        }
    }

    @Override
    protected void isLoadHttpDataEmpty() {
        // With no filter active, nothing is marked here. With a filter active, the adapter shows
        // its filter-empty state.
        if (propertyId == 0 && areaId == 0 && minPrice == 0 && maxPrice == 0) {
            return;
        }
        adapter.setFilterEmpty();
    }

    @Override
    public void resetFilterView() {
        if (mSearchResultData == null) {
            return;
        }
        final SearchResultFilters filters = mSearchResultData.getFilters();
        if (filters == null) {
            return;
        }
        int filterStyle = filters.getShowImage();
        // A showImage of 0 falls back to the saved preference, which defaults to true and maps to
        // style 1. Otherwise the server's value is used.
        if (filterStyle == 0) {
            //未指定排列方式，取上次保存设置
            boolean isPreVertical = SPUtils.getBoolean(getContext(),
                    "sp_is_work_search_result_vertical",
                    true);
            filterStyle = isPreVertical ? 1 : 2;
        }
        // Removed first so the grid branch of changeRvLayoutStyle does not add the decoration a
        // second time.
        if (spacesItemDecoration != null) {
            recyclerView.removeItemDecoration(spacesItemDecoration);
        }
        changeRvLayoutStyle(filterStyle);
        SearchResultWorkCaseFilterViewHolder holder =
                SearchResultWorkCaseFilterViewHolder.Companion.newInstance(getContext(),
                2,
                filterStyle);
        List<Label> areas = filters.getAreas();
        List<Label> properties = filters.getProperties();
        // If either list is empty, the method returns after the layout has already changed, and no
        // filter view is set.
        if (CommonUtil.isCollectionEmpty(areas) || CommonUtil.isCollectionEmpty(properties)) {
            return;
        }
        List<LabelCheck> propertiesCheck = new ArrayList<>();
        for (int i = 0; i < properties.size(); i++) {
            LabelCheck labelCheck = new LabelCheck(properties.get(i));
            // The first label of each list starts checked.
            if (i == 0) {
                labelCheck.setCheck(true);
            }
            propertiesCheck.add(labelCheck);
        }
        List<LabelCheck> areasCheck = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            LabelCheck labelCheck = new LabelCheck(areas.get(i));
            if (i == 0) {
                labelCheck.setCheck(true);
            }
            areasCheck.add(labelCheck);
        }
        holder.setData(propertiesCheck, areasCheck);
        holder.setLayoutListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer layoutType) {
                //保存item排列方式
                SPUtils.put(getContext(),
                        "sp_is_work_search_result_vertical",
                        layoutType == 1);
                if (spacesItemDecoration != null) {
                    recyclerView.removeItemDecoration(spacesItemDecoration);
                }
                changeRvLayoutStyle(layoutType);
                adapter.notifyDataSetChanged();
                return null;
            }
        });
        holder.setOnCheck(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Height minus the absolute offset is zero when the app bar is fully collapsed. In
                // that case it is left alone; otherwise it collapses without animation.
                if (appbar.getHeight() - Math.abs(mVerticalOffset) == 0) {
                    return null;
                }
                appbar.setExpanded(false, false);
                return null;
            }
        });
        holder.setListener(new Function1<SearchFilterParams, Unit>() {
            @Override
            public Unit invoke(SearchFilterParams searchFilterParams) {
                filterRefresh(searchFilterParams);
                return null;
            }
        });
        // Hands the built header to setFilterView.
        setFilterView(holder.getRootView());
    }

    private void changeRvLayoutStyle(int layoutType) {
        if (adapter == null) {
            return;
        }
        //true：一行单列，false：一行俩列
        ((SearchWorkResultAdapter) adapter).setHorizontal(layoutType == 2);
        if (layoutType == 2) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter is set again after each layout-manager swap.
            recyclerView.setAdapter(adapter);
            transView.setVisibility(View.GONE);
        } else {
            if (spacesItemDecoration == null) {
                spacesItemDecoration = new SearchResultSpacesItemDecoration(getContext());
            }
            transView.setVisibility(View.VISIBLE);
            // The caller must have removed this decoration already, or the spacing is applied
            // twice.
            recyclerView.addItemDecoration(spacesItemDecoration);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onKeywordRefresh(String keyword) {
        // Zeroing the filters before the reload makes page 1 count as unfiltered, so its filter
        // header is rebuilt.
        propertyId = 0;
        areaId = 0;
        minPrice = 0;
        maxPrice = 0;
        super.onKeywordRefresh(keyword);
    }

    @Override
    public void onSearchTabRefresh() {
        propertyId = 0;
        areaId = 0;
        minPrice = 0;
        maxPrice = 0;
        super.onSearchTabRefresh();
    }

    private void filterRefresh(SearchFilterParams searchFilterParams) {
        // A detached fragment or missing params changes nothing.
        if (!isAdded() || searchFilterParams == null) {
            return;
        }
        hideKeyboard();
        propertyId = searchFilterParams.getPropertyId();
        areaId = searchFilterParams.getAreaId();
        minPrice = searchFilterParams.getMinPrice();
        maxPrice = searchFilterParams.getMaxPrice();
        // Reloads from page 1 with the new filter values; the filter header is kept because a
        // filter is now active.
        initLoad();
    }
}
