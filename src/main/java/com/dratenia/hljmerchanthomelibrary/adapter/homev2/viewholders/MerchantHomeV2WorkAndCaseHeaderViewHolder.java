/*
 * Draws a titled header above a horizontal row of mark chips that filter a list of works or cases.
 * setViewData passes the mark list to setMarksView, which hides the row when the list is empty or
 * hands the marks to an inner adapter. Each chip holder is created with this header as its click
 * listener and is given currentMarkId before it binds, so it knows which chip is selected.
 * Clicking a different mark scrolls to it, redraws every chip, and reports the mark id together
 * with the constructor's type to the OnWorkAndCaseFilterListener.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.layout_manager.CenterPosLayoutManager;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnWorkAndCaseFilterListener;

import java.util.List;

public class MerchantHomeV2WorkAndCaseHeaderViewHolder extends BaseViewHolder<List<BaseMark>>
        implements OnItemClickListener<BaseMark> {
    @BindView(R2.id.rv_marks)
    RecyclerView rvMarks;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    private BaseSimpleRecyclerAdapter<BaseMark> adapter;
    private int currentPosition; // 记忆滚动的位置，换筛选时定位
    /**
     * Id of the selected mark; it starts at 0. Clicks on the mark with this id are ignored.
     */
    private long currentMarkId;
    /**
     * Passed unchanged to the filter listener with each selection.
     */
    private int type;
    private OnWorkAndCaseFilterListener onFilterListener;

    public MerchantHomeV2WorkAndCaseHeaderViewHolder(ViewGroup parent,int type, OnWorkAndCaseFilterListener onFilterListener) {
        // Chains to the private constructor first, so type and listener are assigned only after
        // the views and adapter are set up. The private constructor never reads them.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_v2_work_and_case_header___mh,
                        parent,
                        false));
        this.type=type;
        this.onFilterListener=onFilterListener;
    }

    private MerchantHomeV2WorkAndCaseHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // With no item animator, the full redraw after each selection is applied without change
        // animations.
        rvMarks.setItemAnimator(null);
        rvMarks.setNestedScrollingEnabled(false);
        rvMarks.addItemDecoration(new SpacesItemDecoration());
        // CenterPosLayoutManager is horizontal and not reversed, so chips run left to right.
        rvMarks.setLayoutManager(initLayoutManager());
        rvMarks.setAdapter(adapter=initAdapter());
    }

    private CenterPosLayoutManager initLayoutManager() {
        return new CenterPosLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    private BaseSimpleRecyclerAdapter<BaseMark> initAdapter(){
        return new BaseSimpleRecyclerAdapter<BaseMark>(){

            @Override
            protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
                // Passing this header as the listener routes chip clicks to onItemClick.
                return new MerchantHomeV2CaseMarkViewHolder(parent, MerchantHomeV2WorkAndCaseHeaderViewHolder.this) ;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The selected id is pushed before delegating to super, so it is already in place
                // when the base bind runs.
                if(holder instanceof MerchantHomeV2CaseMarkViewHolder){
                    ((MerchantHomeV2CaseMarkViewHolder)holder).setCurrentMarkId(currentMarkId);
                }
                super.onBindViewHolder(holder, position);
            }
        };
    }

    @Override
    public void onItemClick(int position, BaseMark item) {
        // A null item, or the mark that is already selected, returns early: no scroll, no redraw,
        // and no repeat filter callback. For example, tapping mark 5 twice notifies the listener
        // once.
        if (item ==null||item.getId() == currentMarkId) {
            return;
        }
        // The position is stored here so that the next setMarksView scrolls back to the chosen
        // chip.
        rvMarks.smoothScrollToPosition(currentPosition = position);
        currentMarkId = item.getId();
        // A full refresh is needed because both the old and new selected chips change, and the old
        // chip's position is not kept.
        adapter.notifyDataSetChanged();
        if(onFilterListener!=null){
            onFilterListener.onWorkAndCaseFilter(item.getId(), type);
        }
    }

    @Override
    protected void setViewData(Context mContext, List<BaseMark> data, int position, int viewType) {
        setMarksView(data);
    }

    private void setMarksView(List<BaseMark> marks) {
        // Covers both null and empty lists; the row is hidden and the adapter keeps its old data.
        if (CommonUtil.isCollectionEmpty(marks)) {
            rvMarks.setVisibility(View.GONE);
            return;
        }
        rvMarks.setVisibility(View.VISIBLE);
        // Scrolls to the remembered position, which is 0 until a chip has been clicked.
        rvMarks.smoothScrollToPosition(currentPosition);
        adapter.setData(marks);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
    /**
     * Replaces only the bottom padding and keeps the other three sides.
     */
    public void setBottom(int bottom){
        itemView.setPadding(itemView.getPaddingLeft(),
                itemView.getPaddingTop(),
                itemView.getPaddingRight(),
                bottom);
    }
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect,
                                   View view,
                                   RecyclerView parent,
                                   RecyclerView.State state) {
            // 3dp on each side gives 6dp between neighbouring chips and 3dp at both ends of the
            // row.
            outRect.left = outRect.right = CommonUtil.dp2px(view.getContext(), 3);
        }
    }
}
