/*
 * Shows a paged list of star cases followed by an optional footer view. The adapter keeps its own
 * ArrayList: setTopStarCaseList replaces its contents and refreshes everything, while
 * addTopStarCaseList appends and reports only the inserted range. getItemViewType puts the footer
 * at the last position when footerView is set, and otherwise picks a case or hall layout from the
 * entry's entity type.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingCaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingHallViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopStarCase;

import java.util.ArrayList;
import java.util.List;

public class TopWeddingFeedsListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final int TYPE_ITEM = 0;
    private final int TYPE_HALL = 1;
    private final int TYPE_FOOTER = 2;

    private Context mContext;

    private List<TopStarCase> topStarCases;
    private View footerView;

    public TopWeddingFeedsListAdapter(Context context) {
        mContext = context;
        // The list is created here and afterwards only cleared and added to, never replaced, so
        // the caller's list objects are not kept.
        topStarCases = new ArrayList<>();

    }

    public void setTopStarCaseList(List<TopStarCase> topStarCases) {
        this.topStarCases.clear();

        if (!CommonUtil.isCollectionEmpty(topStarCases)) {
            this.topStarCases.addAll(topStarCases);
        }
        notifyDataSetChanged();
    }

    public void addTopStarCaseList(List<TopStarCase> topStarCases) {
        if (!CommonUtil.isCollectionEmpty(topStarCases)) {
            // New rows go after the existing cases and before the footer: with 5 cases and a
            // footer, getItemCount is 6 and start is 5, so adding 3 reports an insert at positions
            // 5 to 7 and the footer moves to 8.
            int start = getItemCount() - getFooterCount();
            this.topStarCases.addAll(topStarCases);
            notifyItemRangeInserted(start, topStarCases.size());
        }
    }

    public void setFooterView(View footerView) {
        // Nothing is notified here, so a footer set after data is shown appears only on the next
        // refresh.
        this.footerView = footerView;
    }

    private int getTopStarCaseCount() {
        return CommonUtil.getCollectionSize(topStarCases);
    }

    private int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 0:
                baseViewHolder = new TopWeddingCaseViewHolder(parent);
                break;
            case 1:
                baseViewHolder = new TopWeddingHallViewHolder(parent);
                break;
            case 2:
                // The footer holder wraps the single footerView instance.
                baseViewHolder = new ExtraBaseViewHolder(footerView);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {


        int viewType = getItemViewType(position);

        switch (viewType) {

            case 0:
                TopWeddingCaseViewHolder topWeddingCaseViewHolder = (TopWeddingCaseViewHolder) holder;
                // Tag and source values here differ from those TopWeddingAdapter sets on this
                // holder class for its star case group.
                topWeddingCaseViewHolder.setTagName("haute_couture_list");
                topWeddingCaseViewHolder.setCpmSource("highend_wedding_haute_couture_list");
                topWeddingCaseViewHolder.setView(mContext,
                        topStarCases.get(position)
                                .getEntityObj(),
                        position,
                        0);
                break;
            case 1:
                TopWeddingHallViewHolder topWeddingHallViewHolder = (TopWeddingHallViewHolder) holder;
                topWeddingHallViewHolder.setTagName("haute_couture_list");
                topWeddingHallViewHolder.setView(mContext,
                        topStarCases.get(position)
                                .getEntityObj(),
                        position,
                        0);
                break;

        }


    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // The footer check comes first, so the last position never indexes topStarCases, which is
        // one entry shorter than the item count when a footer exists.
        if (position == getItemCount() - 1 && getFooterCount() > 0) {
            viewType = TYPE_FOOTER;
        } else {
            viewType = getTopStarCaseType(topStarCases.get(position));
        }
        return viewType;
    }

    /**
     * Only "case" maps to the case layout; every other entity type, null included, is shown as a
     * hall.
     */
    public int getTopStarCaseType(TopStarCase topStarCase) {
        if ("case".equals(topStarCase.getEntityType())) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public int getItemCount() {
        return getTopStarCaseCount() + getFooterCount();
    }
}
