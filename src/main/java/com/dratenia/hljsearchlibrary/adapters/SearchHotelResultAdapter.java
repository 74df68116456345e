/*
 * Turns grouped search feeds into hotel rows, building on BaseSearchGroupAdapter and the lists it
 * holds (data, parentData, recommendData, likeData). getItemViewType picks view type 101 or 102
 * for each child from the merchant's image count, onCreateViewHolder builds the matching holder,
 * and onBindChildViewHolder fills it with the parsed FinderMerchant. A row can also show one extra
 * recommended merchant: addRecommendedMerchant stores it in recommendedArray under the listed
 * merchant's id, removeRecommendMerchant drops it, and both call notifyItemChanged so the row is
 * bound again and reads the array. The recommend group stays collapsed behind a footer of type 100
 * until that footer is clicked.
 */
package com.dratenia.hljsearchlibrary.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel.OnMerchantClickListener;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHeaderCpmMerchantViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHotelMoreFooterViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHotelSingleViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHotelThreeViewHolder;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;

import java.util.Iterator;
import java.util.List;

/**
 * Search result adapter for hotels. The recommend group collapses behind a "more" footer until
 * expanded; the data, recommend and parent-data groups pick a three-image or single-image row per
 * merchant.
 */
public class SearchHotelResultAdapter extends BaseSearchGroupAdapter {

    /**
     * Handed to each three-image and single-image holder when it is created, so it must be set
     * before rows are built; holders made earlier keep the value they were given.
     */
    private OnMerchantClickListener mMerchantClickListener;

    public void setMerchantClickListener(OnMerchantClickListener listener) {
        this.mMerchantClickListener = listener;
    }

    /**
     * Maps a listed merchant's id to the one extra merchant shown inside that merchant's row;
     * binding looks it up by id, so a row with no entry gets null.
     */
    private LongSparseArray<FinderMerchant> recommendedArray = new LongSparseArray<>();

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ItemViewType.BANNER_MERCHANT:
            case ItemViewType.HEADER:
            case ItemViewType.FOOTER:
                // Banner, header and footer are built by the base adapter; only the
                // hotel-specific types are created here.
                return super.onCreateViewHolder(parent, viewType);
            // Type 100 is the value getGroupFooterType returns for the recommend group, so this
            // holder appears only as that group's footer.
            case 100:
                // 推荐酒店的"查看更多"
                SearchHotelMoreFooterViewHolder moreFooterViewHolder = new
                        SearchHotelMoreFooterViewHolder(
                        parent);
                // Clicking "more" sets isExpand before rebuilding the recommend group, so
                // hasGroupFooter no longer reports the footer for the recommend group and the full
                // list is shown.
                moreFooterViewHolder.itemView.setOnClickListener(view -> {
                    HljViewTracker.fireViewClickEvent(view);
                    isExpand = true;
                    setRecommendData(recommendData);
                });
                return moreFooterViewHolder;
            // Types 101 and 102 come from getTypeByImage; both holders receive the click listener
            // held at creation time.
            case 101:
                return new SearchHotelThreeViewHolder(parent, mMerchantClickListener);
            case 102:
                return new SearchHotelSingleViewHolder(parent, mMerchantClickListener);
        }
        return new EmptyPlaceViewHolder(parent);
    }

    /**
     * Only the recommend group has a footer type, which matches hasGroupFooter reporting no footer
     * for any other group.
     */
    @Override
    public int getGroupFooterType(int groupType) {
        if (groupType == GroupType.RECOMMEND) {
            return 100;
        }
        return 0;
    }

    @Override
    public boolean hasGroupFooter(int groupType, int groupIndex) {
        // Example: with isExpand false, 6 recommended feeds give a footer and 5 give none; once
        // the footer is clicked isExpand is true and this returns false.
        if (groupType == GroupType.RECOMMEND && !isExpand) {
            return CommonUtil.getCollectionSize(recommendData) >= 6;
        }
        return false;
    }

    @Override
    public int getItemViewType(int groupType, int childIndex, int position) {
        switch (groupType) {
            case GroupType.PARENT_DATA:
                // The index must be looked up in the list that backs the group.
                return getTypeByImage(childIndex, parentData);
            case GroupType.RECOMMEND:
                return getTypeByImage(childIndex, recommendData);
            case GroupType.DATA:
                return getTypeByImage(childIndex, data);
            case GroupType.FOOTER:
                // The footer group always uses the footer view type, which the base adapter
                // creates.
                return ItemViewType.FOOTER;
        }
        // Any other group type falls back to the base adapter's mapping.
        return super.getItemViewType(groupType, childIndex, position);
    }

    /**
     * 多于两张图片用三图样式（101），否则用单图样式（102）
     */
    private int getTypeByImage(
            int childIndex,
            List<SearchResultFeed> result) {
        // Example: a merchant with 3 images gets 101, while one with 2 images or none gets 102. A
        // null or empty list, an index past its end, or a feed that does not parse to a
        // FinderMerchant yields 0.
        if (!CommonUtil.isCollectionEmpty(result) && childIndex < result.size()) {
            FinderMerchant finderMerchant = result.get(childIndex)
                    .parseEntityObj(FinderMerchant.class);
            if (finderMerchant != null) {
                int size = CommonUtil.getCollectionSize(finderMerchant.getImages());
                if (size > 2) {
                    return 101;
                } else {
                    return 102;
                }
            }
        }
        return 0;
    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int groupType, int groupIndex) {
        // Only the recommend group's "more" holder is filled; other footers are left as they were
        // built.
        if (holder instanceof SearchHotelMoreFooterViewHolder) {
            ((SearchHotelMoreFooterViewHolder) holder).setView("查看更多酒店");
        }
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder holder,
            int groupType,
            int childIndex,
            int position) {
        // Both hotel branches bind the same way: first the index and tracking info (list type from
        // the group, tab name, keyword), then the merchant parsed from the group's feed at
        // childIndex, then any recommendation stored under that merchant's id.
        if (holder instanceof SearchHotelThreeViewHolder) {
            SearchHotelThreeViewHolder viewHolder = ((SearchHotelThreeViewHolder) holder);
            viewHolder.setIndex(childIndex);
            viewHolder.setTrackerData(getItemListType(groupType), tabName, keyword);
            FinderMerchant merchant = getTypeObject(groupType, childIndex).parseEntityObj(
                    FinderMerchant.class);
            viewHolder.setView(merchant, childIndex);
            // This lookup runs on every bind, so the notifyItemChanged from addRecommendedMerchant
            // or removeRecommendMerchant shows or hides the extra merchant.
            viewHolder.setRecommendMerchant(recommendedArray.get(merchant.getId()));
        } else if (holder instanceof SearchHotelSingleViewHolder) {
            SearchHotelSingleViewHolder viewHolder = ((SearchHotelSingleViewHolder) holder);
            viewHolder.setIndex(childIndex);
            viewHolder.setTrackerData(getItemListType(groupType), tabName, keyword);
            FinderMerchant merchant = getTypeObject(groupType, childIndex).parseEntityObj(
                    FinderMerchant.class);
            viewHolder.setView(merchant, childIndex);
            viewHolder.setRecommendMerchant(recommendedArray.get(merchant.getId()));
        } else if (holder instanceof SearchHeaderCpmMerchantViewHolder) {
            // The banner merchant row takes its tracking keyword, its tab name and the ad
            // top-space flag from the base adapter.
            SearchHeaderCpmMerchantViewHolder cpmViewHolder =
                    (SearchHeaderCpmMerchantViewHolder) holder;
            cpmViewHolder.setTrackerData(keyword, tabName);
            cpmViewHolder.showViewShopCpm(showAdTopSpace());
            cpmViewHolder.setView(new SearchHeaderCpmMerchantViewHolder.FinderMerchantProvider(
                    merchant), childIndex);
        }
    }

    /**
     * Position is the row that showed the recommendation; rebinding it makes setRecommendMerchant
     * receive null.
     */
    public void removeRecommendMerchant(
            FinderMerchant merchant,
            FinderMerchant recommend,
            int position) {
        // The two-argument remove deletes the entry only while it still maps to this recommend
        // object, so a different recommendation stored later under the same id survives.
        recommendedArray.remove(merchant.getId(), recommend);
        notifyItemChanged(position);
    }

    /**
     * Parses each feed in turn and returns the first merchant whose id equals id, or null for a
     * null or empty list or when nothing matches.
     */
    @Nullable
    private FinderMerchant findDuplicatedMerchant(
            long id,
            List<SearchResultFeed> recommendData) {
        if (!CommonUtil.isCollectionEmpty(recommendData)) {
            for (SearchResultFeed result : recommendData) {
                FinderMerchant finderMerchant = result.parseEntityObj(FinderMerchant.class);
                if (finderMerchant != null && finderMerchant.getId() == id) {
                    return finderMerchant;
                }
            }
        }
        return null;
    }

    /**
     * Scans the values of recommendedArray, not its keys, so it finds a merchant that is already
     * recommended in any row.
     */
    private FinderMerchant findDuplicatedRecommendMerchant(long id) {
        FinderMerchant result = null;
        if (!recommendedArray.isEmpty()) {
            for (int i = 0; i < recommendedArray.size(); i++) {
                FinderMerchant merchant = recommendedArray.valueAt(i);
                if (merchant.getId() == id) {
                    result = merchant;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 取第一个未在列表和已推荐中出现过的商家作为推荐
     */
    public void addRecommendedMerchant(
            FinderMerchant merchant,
            int position,
            List<FinderMerchant> recommendData) {
        // Candidates are tried in list order, and a candidate is rejected if it is already
        // recommended in another row or appears in data, parentData, recommendData or likeData.
        // Example: with candidate ids 7 and 9, where 7 is already in data, the merchant with id 9
        // is chosen.
        FinderMerchant result = null;
        for (FinderMerchant recommend : recommendData) {
            if (findDuplicatedRecommendMerchant(recommend.getId()) == null &&
                    findDuplicatedMerchant(recommend.getId(), data) == null &&
                    findDuplicatedMerchant(recommend.getId(), parentData) == null &&
                    findDuplicatedMerchant(recommend.getId(), this.recommendData) == null &&
                    findDuplicatedMerchant(recommend.getId(), likeData) == null) {
                result = recommend;
                break;
            }
        }

        // With no acceptable candidate nothing is stored and the row is not refreshed. Appending
        // under an id that is already present replaces its value, so a row holds at most one
        // recommendation.
        if (result != null) {
            recommendedArray.append(merchant.getId(), result);
            notifyItemChanged(position);
        }
    }
}
