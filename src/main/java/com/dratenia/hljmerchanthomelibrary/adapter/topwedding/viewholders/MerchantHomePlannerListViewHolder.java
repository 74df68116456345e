/*
 * Shows one titled, horizontally scrolling strip of planners inside a parent list. The constructor
 * wires the inner RecyclerView to a MerchantPlannerAdapter once. Each bind picks the heading from
 * propertyId and hands that id, then the planner list, to the inner adapter. setPropertyId must be
 * called before binding for both the heading and the adapter to see the new value.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.MerchantPlannerAdapter;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopPlanner;

import java.util.List;

public class MerchantHomePlannerListViewHolder extends BaseViewHolder<List<TopPlanner>> {


    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    /**
     * Chooses the heading text and is forwarded to the inner adapter on every bind. It stays 0
     * until setPropertyId is called.
     */
    private int propertyId;

    private MerchantPlannerAdapter adapter;


    public MerchantHomePlannerListViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_planner_list___mh, parent, false));
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    private MerchantHomePlannerListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        recyclerView.addItemDecoration(new SpacesItemDecoration(getContext()));
        adapter = new MerchantPlannerAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        // Lets items draw into the list's padding area while scrolling. Nested scrolling is off so
        // this inner list does not take part in nested scrolling with its parent. Change
        // animations are off so data updates redraw items in place rather than cross-fading.
        recyclerView.setClipToPadding(false);
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setViewData(Context context, List<TopPlanner> item, int position, int viewType) {
        if (item == null) {
            return;
        }
        // A value of 6 picks the first heading; every other value, including the default 0, picks
        // the second.
        if(propertyId==6){
            tvTitle.setText("摄影师");
        }else {
            tvTitle.setText("策划师");
        }
        adapter.setPropertyId(propertyId);
        adapter.setData(item);
    }


    /**
     * Adds a 12dp gap to the left of every item, including the first, so the strip starts with a
     * leading gap. There is no right offset.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(Context context) {
            space = CommonUtil.dp2px(context, 12);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
        }
    }
}
