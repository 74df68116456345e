/*
 * Flat RecyclerView adapter that shows a list of SearchWordInfo items, where each item's
 * entityType string picks both the row view type and which of its fields gets bound. A footer row
 * is added after the items when the list has at least one item and a footer view is set. Items are
 * copied into an internal list, either replacing it with a full refresh or appending before the
 * footer with a range insert. The adapter is also the hint listener for question rows. It reveals
 * a hint view at position 0 until it is dismissed once, after which a shared-preferences flag
 * keeps it hidden.
 */
package com.dratenia.hljsearchlibrary.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljsearchlibrary.adapters.viewholder.CommunitySearchCommunityThreadViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.HotSearchDetailQuestionViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.HotSearchDetailWorkViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.HotSearchDiaryViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.HotSearchHeaderCpmMerchantViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.HotSearchMerchantChatViewHolder;
import com.dratenia.hljsearchlibrary.adapters.viewholder.SearchHeaderCpmMerchantViewHolder;
import com.dratenia.hljsearchlibrary.model.SearchWordInfo;

import java.util.ArrayList;
import java.util.List;

public class HotSearchDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> implements
        HotSearchDetailQuestionViewHolder.HotSearchHintViewListener {

    /**
     * Type numbers start at 11, so they cannot clash with 0, the view type returned for unknown
     * entity types.
     */
    private final int TYPE_BANNER_MERCHANT = 11;
    private final int TYPE_DIARY = 12;
    private final int TYPE_MERCHANT_LIST = 13;
    private final int TYPE_PACKAGE = 14;
    private final int TYPE_COMMUNITY_THREAD = 15;
    private final int TYPE_QA = 16;
    private final int TYPE_FOOTER = 17;

    /**
     * Owned by the adapter and never null. Setters copy items into it and never keep the caller's
     * list.
     */
    private List<SearchWordInfo> wordInfoList;
    private Context mContext;
    private View footerView;
    /**
     * The last view passed to showHintView. hideHintView acts on this one view.
     */
    private View hintView;
    private String keyWord;

    /**
     * The context is used for binding rows and for writing the hint flag.
     */
    public HotSearchDetailAdapter(Context mContext) {
        this.mContext = mContext;
        wordInfoList = new ArrayList<>();
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * The keyword is given to holders only when they are created. A later setKeyWord does not
     * reach holders that already exist. An unknown type gets an empty holder.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BANNER_MERCHANT:
                HotSearchHeaderCpmMerchantViewHolder bannerMerchantViewHolder = new HotSearchHeaderCpmMerchantViewHolder(
                        parent);
                bannerMerchantViewHolder.setKeyWord(keyWord);
                return bannerMerchantViewHolder;
            case TYPE_COMMUNITY_THREAD:
                CommunitySearchCommunityThreadViewHolder communityThreadViewHolder = new CommunitySearchCommunityThreadViewHolder(
                        parent);
                communityThreadViewHolder.setKeyWord(keyWord);
                // Only the community thread rows get all three tags turned on.
                communityThreadViewHolder.setShowNewTag(true);
                communityThreadViewHolder.setShowRecommendTag(true);
                communityThreadViewHolder.setShowRefinedTag(true);
                return communityThreadViewHolder;
            case TYPE_DIARY:
                HotSearchDiaryViewHolder diaryViewHolder = new HotSearchDiaryViewHolder(parent);
                diaryViewHolder.setKeyWord(keyWord);
                return diaryViewHolder;
            case TYPE_MERCHANT_LIST:
                HotSearchMerchantChatViewHolder merchantListViewHolder = new HotSearchMerchantChatViewHolder(
                        parent);
                merchantListViewHolder.setKeyWord(keyWord);
                return merchantListViewHolder;
            case TYPE_PACKAGE:
                HotSearchDetailWorkViewHolder workViewHolder = new HotSearchDetailWorkViewHolder(
                        parent);
                workViewHolder.setKeyWord(keyWord);
                return workViewHolder;
            case TYPE_QA:
                HotSearchDetailQuestionViewHolder questionViewHolder = new HotSearchDetailQuestionViewHolder(
                        parent);
                // Question rows get this adapter as their hint listener instead of a keyword.
                questionViewHolder.setHotSearchHintViewListener(this);
                return questionViewHolder;
            case TYPE_FOOTER:
                // Each footer holder wraps the same footerView.
                return new ExtraBaseViewHolder(footerView);
            default:
                return new ExtraBaseViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The footer position is one past the last list item, so it must return before
        // wordInfoList.get.
        if (viewType == TYPE_FOOTER) {
            return;
        }
        SearchWordInfo searchWordInfo = wordInfoList.get(position);
        switch (viewType) {
            case TYPE_BANNER_MERCHANT:
                // The banner merchant is wrapped in a provider before binding, while every other
                // type passes the item's field directly. Unknown types bind nothing.
                SearchHeaderCpmMerchantViewHolder.FinderMerchantProvider merchantProvider = new SearchHeaderCpmMerchantViewHolder.FinderMerchantProvider(
                        searchWordInfo.getBannerMerchant());
                holder.setView(mContext, merchantProvider, position, TYPE_BANNER_MERCHANT);
                break;
            case TYPE_COMMUNITY_THREAD:
                holder.setView(mContext, searchWordInfo.getCommunityThread(), position, TYPE_COMMUNITY_THREAD);
                break;
            case TYPE_DIARY:
                holder.setView(mContext, searchWordInfo.getDiaryDetail(), position, TYPE_DIARY);
                break;
            case TYPE_MERCHANT_LIST:
                holder.setView(mContext, searchWordInfo.getMerchantList(), position, TYPE_MERCHANT_LIST);
                break;
            case TYPE_PACKAGE:
                holder.setView(mContext, searchWordInfo.getWork(), position, TYPE_PACKAGE);
                break;
            case TYPE_QA:
                holder.setView(mContext, searchWordInfo.getQuestion(), position, TYPE_QA);
                break;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The footer is checked first because its position has no list item. Example: 3 items plus
        // a footer give a count of 4, and position 3 is the footer.
        if (position == (getItemCount() - 1) && getFooterCount() > 0) {
            return TYPE_FOOTER;
        }
        String entityType = wordInfoList.get(position).getEntityType();
        // Stays -1 when no case matches, which then falls through to the default type.
        int index = -1;
        // A null entityType throws in the string switch. An unknown string falls through to the
        // default view type 0, which onCreateViewHolder draws as an empty row.
        switch (entityType) {
            case "banner_merchant":
                index = 0;
                break;
            case "community_thread":
                index = 1;
                break;
            case "merchant_list":
                index = 2;
                break;
            case "package":
                index = 3;
                break;
            case "diary":
                index = 4;
                break;
            case "qa":
                index = 5;
                break;
        }
        switch (index) {
            case 0:
                return TYPE_BANNER_MERCHANT;
            case 1:
                return TYPE_COMMUNITY_THREAD;
            case 2:
                return TYPE_MERCHANT_LIST;
            case 3:
                return TYPE_PACKAGE;
            case 4:
                return TYPE_DIARY;
            case 5:
                return TYPE_QA;
        }
        return super.getItemViewType(position);
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Clears, then copies the new items. A null or empty list leaves the adapter empty, and the
     * footer goes with it.
     */
    public void setWordInfoList(List<SearchWordInfo> wordInfoList) {
        this.wordInfoList.clear();
        if (!CommonUtil.isCollectionEmpty(wordInfoList)) {
            this.wordInfoList.addAll(wordInfoList);
        }
        notifyDataSetChanged();
    }

    /**
     * New rows go in before the footer. Example: with 10 items plus a footer, the count is 11, so
     * insertion starts at 10. When the list was empty, no footer existed, and after adding it
     * appears and is notified together with the new rows.
     */
    public void addWordInfoList(List<SearchWordInfo> wordInfoList) {
        // Read before adding, since the footer count depends on the list size and may change from
        // 0 to 1.
        int footerCount = getFooterCount();
        int positionStart = getItemCount() - footerCount;
        if (!CommonUtil.isCollectionEmpty(wordInfoList)) {
            int size = wordInfoList.size();
            this.wordInfoList.addAll(wordInfoList);
            // The inserted range is the new items plus 1 only when this call made the footer
            // appear.
            notifyItemRangeInserted(positionStart, size + getFooterCount() - footerCount);
        }
    }

    /**
     * The footer disappears too, since getFooterCount needs at least one item.
     */
    public void clearData() {
        wordInfoList.clear();
        notifyDataSetChanged();
    }

    /**
     * 1 only when there is at least one item and a footer view is set, otherwise 0.
     */
    private int getFooterCount() {
        return (getSearchItemCount() > 0 && footerView != null) ? 1 : 0;
    }

    private int getSearchItemCount() {
        return CommonUtil.getCollectionSize(wordInfoList);
    }

    @Override
    public int getItemCount() {
        int itemCount = getSearchItemCount() + getFooterCount();
        return itemCount;
    }

    @Override
    public void showHintView(View hintView, int position) {
        // The view is stored even when it stays hidden, so hideHintView can later act on it.
        this.hintView = hintView;
        boolean isShow = SPUtils.getBoolean(hintView.getContext(),
                "pref_qa_home_mark_hint_showed",
                false);
        // Shown only for position 0 while the preference flag is still false. In any other case
        // its visibility is left as it was.
        if (position == 0 && !isShow) {
            this.hintView.setVisibility(View.VISIBLE);
            this.hintView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                hideHintView();
            });
        }
    }

    /**
     * Does nothing until showHintView has stored a view. Otherwise it persists the flag so the
     * hint stays hidden from then on.
     */
    @Override
    public void hideHintView() {
        if (hintView != null) {
            SPUtils.put(mContext, "pref_qa_home_mark_hint_showed", true);
            hintView.setVisibility(View.GONE);
            // Refreshes row 0, the only position where showHintView reveals the hint.
            notifyItemChanged(0);
        }
    }
}
