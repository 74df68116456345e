/*
 * Shows a list of star cases as one row that scrolls sideways, inside an outer list. The
 * constructor sets up the inner RecyclerView, its layout, spacing and adapter once. Each bind then
 * only passes the new list to that same adapter. The inner view does not take focus or join the
 * parent's nested scrolling.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.TopWeddingMerchantDetailStarCaseAdapter;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingStarCase;

import java.util.List;

public class TopWeddingMerchantDetailStarCaseListViewHolder extends BaseViewHolder<List<TopWeddingStarCase>> {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created once in the constructor and reused on every bind, so a recycled holder keeps its
     * adapter and only swaps its data.
     */
    private TopWeddingMerchantDetailStarCaseAdapter adapter;

    public TopWeddingMerchantDetailStarCaseListViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_wedding_merchant_detail_star_case_list___mh,
                        parent,
                        false));
    }

    public TopWeddingMerchantDetailStarCaseListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Keeps the horizontal list out of nested scrolling, so vertical scrolls pass to the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        // Added in the constructor, not in setViewData, because each bind would otherwise stack
        // one more decoration and widen the gaps.
        recyclerView.addItemDecoration(new TopWeddingMerchantDetailStarCaseListViewHolder.SpacesItemDecoration(
                itemView.getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        adapter = new TopWeddingMerchantDetailStarCaseAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setViewData(Context mContext, List<TopWeddingStarCase> model, int position, int viewType) {
        // A null list returns early, so the adapter keeps showing whatever cases were set before.
        if (model == null) {
            return;
        }
        adapter.setCases(model);

    }

    /**
     * Gives every item the same horizontal margin.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(Context context) {
            this.space = CommonUtil.dp2px(context, 6);
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each item gets 6dp on both sides. Two neighbours are therefore 12dp apart, and the
            // first and last items sit 6dp from the edges.
            outRect.left = outRect.right = space;
        }
    }
}
