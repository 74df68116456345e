/*
 * Shows a horizontal strip of case thumbnails that marks the current case. Each holder reports
 * clicks back to this view through onItemClick. A click on a case other than the current one is
 * passed to the listener. setItemSelected stores currentCase and rebinds the old and new rows so
 * their holders see it, then jumps the strip to the chosen item. Near the end of a long list the
 * listener is asked for the next page. setViewAlpha fades the strip and hides it whenever there
 * are fewer than two cases.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.CaseDetailHeaderCaseThumbViewHolder;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnCaseDetailHeaderCaseListener;
import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailHeaderCaseThumbListView extends FrameLayout implements OnItemClickListener<BaseMerchantCase> {

    @BindView(R2.id.rv_case_thumb_list)
    RecyclerView rvCaseThumbList;

    private LinearLayoutManager layoutManager;
    private BaseSimpleRecyclerAdapter<BaseMerchantCase> adapter;
    private OnCaseDetailHeaderCaseListener listener;
    /**
     * Index of the row drawn as selected, so the next selection can rebind it; starts at 0.
     */
    private int currentPosition;
    /**
     * Given to each holder on bind, and used by onItemClick to ignore taps on the case already
     * selected.
     */
    private BaseMerchantCase currentCase;

    public CaseDetailHeaderCaseThumbListView(Context context) {
        this(context, null);
    }

    public CaseDetailHeaderCaseThumbListView(
            Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaseDetailHeaderCaseThumbListView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.layout_case_detail_header_case_thumb_list___mh, this);
        ButterKnife.bind(this, view);
        initViews();
    }

    private void initViews() {
        rvCaseThumbList.setNestedScrollingEnabled(false);
        rvCaseThumbList.setItemAnimator(null);
        // Adds 16dp margins at both ends of the strip and 8dp gaps between thumbnails.
        rvCaseThumbList.addItemDecoration(new SpacesItemDecoration());
        rvCaseThumbList.setLayoutManager(layoutManager = initLayoutManager());
        rvCaseThumbList.setAdapter(adapter = initAdapter());
        rvCaseThumbList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                onLoadMorePageScroll(recyclerView, newState);
            }
        });
    }

    private void onLoadMorePageScroll(RecyclerView recyclerView, int state) {
        // Same rule as the case pager: idle, at least 20 items, and the last visible index within
        // the last 5.
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() < 20) {
            return;
        }
        if (PaginationTool.getLastVisibleItemPosition(recyclerView) < adapter.getItemCount() - 5) {
            return;
        }
        if (listener != null) {
            listener.onLoadMoreCaseList();
        }
    }

    private LinearLayoutManager initLayoutManager() {
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        return layoutManager;
    }

    private BaseSimpleRecyclerAdapter<BaseMerchantCase> initAdapter() {
        BaseSimpleRecyclerAdapter<BaseMerchantCase> adapter =
                new BaseSimpleRecyclerAdapter<BaseMerchantCase>() {
                    @Override
                    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
                        // This view is the holder's click listener, so taps arrive in onItemClick.
                        return new CaseDetailHeaderCaseThumbViewHolder(parent, CaseDetailHeaderCaseThumbListView.this);
                    }

                    @Override
                    public void onBindViewHolder(
                            @NonNull RecyclerView.ViewHolder holder, int position) {
                        // The holder gets currentCase before the base bind runs, so rows redrawn
                        // by notifyItemChanged show the new selection.
                        if (holder instanceof CaseDetailHeaderCaseThumbViewHolder) {
                            ((CaseDetailHeaderCaseThumbViewHolder) holder).setCurrentCase(currentCase);
                        }
                        super.onBindViewHolder(holder, position);
                    }
                };
        return adapter;
    }

    public void setViewAlpha(float alpha) {
        // With 0 or 1 case the strip is always hidden. Otherwise alpha is applied and the strip
        // hides below 0.1, e.g. 0.05 hides it and 0.5 shows it at half opacity.
        if (CommonUtil.getCollectionSize(adapter.getData()) <= 1) {
            setVisibility(View.GONE);
            return;
        }
        setAlpha(alpha);
        setVisibility(alpha < 0.1f ? View.GONE : View.VISIBLE);
    }

    public void setData(List<BaseMerchantCase> mData) {
        // A null or empty list is ignored. Otherwise a copy is shown and the first case is
        // selected.
        if (CommonUtil.isCollectionEmpty(mData)) {
            return;
        }
        adapter.setData(new ArrayList<>(mData));
        setItemSelected(0, mData.get(0));
    }

    public void addData(List<BaseMerchantCase> moreList) {
        adapter.addData(moreList);
    }

    public void setListener(OnCaseDetailHeaderCaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(int position, BaseMerchantCase merchantCase) {
        if (merchantCase == null) {
            return;
        }
        if (currentCase != null && currentCase.getId() == merchantCase.getId()) {
            return;
        }
        if (listener != null) {
            listener.onCaseItemClick(position, merchantCase);
        }
    }

    public void setItemSelected(int position, BaseMerchantCase merchantCase) {
        currentCase = merchantCase;
        // Rebinds the previous row and then the new one, both after currentCase is updated, so the
        // old highlight clears. On the first call both are row 0.
        adapter.notifyItemChanged(currentPosition);
        adapter.notifyItemChanged(position);
        currentPosition = position;
        scrollToTarget(position);
    }

    private void scrollToTarget(int position) {
        // Puts the item at the start edge at once, with no animation.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // Row 0 gets a 16dp left margin. The last row gets an 8dp gap and a 16dp right margin.
            // A single item takes only the first branch, so it has no right margin.
            if (pos == 0) {
                outRect.left = CommonUtil.dp2px(getContext(), 16);
            } else if (pos == parent.getAdapter()
                    .getItemCount() - 1) {
                outRect.left = CommonUtil.dp2px(getContext(), 8);
                outRect.right = CommonUtil.dp2px(getContext(), 16);
            } else {
                outRect.left = CommonUtil.dp2px(getContext(), 8);
            }
        }
    }
}
