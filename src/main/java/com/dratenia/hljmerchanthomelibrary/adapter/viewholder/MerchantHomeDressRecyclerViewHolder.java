/*
 * Shows a list of MerchantWork as a fixed two-column grid nested inside the host list, with
 * scrolling turned off on its layout manager. The adapter is created on the first non-empty bind
 * and reused afterwards, and each bind swaps its list and refreshes it. Each cell is a
 * MerchantHomeDressWorkViewHolder, and SpaceItemDecoration spaces the two columns.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.layout_manager.ScrollAbleGridLayoutManager;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;

import java.util.List;

public class MerchantHomeDressRecyclerViewHolder extends BaseViewHolder<List<MerchantWork>> {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    private DressAdapter dressAdapter;

    public MerchantHomeDressRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Two spans; setScrollEnable(false) keeps the inner grid from scrolling on its own.
        ScrollAbleGridLayoutManager layoutManager = new ScrollAbleGridLayoutManager(itemView
                .getContext(), 2);
        layoutManager.setScrollEnable(false);
        recyclerView.setLayoutManager(layoutManager);
        // Added once here; adding it in setViewData would stack another offset on every bind.
        recyclerView.addItemDecoration(new SpaceItemDecoration(itemView.getContext()));
    }

    @SuppressLint("InflateParams")
    public MerchantHomeDressRecyclerViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_home_recycler_item___mh, parent, false));
    }

    @Override
    protected void setViewData(
            Context mContext, List<MerchantWork> item, int position, int viewType) {
        // Only the bottom padding is forced, to 12dp, on each bind; the other sides keep their
        // layout values.
        recyclerView.setPadding(recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                CommonUtil.dp2px(mContext, 12));

        // An empty or null list clears any works a recycled holder showed before, then returns.
        if (CommonUtil.isCollectionEmpty(item)) {
            if (dressAdapter != null) {
                dressAdapter.setWorkList(item);
                dressAdapter.notifyDataSetChanged();
            }
            return;
        }
        // The adapter is made lazily with the first non-empty list and then reused, so later binds
        // only replace its list.
        if (dressAdapter == null) {
            dressAdapter = new DressAdapter(mContext, item);
            recyclerView.setAdapter(dressAdapter);
        } else {
            dressAdapter.setWorkList(item);
            dressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Even layout positions form the left column. At density 3, left is 48px, mid 30px and top
     * 18px, so position 0 gets left 48 and right 15, and position 1 gets left 15 and right 48.
     * That gives a 30px gap between columns and 36px between rows.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int left;
        int mid;
        int top;

        public SpaceItemDecoration(Context context) {
            left = CommonUtil.dp2px(context, 16);
            mid = CommonUtil.dp2px(context, 10);
            top = CommonUtil.dp2px(context, 6);
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // If the view has no layout position (-1), -1 % 2 is -1, so it gets right-column
            // offsets.
            int position = parent.getChildLayoutPosition(view);
            if (position % 2 == 0) {
                outRect.left = left;
                outRect.right = mid / 2;
            } else {
                outRect.left = mid / 2;
                outRect.right = left;
            }
            // Top and bottom get the same value, so adjacent rows are separated by twice top.
            outRect.bottom = outRect.top = top;
        }
    }


    /**
     * Keeps a reference to the list passed in rather than a copy, so every setWorkList must be
     * followed by a notify call.
     */
    class DressAdapter extends RecyclerView.Adapter<BaseTrackerViewHolder> {

        private List<MerchantWork> workList;
        private Context            mContext;

        public void setWorkList(List<MerchantWork> workList) {
            this.workList = workList;
        }

        public DressAdapter(Context mContext, List<MerchantWork> workList) {
            this.workList = workList;
            this.mContext = mContext;
        }

        @Override
        public BaseTrackerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MerchantHomeDressWorkViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(BaseTrackerViewHolder holder, int position) {
            // The position is passed as both position and view type.
            holder.setView(mContext, workList.get(position), position, position);
        }

        @Override
        public int getItemCount() {
            // The empty-list path in setViewData can hand this adapter a null list, which is
            // passed straight to getCollectionSize.
            return CommonUtil.getCollectionSize(workList);
        }
    }
}
