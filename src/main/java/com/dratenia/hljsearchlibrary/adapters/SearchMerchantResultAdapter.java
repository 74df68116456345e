/*
 * Adapter for merchant search results. It maps each feed entry to a view type, creates the
 * matching holder and binds it. Data rows are first typed by the base adapter; getItemViewType
 * then re-types some merchant rows as type 5 and activity entries as type 101, and
 * onCreateViewHolder builds a holder for each of these types. The recommend group starts collapsed
 * and shows a "more" footer. The isExpand field is shared by the footer click, hasGroupFooter and
 * the bottom-line logic in onBindChildViewHolder. Tapping a merchant row opens the merchant detail
 * route with that merchant's id.
 */
package com.dratenia.hljsearchlibrary.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchFourKingMerchantViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchMerchantEventViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchMerchantViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchMoreFooterViewHolder;
import com.dratenia.hljsearchlibrary.model.SearchADEvent;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;

public class SearchMerchantResultAdapter extends BaseSearchGroupAdapter{


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header, footer and filter-empty types are left to the base adapter; any type not listed
        // here falls through to an empty placeholder holder.
        switch (viewType) {
            case ItemViewType.HEADER:
            case ItemViewType.FOOTER:
            case ItemViewType.FILTER_EMPTY: {
                return super.onCreateViewHolder(parent, viewType);
            }
            case ItemViewType.DATA: {
                SearchMerchantViewHolder holder = new SearchMerchantViewHolder(parent);
                holder.setOnItemClickListener(createItemClickListener(holder));
                return holder;
            }
            // Type 5 comes from getItemViewType for merchants whose property id passes
            // BaseProperty.isFourRole; these rows get the same detail-page click behaviour as
            // plain merchant rows.
            case 5: {
                SearchFourKingMerchantViewHolder holder = new SearchFourKingMerchantViewHolder(parent);
                holder.setOnItemClickListener(createItemClickListener(holder));
                return holder;
            }

            // Activity rows get no click listener here, so tapping them does nothing in this
            // adapter.
            case 101: {
                return new SearchMerchantEventViewHolder(parent);
            }
            // Type 100 is the recommend footer type from getGroupFooterType. The click sets
            // isExpand before passing recommendData back in, so the regrouping sees the expanded
            // state: hasGroupFooter then returns false and the footer is removed.
            case 100: {
                SearchMoreFooterViewHolder holder = new SearchMoreFooterViewHolder(parent);
                holder.itemView.setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    isExpand = true;
                    setRecommendData(recommendData);
                });
                return holder;
            }
        }
        return new EmptyPlaceViewHolder(parent);
    }


    @Override
    public boolean hasGroupFooter(int groupType, int position) {
        // The footer only appears on the recommend group, while collapsed, and only when it has at
        // least 6 entries; with 5 or fewer everything shows and no footer is added.
        return groupType == GroupType.RECOMMEND && !isExpand && CommonUtil.getCollectionSize(
                recommendData) >= 6;
    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int groupType, int position) {
        // Groups other than recommend get footer type 0, which creates an EmptyPlaceViewHolder, so
        // this check skips them.
        if (holder instanceof SearchMoreFooterViewHolder) {
            ((SearchMoreFooterViewHolder) holder).setView("查看更多商家");
        }
    }


    @Override
    public int getGroupFooterType(int groupType) {
        // Only the recommend group has a footer type; every other group returns 0.
        switch (groupType) {
            case GroupType.RECOMMEND: {
                return 100;
            }
        }
        return 0;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupType, int position, int chpos) {
        if (holder instanceof SearchMerchantViewHolder) {
            ((SearchMerchantViewHolder) holder).setIndex(position);
            ((SearchMerchantViewHolder) holder).setTrackerData(getItemListType(groupType), tabName, keyword);
            // In the data group the first row draws a top line only when searchMarkets is
            // non-empty, separating it from the content above.
            if (groupType == GroupType.DATA) {
                ((SearchMerchantViewHolder) holder).setShowTopLineView(
                        position == 0 && !CommonUtil.isCollectionEmpty(
                                searchMarkets));
            }
            // While the footer shows, only positions 0 to 3 draw a bottom line. Otherwise every
            // row except the last in the group's list draws one. For example, a list of 3 entries
            // gives lines at positions 0 and 1 only.
            if (groupType == GroupType.RECOMMEND && !isExpand && CommonUtil.getCollectionSize(
                    recommendData) >= 6) {
                ((SearchMerchantViewHolder) holder).setShowBottomLineView(position < 4);
            }
            else {
                ((SearchMerchantViewHolder) holder).setShowBottomLineView(position < getTypeLists(
                        groupType).size() - 1);
            }
            // When the entity cannot be parsed as a FinderMerchant, setView is skipped and the
            // holder keeps whatever it showed before.
            FinderMerchant merchant = getTypeObject(
                    groupType,
                    position).parseEntityObj(FinderMerchant.class);
            if (merchant != null) {
                ((SearchMerchantViewHolder) holder).setView(merchant, position);
            }
        }
        else if (holder instanceof SearchFourKingMerchantViewHolder) {
            FinderMerchant merchant = getTypeObject(groupType, position).parseEntityObj(
                    FinderMerchant.class);
            if (merchant != null) {
                ((SearchFourKingMerchantViewHolder) holder).setView(merchant, position);
            }
            ((SearchFourKingMerchantViewHolder) holder).setTopLineVisible(false);
            ((SearchFourKingMerchantViewHolder) holder).setBottomLineVisible(true);
            ((SearchFourKingMerchantViewHolder) holder).setTrackData(getItemListType(groupType), tabName,
                    keyword);
        }
        else if (holder instanceof SearchMerchantEventViewHolder) {
            SearchADEvent mSearchAdEvent = getTypeObject(groupType, position).parseEntityObj(
                    SearchADEvent.class);
            if (mSearchAdEvent != null) {
                ((SearchMerchantEventViewHolder) holder).setView(mSearchAdEvent, position);
            }
        }
    }

    @Override
    public int getItemViewType(int groupType, int position, int chpos) {
        int viewType = super.getItemViewType(groupType, position, chpos);
        // Only the base data type is refined: merchants with a four-role property become type 5
        // and activity entities become type 101; other entity types stay data rows.
        if (viewType == ItemViewType.DATA) {
            SearchResultFeed feed = getTypeObject(groupType, position);
            if (feed != null) {
                String itemListType = feed.getEntityType();
                if ("merchant".equals(itemListType)) {
                    FinderMerchant finderMerchant = feed.parseEntityObj(FinderMerchant.class);
                    // finderMerchant is null-checked here, as in onBindChildViewHolder.
                    if (finderMerchant != null && BaseProperty.isFourRole(finderMerchant.getPropertyId())) {
                        viewType = 5;
                    }
                }
                else if ("activity".equals(itemListType)) {
                    viewType = 101;
                }
            }
        }
        return viewType;
    }

    /**
     * The type parameter only types the listener. The lambda ignores its position and bean
     * arguments and reads holder.getItem() at click time, so a recycled holder opens the merchant
     * it currently shows.
     */
    private <T extends BaseServerMerchant> OnItemClickListener<T> createItemClickListener(
            BaseViewHolder holder) {
        return (position, bean) -> {
            BaseServerMerchant item = (BaseServerMerchant) holder.getItem();
            // Items with an id of 0 or less do not navigate.
            if (item != null && item.getId() > 0) {
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", item.getId())
                        .navigation(holder.itemView.getContext());
            }
        };
    }
}
