/*
 * Header row for one diary stage: it shows the stage title and a button that opens
 * CreateDiaryActivity for that stage, with the stage id passed as the "stage_id" extra. The
 * ViewGroup constructor inflates the row, binds its views through the View constructor, and then
 * attaches the click handler; setViewData refreshes the text and the button's visibility on each
 * bind.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryStage;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.view.activity.CreateDiaryActivity;

public class PersonalDiaryPhaseViewHolder extends BaseViewHolder<DiaryStage> {
    @BindView(R2.id.tv_phase_name)
    TextView tvPhaseName;
    @BindView(R2.id.tv_continue_create_phase)
    TextView tvContinueCreatePhase;

    /**
     * The click listener is set after this(...) because tvContinueCreatePhase is assigned only by
     * ButterKnife.bind in the View constructor; setting it earlier would find the field still
     * null.
     */
    public PersonalDiaryPhaseViewHolder(ViewGroup parentView) {
        this(LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.personal_diary_phase_header_layout, parentView, false));
        tvContinueCreatePhase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Intent intent = new Intent(v.getContext(), CreateDiaryActivity.class);
                // getItem() is read when the click happens, not when the listener is made, so a
                // recycled holder sends the id of the stage it is bound to at that moment.
                intent.putExtra("stage_id", getItem().getId());
                v.getContext()
                        .startActivity(intent);
            }
        });
    }

    public PersonalDiaryPhaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            Context mContext, DiaryStage item, int position, int viewType) {
        tvPhaseName.setText(item.getTitle());
        // The continue button is hidden when the stage's diary list is empty and shown otherwise.
        tvContinueCreatePhase.setVisibility(CommonUtil.isCollectionEmpty(item.getDiaryList()) ? View.GONE : View
                .VISIBLE);
    }

}
