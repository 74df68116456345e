/*
 * Hotel search results screen: it sets up a vertical list with its own adapter and spacing, and
 * chooses a data source for each list type and page. Every loaded page passes through
 * filterMerchantById, which drops plain entries whose merchant id also appears on an entry with a
 * cpm value; the shared cpmMerchantIds set is rebuilt on each call. A merchant click records the
 * merchant and its position. The next onResume then fetches recommended merchants for that
 * merchant and hands them to the adapter, clearing the pending click once the request ends.
 */
package com.dratenia.hljsearchlibrary.view.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljHotelQuote;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel.OnMerchantClickListener;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.adapters.SearchHotelResultAdapter;
import com.dratenia.hljsearchlibrary.api.NewSearchApi;
import com.dratenia.hljsearchlibrary.api.NewSearchApi.ListType;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;
import com.dratenia.hljsearchlibrary.view.activity.NewSearchResultActivity;
import com.dratenia.hljsearchlibrary.view.widget.NewSearchFilterViewHolder;

import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class SearchHotelResultFragment extends BaseSearchResultFragment {
    /**
     * Position of the merchant last clicked, reported by the adapter's listener; onResume passes
     * it with lastClickMerchant to the adapter.
     */
    private int lastClickPosition;
    /**
     * A non-null value means a recommendation request is still pending for onResume. It is cleared
     * only when that request succeeds or fails, so a request cut off by onDestroyView is sent
     * again on the next resume.
     */
    private FinderMerchant lastClickMerchant;
    /**
     * Cancelled before it is replaced in onResume and again in onDestroyView, so at most one
     * recommendation request is active.
     */
    private HljHttpSubscriber recommendSub;

    public static SearchHotelResultFragment newInstance(Bundle args) {
        SearchHotelResultFragment fragment = new SearchHotelResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchHotelResultAdapter();
        ((SearchHotelResultAdapter) adapter).setMerchantClickListener(
                new OnMerchantClickListener() {
                    @Override
                    public void onClickMerchant(FinderMerchant merchant, int position) {
                        lastClickPosition = position;
                        lastClickMerchant = merchant;
                    }

                    @Override
                    public void onClickRemoveRecommend(
                            FinderMerchant recommendedMerchant,
                            FinderMerchant lastClickMerchant,
                            int pos) {
                        ((SearchHotelResultAdapter) adapter).removeRecommendMerchant(
                                recommendedMerchant,
                                lastClickMerchant,
                                pos);
                    }
                });
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ContextCompat.getColor(
                getContext(),
                R.color.colorBackground));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    @NonNull Rect outRect,
                    @NonNull View view,
                    @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                // The holder is null-checked before its type and position are read.
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                if (holder == null) {
                    return;
                }
                int position = holder.getAdapterPosition();
                int viewType = holder.getItemViewType();
                // Only view types 101 and 102 get extra top spacing; all other rows keep zero
                // offsets.
                if (viewType != 101 && viewType != 102) {
                    return;
                }
                // The first row gets a 16dp top gap only while tvLocation is not visible.
                if (position == 0) {
                    if (tvLocation.getVisibility() != View.VISIBLE) {
                        outRect.top = CommonUtil.dp2px(getContext(), 16);
                    }
                    return;
                }
                // Spacing depends on the previous row. For example, a type 101 row at position 3
                // gets 12dp when position 2 is type 101 or 102, and 0 when position 2 is any other
                // type.
                int type = adapter.getItemViewType(position - 1);
                if (type == 101 || type == 102) {
                    outRect.top = CommonUtil.dp2px(getContext(), 12);
                }
            }
        });
    }

    @Override
    public Observable<HljHttpData<List<SearchResultFeed>>> getRefreshListObb(
            int page,
            ListType type,
            boolean isRefresh) {
        // LIKE emits a single null value and makes no request.
        if (type == ListType.LIKE) {
            return Observable.just(null);
        }
        if (type == ListType.NATION) {
            return NewSearchApi.getSurroundingHotelList(keyword, page, local, 1)
                    .doOnNext(this::filterMerchantById);
        }
        // On page 1 of PARENT_DATA, the recommendation list and the surrounding list load
        // together. Each source maps its error to null, so one failure does not fail the zip. The
        // recommendations reach the adapter as a side effect, and only the surrounding data is
        // emitted.
        if (type == ListType.PARENT_DATA && page == 1) {
            return Observable.zip(NewSearchApi.getSearchHotelRecommendList(local)
                            .doOnNext(recommendData -> {
                                filterMerchantById(recommendData);
                                adapter.setRecommendData(recommendData.getData());
                            })
                            .onErrorReturn(throwable -> null),
                    NewSearchApi.getSurroundingHotelList(keyword, page, local, 0)
                            .onErrorReturn(throwable -> null),
                    (recommendData, surroundingData) -> {
                        // This runs after the recommendation call to filterMerchantById, so
                        // cpmMerchantIds ends up holding ids from the surrounding data only. If
                        // that data is null, the set is left empty.
                        filterMerchantById(surroundingData);
                        return surroundingData;
                    });
        }
        // 周边结果
        if (type == ListType.PARENT_DATA) {
            return NewSearchApi.getSurroundingHotelList(keyword, page, local, 0)
                    .doOnNext(this::filterMerchantById);
        }
        // Page 1 is served from the cached result, with no request, whenever a cache exists and
        // firstLoad is false.
        if (mSearchResultData != null && page == 1 && !firstLoad) {
            return Observable.just(transformToHttpData(mSearchResultData))
                    .doOnNext(this::filterMerchantById);
        }
        return NewSearchApi.getSearchHotelList(
                keyword,
                filter,
                sort,
                local,
                isRefresh ? 1 : 0,
                page)
                .map(hljHttpData -> {
                    // The raw page 1 response is cached before transforming, which is what the
                    // branch above reuses.
                    if (page == 1) {
                        mSearchResultData = hljHttpData;
                    }
                    // The coupon view goes to the host only when the host is a
                    // NewSearchResultActivity and the response is non-null.
                    if (getActivity() instanceof NewSearchResultActivity && hljHttpData != null) {
                        ((NewSearchResultActivity) getActivity()).setCouponView(hljHttpData.getCouponView());
                    }
                    filterMerchantById(hljHttpData);
                    return transformToHttpData(hljHttpData);
                });
    }

    /**
     * This works in two passes. The first collects the ids of merchants that have a non-empty cpm,
     * and the second removes entries with one of those ids and an empty cpm. For example, A(id 5,
     * cpm "x"), B(id 5, cpm empty) and C(id 7, cpm empty) give the id set {5}. Only B is removed,
     * and C stays because id 7 has no cpm entry.
     */
    private void filterMerchantById(HljHttpData<List<SearchResultFeed>> data) {
        // The set is cleared first, so its contents always describe the data filtered last; null
        // or empty data leaves it empty.
        cpmMerchantIds.clear();
        if (data == null) {
            return;
        }
        if (CommonUtil.isCollectionEmpty(data.getData())) {
            return;
        }
        for (SearchResultFeed feed : data.getData()) {
            FinderMerchant m = feed.parseEntityObj(FinderMerchant.class);
            if (m != null && !TextUtils.isEmpty(m.getCpm())) {
                cpmMerchantIds.add(m.getId());
            }
        }
        if (cpmMerchantIds.isEmpty()) {
            return;
        }
        // Removal goes through the iterator, so the list is changed without a
        // ConcurrentModificationException.
        for (Iterator<SearchResultFeed> it = data.getData()
                .iterator(); it.hasNext(); ) {
            FinderMerchant m = it.next()
                    .parseEntityObj(FinderMerchant.class);
            if (m != null && cpmMerchantIds.contains(m.getId()) && TextUtils.isEmpty(m.getCpm())) {
                it.remove();
            }
        }
    }

    @Override
    public void onKeywordRefresh(String keyword) {
        if (holder != null) {
            // The filter is reset before the base keyword refresh runs, while the current sort is
            // left as it is.
            filter = holder.resetSearchFilter();
        }
        super.onKeywordRefresh(keyword);
    }

    @Override
    public void resetFilterView() {
        if (getContext() == null) {
            return;
        }
        // The first call creates the filter holder and reads both sort and filter from it. Later
        // calls reset only the filter.
        if (holder == null) {
            holder = NewSearchFilterViewHolder.newInstance(getContext(), searchType, this);
            sort = holder.getSort();
            filter = holder.getSearchFilter();
        } else {
            filter = holder.resetSearchFilter();
        }
        setFilterView(holder.getRootView());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lastClickMerchant == null) {
            return;
        }
        // Any earlier recommendation request is cancelled before a new subscriber replaces it.
        CommonUtil.unSubscribeSubs(recommendSub);
        recommendSub = HljHttpSubscriber.buildSubscriber(requireContext())
                .setOnNextListener((SubscriberOnNextListener<List<FinderMerchant>>) data -> {
                    ((SearchHotelResultAdapter) adapter).addRecommendedMerchant(
                            lastClickMerchant,
                            lastClickPosition,
                            data);
                    // Clearing the pending click here, and in the error listener below, stops
                    // later resumes from repeating the request.
                    lastClickMerchant = null;
                })
                .setOnErrorListener(error -> {
                    lastClickMerchant = null;
                })
                .build();
        long userId = UserSession.getInstance()
                .getUserId(requireContext());
        long cityId = LocationSession.getInstance()
                .getCid(requireContext());
        // Price, table and area limits come from the hotel quote settings stored for the current
        // city and user.
        HljHotelQuote selectQuote = HljHotelQuote.getInstance(
                requireContext(),
                cityId,
                userId);
        long cityCode = selectQuote.getCityCode();
        long areaCode = selectQuote.getAreaId();
        int maxPrice = selectQuote.getMaxPrice();
        int minPrice = selectQuote.getMinPrice();
        int maxTab = selectQuote.getMaxTab();
        int minTab = selectQuote.getMinTab();
        NewSearchApi.getRecommendedMerchant(
                lastClickMerchant.getId(),
                cityCode,
                areaCode,
                maxPrice,
                minPrice,
                maxTab,
                minTab)
                .subscribe(recommendSub);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is cut off here so its callback cannot reach the adapter after the view is
        // gone.
        CommonUtil.unSubscribeSubs(recommendSub);
    }
}
