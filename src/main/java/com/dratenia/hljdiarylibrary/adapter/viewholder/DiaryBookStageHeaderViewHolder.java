/*
 * Shows the header for one stage of a diary book. It pairs the stage title with a numbered step
 * label. The layout is inflated and the views bound on construction, and setViewData fills both
 * texts on each bind.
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
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryStage;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;

public class DiaryBookStageHeaderViewHolder extends BaseViewHolder<DiaryStage> {

    @BindView(R2.id.tv_position)
    TextView tvPosition;
    @BindView(R2.id.tv_name)
    TextView tvName;

    private DiaryBookStageHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public DiaryBookStageHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_book_stage_header___diary, parent, false));
    }


    @Override
    protected void setViewData(Context mContext, DiaryStage model, int position, int viewType) {
        tvName.setText(model.getTitle());
        // The step shown is one-based. For example, position 0 passes 1 into the format string and
        // position 2 passes 3. This relies on position counting stage headers from 0.
        tvPosition.setText(tvPosition.getContext()
                .getString(R.string.label_stage_step___diary, position + 1));
    }
}
