/*
 * Shows a horizontally scrolling row of planner cards inside one outer list item. The constructor
 * sets up the inner RecyclerView once, with a horizontal LinearLayoutManager, a left-spacing
 * decoration and a MerchantWeddingPlannerAdapter. setViewData then passes the bound list and the
 * stored property id to that adapter. The property id only reaches the adapter during setViewData,
 * so setPropertyId must be called before binding.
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
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.MerchantWeddingPlannerAdapter;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopPlanner;

import java.util.List;

public class TopWeddingPlannerListViewHolder extends BaseViewHolder<List<TopPlanner>> {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    private MerchantWeddingPlannerAdapter adapter;
    /**
     * Copied into the adapter on every bind, so a new value takes effect only at the next
     * setViewData call.
     */
    private int propertyId;

    public TopWeddingPlannerListViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_wedding_planner_list___mh, parent, false));
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    private TopWeddingPlannerListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        Context context = view.getContext();
        // Added once here rather than per bind, because each added decoration adds its own offset
        // and repeated binds would widen the gaps.
        recyclerView.addItemDecoration(new SpacesItemDecoration(context));
        adapter = new MerchantWeddingPlannerAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With clipping off, cards stay drawn while they scroll through the padding area instead
        // of being cut at the padding edge.
        recyclerView.setClipToPadding(false);
        // Stops this row from dispatching nested scroll events to the enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void setViewData(
            Context mContext, List<TopPlanner> model, int position, int viewType) {
        // A null list returns early, so the adapter keeps showing whatever it was given last.
        if (model == null) {
            return;
        }
        adapter.setPropertyId(propertyId);
        adapter.setData(model);
    }

    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(Context context) {
            space = CommonUtil.dp2px(context, 12);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item, including the first, gets a 12dp gap on its left. No right offset is
            // set, so the last card has no trailing gap from the decoration.
            outRect.left = space;
        }
    }
}
