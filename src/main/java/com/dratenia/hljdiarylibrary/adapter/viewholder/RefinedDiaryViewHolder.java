/*
 * Row for one refined diary: it shows the diary's 1-based rank and its title, and sends taps to
 * the listener given at construction, along with the adapter position and the bound item.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;

public class RefinedDiaryViewHolder extends BaseViewHolder<DiaryDetail> {
    @BindView(R2.id.tv_position)
    TextView tvPosition;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public RefinedDiaryViewHolder(ViewGroup parentView, OnItemClickListener<DiaryDetail> onItemClickListener) {
        this(LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.refined_diary_item___diary, parentView, false));
        // The tap handler is attached only after the View constructor has inflated and bound the
        // row; it reads the position and item when the tap happens, so a recycled row reports its
        // current data.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onItemClickListener.onItemClick(getAdapterPosition(), getItem());
            }
        });
    }

    private RefinedDiaryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            Context mContext, DiaryDetail item, int position, int viewType) {
        // The 0-based position is shifted to a 1-based rank before it is formatted into the string
        // resource; position 0 shows rank 1, and position 4 shows rank 5.
        tvPosition.setText(tvPosition.getContext()
                .getString(R.string.label_refined_diary_position___diary, position + 1));
        tvTitle.setText(item.getTitle());
    }

}
