/*
 * Feeds a RecyclerView a list of top-wedding star cases, optionally followed by one
 * caller-supplied footer view, or a single empty-state row when the list is empty. setData
 * replaces the list and recomputes the empty flag, while addTopWeddingStarCaseList appends later
 * pages onto the same list object. getItemCount and getItemViewType both check showEmptyView
 * first, so the empty row hides the footer and every case. Type 0 is a case row, 1 the empty row
 * and 2 the footer.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ListEmptyViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingPlannerCaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingStarCase;

import java.util.List;

public class WeddingPlannerCaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<TopWeddingStarCase> topWeddingStarCases;

    private View footerView;
    /**
     * True when the last list given to setData was null or empty. While true, the adapter reports
     * exactly one row.
     */
    private boolean showEmptyView;

    public WeddingPlannerCaseAdapter(Context context) {
        this.context = context;
    }

    public boolean isShowEmptyView() {
        return showEmptyView;
    }

    public void setData(List<TopWeddingStarCase> cases) {
        showEmptyView = CommonUtil.isCollectionEmpty(cases);
        // The refresh fires only when a different list object arrives. Passing the same list again
        // updates the empty flag without notifying.
        if (topWeddingStarCases != cases) {
            this.topWeddingStarCases = cases;
            notifyDataSetChanged();
        }

    }

    public void addTopWeddingStarCaseList(List<TopWeddingStarCase> cases) {
        if (!CommonUtil.isCollectionEmpty(cases)) {
            boolean wasEmpty = showEmptyView;
            // New rows start just past the last case, before the footer. For example, 5 cases plus
            // a footer give 6 items, so inserted rows start at position 5.
            int startPosition = getItemCount() - getFooterViewCount();
            topWeddingStarCases.addAll(cases);
            showEmptyView = false;
            // Leaving the empty state swaps the single empty row for case rows and the footer,
            // which a range insert cannot describe, so the whole set is refreshed.
            if (wasEmpty) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(startPosition, cases.size());
            }
        }
    }

    public int getFooterViewCount() {
        return footerView != null ? 1 : 0;
    }

    public void setFooterView(View view) {
        this.footerView = view;
    }


    @Override
    public int getItemCount() {
        if (isShowEmptyView()) {
            return 1;
        }
        return CommonUtil.getCollectionSize(topWeddingStarCases) + getFooterViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowEmptyView()) {
            return 1;
        } else if (getFooterViewCount() <= 0 || position != getItemCount() - 1) {
            return 0;
        } else {
            return 2;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

        switch (type) {
            case 0:
                return new TopWeddingPlannerCaseViewHolder(viewGroup);
            case 2:
                return new ExtraBaseViewHolder(footerView);

        }
        // Type 1, and any other unmatched type, falls through to the empty-state holder, which is
        // pushed 80dp down from the top.
        ListEmptyViewHolder viewHolder = new ListEmptyViewHolder(viewGroup);
        viewHolder.setGravityTop(CommonUtil.dp2px(context, 80));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        int itemType = getItemViewType(i);
        // Only case rows need binding; the empty and footer holders keep the content they were
        // created with.
        switch (itemType) {
            case 0:
                TopWeddingPlannerCaseViewHolder holder = (TopWeddingPlannerCaseViewHolder) baseViewHolder;
                holder.setView(topWeddingStarCases.get(i), i);
                break;
        }
    }
}
