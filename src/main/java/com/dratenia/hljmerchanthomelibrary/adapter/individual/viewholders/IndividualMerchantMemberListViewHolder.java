/*
 * Shows a team's members as a horizontal row of member cards inside an over-scroll container.
 * Pulling past the end opens the full member page for the merchant given through setMerchant. The
 * constructor sets up the container, spacing, layout manager and adapter once. setViewData only
 * replaces the list and decides whether the pull gesture is allowed. The pull action reads
 * merchant at the moment it fires, so a pull before setMerchant does nothing.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.List;

public class IndividualMerchantMemberListViewHolder extends BaseViewHolder<List<McPersonalMerchant>> {
    @BindView(R2.id.over_recycler_view)
    OverScrollRecyclerView overRecyclerView;

    private BaseSimpleRecyclerAdapter<McPersonalMerchant> adapter;
    /**
     * Null until setMerchant is called. The pull action checks it each time.
     */
    private BaseServerMerchant merchant;

    public IndividualMerchantMemberListViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.over_scroll_recycler_view_layout___mh, parent, false));
    }

    private IndividualMerchantMemberListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Enabled here, but every setViewData call overrides this according to the list size.
        overRecyclerView.setOverAble(true);
        overRecyclerView.setHintStringStart("左滑查看更多");
        overRecyclerView.setHintStringEnd("释放查看更多");
        // The merchant field is read when the pull fires, not when the listener is created, so a
        // later setMerchant still takes effect.
        overRecyclerView.setOnLoadListener(() -> {
            if (merchant != null) {
                ARouter.getInstance()
                        .build("/mc/makeup_artist_activity")
                        .withLong("group_id", merchant.getId())
                        .withLong("property_id", merchant.getPropertyId())
                        .navigation(getContext());
            }
        });
        RecyclerView overscrollView = overRecyclerView.getOverscrollView();
        // With clipToPadding off, cards stay visible while they scroll through the padding area
        // instead of being cut off at it.
        overscrollView.setClipToPadding(false);
        overscrollView.addItemDecoration(new SpacesItemDecoration());
        overscrollView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        // A single adapter is reused across binds, and each item is drawn by
        // IndividualMerchantMemberViewHolder.
        adapter = new BaseSimpleRecyclerAdapter<McPersonalMerchant>() {
            @Override
            protected BaseViewHolder<McPersonalMerchant> getItemViewHolder(ViewGroup parent) {
                return new IndividualMerchantMemberViewHolder(parent);
            }
        };
        overscrollView.setAdapter(adapter);
    }

    @Override
    protected void setViewData(
            Context mContext,
            List<McPersonalMerchant> data,
            int position,
            int viewType) {
        // The pull is allowed only from 10 members upward. For example, 9 members disable it and
        // 10 enable it.
        overRecyclerView.setOverAble(CommonUtil.getCollectionSize(data) >= 10);
        adapter.setData(data);
    }

    public void setMerchant(BaseServerMerchant merchant) {
        this.merchant = merchant;
    }


    /**
     * Spaces the cards 16dp from the row's outer edges and 4dp on each inner side, so neighbouring
     * cards sit 8dp apart.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int edge;

        public SpacesItemDecoration() {
            edge = CommonUtil.dp2px(getContext(), 16);
            space = CommonUtil.dp2px(getContext(), 4);

        }

        @Override
        public void getItemOffsets(
                Rect outRect,
                View view,
                RecyclerView parent,
                RecyclerView.State state) {
            // Position 0 is checked first, so in a one-item list that card gets the 16dp left edge
            // but only 4dp on the right.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = edge;
                outRect.right = space;
            } else if (position == parent.getAdapter()
                    .getItemCount() - 1) {
                outRect.left = space;
                outRect.right = edge;
            } else {
                outRect.right = outRect.left = space;
            }
        }

    }
}
