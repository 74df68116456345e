/*
 * Loads case search results into a list that switches between a one-column list and a two-column
 * staggered grid, with area and property filters above it. getRefreshListObb picks a data source
 * from the list type; for the main search the first page is cached in mSearchResultData, and when
 * no filter is set the filter bar is rebuilt from that cache. Choosing a filter stores propertyId
 * and areaId and reloads through initLoad, while a keyword or tab refresh resets both to 0 first.
 * Pages from the case requests and from the cache pass through filterCaseById, which drops
 * unpromoted copies of works that also appear promoted.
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
import com.dratenia.hljsearchlibrary.adapters.SearchCaseResultAdapter;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;
import com.dratenia.hljsearchlibrary.model.LabelCheck;
import com.dratenia.hljsearchlibrary.model.SearchFilterParams;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;
import com.dratenia.hljsearchlibrary.model.SearchResultFilters;
import com.dratenia.hljsearchlibrary.model.SearchWork;
import com.dratenia.hljsearchlibrary.view.widget.SearchResultSpacesItemDecoration;
import com.dratenia.hljsearchlibrary.view.widget.SearchResultWorkCaseFilterViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import rx.Observable;

public class SearchCaseResultFragment extends BaseSearchResultFragment {
    /**
     * Created on the first grid layout and reused after that, which is why it is removed before
     * being added again.
     */
    private SearchResultSpacesItemDecoration spacesItemDecoration;
    /**
     * Selected filter ids; 0 means no choice on that dimension, and both at 0 counts as unfiltered
     * in several checks below.
     */
    private long propertyId;
    private long areaId;

    public static SearchCaseResultFragment newInstance(Bundle args) {
        SearchCaseResultFragment fragment = new SearchCaseResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts as a plain vertical list; resetFilterView may switch the layout once filters arrive
     * with page 1.
     */
    @Override
    protected void initViews() {
        super.initViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchCaseResultAdapter();
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Observable<HljHttpData<List<SearchResultFeed>>> getRefreshListObb(
            final int page, NewSearchApi.ListType listType, boolean isPrivate) {
        Observable<HljHttpData<List<SearchResultFeed>>> obb;
        if (listType == NewSearchApi.ListType.PARENT_DATA) {
            // PARENT_DATA passes 0 and NATION passes 1 as the second argument; the other arguments
            // are the same in both cases.
            obb = NewSearchApi.getSurroundingCaseList(keyword, 0, local, page)
                    .doOnNext(this::filterCaseById);
        } else if (listType == NewSearchApi.ListType.NATION) {
            obb = NewSearchApi.getSurroundingCaseList(keyword, 1, local, page)
                    .doOnNext(this::filterCaseById);
        } else if (listType == NewSearchApi.ListType.LIKE) {
            // Emits a single null without any request, so this list type yields no data here.
            obb = Observable.just(null);
        } else {

            // After the first load, page 1 of the main list is served from the cached result
            // instead of a new request.
            if (mSearchResultData != null && page == 1 && !firstLoad) {
                return Observable.just(transformToHttpData(mSearchResultData))
                        .doOnNext(this::filterCaseById);
            }

            obb = NewSearchApi.getSearchCaseList(keyword, local, page, propertyId, areaId)
                    .map(searchResultData -> {
                        // Only page 1 updates the cache, and the filter bar is rebuilt only while
                        // unfiltered, because rebuilding re-checks the first entry of each list
                        // and would discard the user's selection.
                        if (page == 1) {
                            mSearchResultData = searchResultData;
                            if(propertyId == 0 && areaId == 0){
                                resetFilterView();
                            }
                        }
                        filterCaseById(searchResultData);
                        return transformToHttpData(searchResultData);
                    });
        }
        return obb;
    }

    // Drops the non-promoted entries of works that also appear with a cpm tag
    private void filterCaseById(HljHttpData<List<SearchResultFeed>> data) {
        // Cleared on every call so ids from an earlier page cannot remove entries from this one.
        cpmMerchantIds.clear();
        if(data== null){
            return;
        }
        if(CommonUtil.isCollectionEmpty(data.getData())){
            return;
        }
        // First pass gathers the ids of promoted entries. Example: ids 5 with cpm, 5 without, 7
        // without give the set {5}, and the second pass then removes only the unpromoted 5.
        for(SearchResultFeed resultFeed:data.getData()){
            SearchWork searchWork = resultFeed.parseEntityObj(SearchWork.class);
            if(!TextUtils.isEmpty(searchWork.getCpm())){
                cpmMerchantIds.add(searchWork.getId());
            }
        }
        if(cpmMerchantIds.isEmpty()){
            return;
        }
        // Iterator.remove lets the list shrink while it is walked; the list from getData must
        // allow removal.
        for (Iterator<SearchResultFeed> iterator = data.getData().iterator(); iterator.hasNext(); ) {
            SearchResultFeed feed = iterator.next();
            SearchWork searchWork = feed.parseEntityObj(SearchWork.class);
            if(cpmMerchantIds.contains(searchWork.getId())&&TextUtils.isEmpty(searchWork.getCpm())){
                iterator.remove();
            }
        }
    }

    @Override
    protected void isLoadHttpDataEmpty() {
        // Without a filter this returns and nothing is done; with one, the adapter is told to show
        // its filter-empty state.
        if(areaId ==0&& propertyId ==0){
            return;
        }
        adapter.setFilterEmpty();
    }

    @Override
    public void resetFilterView() {
        // Uses only the cached page-1 result; with no cache or no filters the filter bar is
        // removed.
        if (mSearchResultData != null && mSearchResultData.getFilters() != null) {
            SearchResultFilters filters = mSearchResultData.getFilters();
            int showImage = filters.getShowImage();
            // A showImage of 0 defers to the saved preference: true, the default, gives style 1,
            // the grid, and false gives style 2, the list.
            if (showImage == 0) {
                showImage = SPUtils.getBoolean(getContext(),
                        "sp_is_case_search_result_vertical",
                        true) ? 1 : 2;
            }
            // The layout style is applied before the empty-list check, so it takes effect even
            // when the filter bar is then removed.
            changeRvLayoutStyle(showImage);
            SearchResultWorkCaseFilterViewHolder mFilterViewHolder = SearchResultWorkCaseFilterViewHolder.Companion.newInstance(
                    getContext(),
                    1,
                    showImage);
            List<Label> areas = filters.getAreas();
            List<Label> properties = filters.getProperties();
            // If either the area or the property list is empty, no filter bar is shown.
            if(CommonUtil.isCollectionEmpty(areas) || CommonUtil.isCollectionEmpty(properties)){
                setFilterView(null);
                return;
            }

            List<LabelCheck> propertyList = new ArrayList<>();
            // The first entry of each list starts checked; for properties A, B, C only A is
            // checked.
            int defaultCheckPos = 0;
            for (int j = 0; j < properties.size(); j++) {
                LabelCheck labelCheck = new LabelCheck(properties.get(j));
                if(j == defaultCheckPos){
                    labelCheck.setCheck(true);
                }
                propertyList.add(labelCheck);
            }
            List<LabelCheck> areaList = new ArrayList<>();
            defaultCheckPos = 0;
            for (int i = 0; i < areas.size(); i++) {
                LabelCheck labelCheck = new LabelCheck(areas.get(i));
                if(i == defaultCheckPos){
                    labelCheck.setCheck(true);
                }
                areaList.add(labelCheck);
            }
            mFilterViewHolder.setData(propertyList, areaList);
            mFilterViewHolder.setLayoutListener(new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer style) {
                    // Saved as style == 1 so a later showImage of 0 restores this choice.
                    SPUtils.put(getContext(),
                            "sp_is_case_search_result_vertical",
                            style == 1);
                    if(spacesItemDecoration !=null) {
                        recyclerView.removeItemDecoration(spacesItemDecoration);
                    }
                    changeRvLayoutStyle(style);
                    adapter.notifyDataSetChanged();
                    return null;
                }
            });
            mFilterViewHolder.setOnCheck(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Does nothing if the app bar is already fully collapsed, for example a height
                    // of 300 with an offset of -300 gives 0; otherwise it collapses without
                    // animation.
                    if(appbar.getHeight()-Math.abs(mVerticalOffset)==0){
                        return null;
                    }
                    appbar.setExpanded(false,false);
                    return null;
                }
            });
            mFilterViewHolder.setListener(new Function1<SearchFilterParams, Unit>() {
                @Override
                public Unit invoke(SearchFilterParams searchFilterParams) {
                    filterRefresh(searchFilterParams);
                    return null;
                }
            });
            setFilterView(mFilterViewHolder.getRootView());
        } else {
            setFilterView(null);
        }
    }

    @Override
    public void onKeywordRefresh(String keyword){
        // Clearing both ids makes the new keyword search unfiltered, which also lets its first
        // page rebuild the filter bar.
        propertyId=0;
        areaId=0;
        super.onKeywordRefresh(keyword);
    }
    @Override
    public void onSearchTabRefresh(){
        // Same reset as a keyword refresh, for a tab refresh.
        propertyId=0;
        areaId=0;
        super.onSearchTabRefresh();
    }

    private void filterRefresh(SearchFilterParams searchFilterParams) {
        // Ignored if the fragment is not attached or no params were given.
        if(!isAdded() || searchFilterParams == null){
            return;
        }
        hideKeyboard();
        propertyId = searchFilterParams.getPropertyId();
        areaId = searchFilterParams.getAreaId();
        // initLoad reloads with the new ids; since they are not both 0, the filter bar is kept as
        // it is.
        initLoad();
    }

    private void changeRvLayoutStyle(int style) {
        // Returns when no adapter exists, since the cast and the setAdapter calls below need it.
        if (adapter == null) {
            return;
        }
        ((SearchCaseResultAdapter) adapter).setHorizontal(style == 2);
        // Style 2 gives a linear list with horizontal items and hides transView; any other value
        // gives the two-column grid with spacing and shows transView.
        if (style == 2) {
            if (spacesItemDecoration != null) {
                recyclerView.removeItemDecoration(spacesItemDecoration);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter is set again after the layout manager is replaced.
            recyclerView.setAdapter(adapter);
            transView.setVisibility(View.GONE);
        } else {
            if(spacesItemDecoration==null){
                spacesItemDecoration = new SearchResultSpacesItemDecoration(getContext());
            }
            transView.setVisibility(View.VISIBLE);
            // Removing before adding keeps the decoration from being applied twice when the grid
            // style is chosen repeatedly.
            recyclerView.removeItemDecoration(spacesItemDecoration);
            recyclerView.addItemDecoration(spacesItemDecoration);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(adapter);
        }
    }
}
