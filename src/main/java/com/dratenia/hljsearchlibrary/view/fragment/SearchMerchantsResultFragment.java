/*
 * Supplies the merchant tab of the search results on top of BaseSearchResultFragment.
 * getRefreshListObb picks a request by list type and page, and every result passes through
 * filterMerchantById, which removes plain entries for merchants that also appear with a CPM value.
 * The first page of the main list is cached in mSearchResultData. That cache is replayed on later
 * page-1 loads and feeds resetFilterView, which builds the property and area filter bar. Choosing
 * a filter stores propertyId and areaId and reloads, while a new keyword or tab resets both to 0.
 */
package com.dratenia.hljsearchlibrary.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljsearchlibrary.adapters.SearchMerchantResultAdapter;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;
import com.dratenia.hljsearchlibrary.model.LabelCheck;
import com.dratenia.hljsearchlibrary.model.SearchFilterParams;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;
import com.dratenia.hljsearchlibrary.model.SearchResultFilters;
import com.dratenia.hljsearchlibrary.view.activity.NewSearchResultActivity;
import com.dratenia.hljsearchlibrary.view.widget.SearchResultWorkCaseFilterViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import rx.Observable;

public class SearchMerchantsResultFragment extends BaseSearchResultFragment {

    /**
     * 0 means no property filter, and the same holds for areaId; both are sent with the main
     * merchant list request.
     */
    private long propertyId;
    private long areaId;

    /**
     * The given Bundle becomes the arguments unchanged, so it must carry whatever keys the base
     * fragment reads.
     */
    public static SearchMerchantsResultFragment newInstance(Bundle intent) {

        SearchMerchantsResultFragment fragment = new SearchMerchantsResultFragment();
        fragment.setArguments(intent);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchMerchantResultAdapter();
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void isLoadHttpDataEmpty() {
        // With no filter active nothing is changed; only a filtered load that came back empty
        // marks the adapter as filter-empty.
        if (propertyId == 0 && areaId == 0) {
            return;
        }
        ((SearchMerchantResultAdapter) adapter).setFilterEmpty();
    }

    @Override
    public Observable<HljHttpData<List<SearchResultFeed>>> getRefreshListObb(
            int page, NewSearchApi.ListType listType, boolean preLoad) {
        // This tab supplies nothing for the LIKE list.
        if (listType == NewSearchApi.ListType.LIKE) {
            return Observable.just(null);
        }
        if (listType == NewSearchApi.ListType.PARENT_DATA && page == 1) {
            // The first page of PARENT_DATA zips the recommendation request, whose items go to the
            // adapter as a side effect, with the surrounding list requested with flag 0. Only the
            // surrounding list is returned. Each source turns errors into null so one failure does
            // not fail the other.
            return Observable.zip(
                    NewSearchApi.getSearchMerchantRecommend(
                            keyword,
                            marketingId,
                            local,
                            1)
                            .doOnNext(data -> {
                                filterMerchantById(data);
                                ((SearchMerchantResultAdapter) adapter).setRecommendData(data.getData());
                            })
                            .onErrorReturn(throwable -> null),
                    NewSearchApi.getSurroundingMerchantList(
                            keyword,
                            marketingId,
                            page,
                            local,
                            0)
                            .onErrorReturn(throwable -> null),
                    (data, data2) -> {
                        filterMerchantById(data2);
                        return data2;
                    }
            );
        } else if (listType == NewSearchApi.ListType.PARENT_DATA) {
            // Later PARENT_DATA pages request only the surrounding list with flag 0, while NATION
            // requests it with flag 1.
            return NewSearchApi.getSurroundingMerchantList(
                    keyword,
                    marketingId,
                    page,
                    local,
                    0)
                    .doOnNext(this::filterMerchantById);
        } else if (listType == NewSearchApi.ListType.NATION) {
            return NewSearchApi.getSurroundingMerchantList(
                    keyword,
                    marketingId,
                    page,
                    local,
                    1)
                    .doOnNext(this::filterMerchantById);
        } else if (mSearchResultData != null && page == 1 && !firstLoad) {
            return Observable.just(transformToHttpData(mSearchResultData))
                    .doOnNext(this::filterMerchantById);
        }
        // preLoad is sent as 1 or 0. The current property and area filters go with every page.
        return NewSearchApi.getSearchMerchantList(
                keyword,
                local,
                page,
                preLoad ? 1 : 0,
                marketingId,
                propertyId,
                areaId).map(data -> {
            // Only page 1 is cached. The filter bar is rebuilt only when no filter is active,
            // because rebuilding would reset the selection to the first entries.
            if (page == 1) {
                mSearchResultData = data;
                if (propertyId == 0 && areaId == 0) {
                    resetFilterView();
                }
            }
            // The coupon view is handed to the host only when it is a NewSearchResultActivity and
            // data arrived.
            if (getActivity() instanceof NewSearchResultActivity && data != null) {
                ((NewSearchResultActivity) getActivity()).setCouponView(data.getCouponView());
            }
            filterMerchantById(data);
            return transformToHttpData(data);
        });
    }

    // Drops non-CPM entries of merchants that also appear as CPM entries
    private void filterMerchantById(HljHttpData<List<SearchResultFeed>> data) {
        // The id set is shared but cleared first, so each call looks only at its own list. The
        // first pass collects ids of entries that have a CPM value, and the second pass removes
        // entries with the same id and no CPM. Entries of type "activity" are skipped in both
        // passes. Example: [A with CPM, B, A without CPM, activity] becomes [A with CPM, B,
        // activity].
        cpmMerchantIds.clear();
        if (data == null) {
            return;
        }
        if (CommonUtil.isCollectionEmpty(data.getData())) {
            return;
        }
        for (SearchResultFeed resultFeed : data.getData()) {
            if ("activity".equals(resultFeed.getEntityType())) {
                continue;
            }
            FinderMerchant finderMerchant = resultFeed.parseEntityObj(FinderMerchant.class);

            if (!TextUtils.isEmpty(finderMerchant.getCpm())) {
                cpmMerchantIds.add(finderMerchant.getId());
            }
        }

        // With no CPM ids there is nothing to remove, so the second pass is skipped.
        if (cpmMerchantIds.isEmpty()) {
            return;
        }
        Iterator<SearchResultFeed> iterator = data.getData()
                .iterator();
        while (iterator.hasNext()) {
            SearchResultFeed resultFeed = iterator.next();
            if ("activity".equals(resultFeed.getEntityType())) {
                continue;
            }
            FinderMerchant finderMerchant = resultFeed.parseEntityObj(FinderMerchant.class);
            if (cpmMerchantIds.contains(finderMerchant.getId()) && TextUtils.isEmpty(finderMerchant.getCpm())) {
                iterator.remove();
            }
        }
    }

    @Override
    public void resetFilterView() {
        if (mSearchResultData != null && mSearchResultData.getFilters() != null) {
            SearchResultFilters resultFilters = mSearchResultData.getFilters();
            List<Label> areas = resultFilters.getAreas();
            List<Label> properties = resultFilters.getProperties();
            if (!CommonUtil.isCollectionEmpty(areas) && !CommonUtil.isCollectionEmpty(properties)) {
                List<LabelCheck> propertyData = new ArrayList<>();
                for (int i = 0; i < properties.size(); i++) {
                    LabelCheck labelCheck = new LabelCheck(properties.get(i));
                    if (i == 0) {
                        labelCheck.setCheck(true);
                    }
                    propertyData.add(labelCheck);
                }
                List<LabelCheck> data = new ArrayList<>();
                for (int i = 0; i < areas.size(); i++) {
                    LabelCheck labelCheck = new LabelCheck(areas.get(i));
                    if (i == 0) {
                        labelCheck.setCheck(true);
                    }
                    data.add(labelCheck);
                }
                SearchResultWorkCaseFilterViewHolder viewHolder = SearchResultWorkCaseFilterViewHolder.Companion.newInstance(
                        getContext(),
                        0,
                        0);
                viewHolder.setData(propertyData, data);
                viewHolder.setOnCheck(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Collapses the app bar when a filter is opened, unless it is already
                        // fully collapsed. For example, height 300 with offset -300 gives 0, so
                        // nothing is done.
                        if (appbar.getHeight() - Math.abs(mVerticalOffset) == 0) {
                            return null;
                        }
                        appbar.setExpanded(false, false);
                        return null;
                    }
                });
                // A chosen filter is applied through filterRefresh, which reloads the list.
                viewHolder.setListener(new Function1<SearchFilterParams, Unit>() {
                    @Override
                    public Unit invoke(SearchFilterParams searchFilterParams) {
                        filterRefresh(searchFilterParams);
                        return null;
                    }
                });
                setFilterView(viewHolder.getRootView());
            } else {
                setFilterView(null);
            }
        } else {
            setFilterView(null);
        }

    }

    @Override
    public void onKeywordRefresh(String keyword) {
        // Both filters are reset before the base refresh, so a new keyword starts unfiltered.
        propertyId = 0;
        areaId = 0;
        super.onKeywordRefresh(keyword);
    }

    @Override
    public void onSearchTabRefresh() {
        // Likewise, switching tabs starts from an unfiltered list.
        propertyId = 0;
        areaId = 0;
        super.onSearchTabRefresh();
    }

    private void filterRefresh(SearchFilterParams filterParams) {
        // Ignored when the fragment is detached or no parameters were passed; otherwise it stores
        // the filter ids and reloads from the first page via initLoad.
        if (isAdded() && filterParams != null) {
            hideKeyboard();
            propertyId = filterParams.getPropertyId();
            areaId = filterParams.getAreaId();
            initLoad();
        }
    }
}
