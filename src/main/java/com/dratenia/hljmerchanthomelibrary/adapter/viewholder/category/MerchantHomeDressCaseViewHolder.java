/*
 * Wraps a horizontal RecyclerView that lists a category's Work cases through
 * MerchantHomeDressCaseItemAdapter. The constructor sets up the background, padding, layout
 * manager, spacing decoration and adapter once. Each setViewData then pushes the property id and
 * the list to that adapter. In edit mode the list consumes touches, so it cannot be scrolled.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.List;

/**
 * 婚品case
 */

public class MerchantHomeDressCaseViewHolder extends BaseViewHolder<List<Work>> {
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    private boolean isEdit;
    private long propertyId;

    /**
     * The private constructor runs first, so the adapter is built from the isEdit argument before
     * the fields are stored; propertyId reaches the adapter only on each bind.
     */
    public MerchantHomeDressCaseViewHolder(ViewGroup parent, boolean isEdit, long propertyId) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_layout___mh, parent, false),isEdit);
        this.isEdit = isEdit;
        this.propertyId = propertyId;
    }

    private MerchantHomeDressCaseViewHolder(View itemView,boolean isEdit) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        recyclerView.setFocusable(false);
        Context mContext = itemView.getContext();
        recyclerView.setBackgroundColor(ThemeUtil.getAttrColor(mContext,
                R.attr.hljColorSegmentBackground,
                Color.WHITE));
        // Adds 16 dp of top and bottom padding; horizontal edge spacing comes from the decoration
        // instead.
        recyclerView.setPadding(0, CommonUtil.dp2px(mContext, 16), 0, CommonUtil.dp2px(mContext, 16));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL,
                false));
        recyclerView.addItemDecoration(new SpacesItemDecoration(mContext));
        MerchantHomeDressCaseItemAdapter adapter = new MerchantHomeDressCaseItemAdapter(isEdit);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returning true consumes the touch, so in edit mode the list neither scrolls nor passes taps
     * to its cells.
     */
    @OnTouch(R2.id.recycler_view)
    public boolean onRecyclerViewTouch() {
        return isEdit;
    }

    @Override
    protected void setViewData(Context mContext, List<Work> data, int position, int viewType) {
        // The property id is set before the list because cells created after the refresh in
        // setCases read it when they are built.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof MerchantHomeDressCaseItemAdapter) {
            ((MerchantHomeDressCaseItemAdapter)recyclerView.getAdapter()).setPropertyId(propertyId);
            ((MerchantHomeDressCaseItemAdapter)recyclerView.getAdapter()).setCases(data);
        }
    }

    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int middleSpace;

        SpacesItemDecoration(Context mContext) {
            this.space = CommonUtil.dp2px(mContext, 16);
            this.middleSpace = CommonUtil.dp2px(mContext, 8);
        }

        /**
         * Gives the first cell 16 dp on the left, later cells 8 dp, and the last cell an extra 16
         * dp on the right; with three cells that is 16, 8 and 8 plus 16. A single cell matches
         * only the first branch, so it gets no right inset.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int left = middleSpace;
            int right = 0;
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                left = space;
            } else if (position == parent.getAdapter()
                    .getItemCount() - 1) {
                right = space;
            }
            outRect.set(left, 0, right, 0);
        }
    }
}
