/*
 * Presents one diary stage as a tappable row: tapping its create layout records the click with
 * HljViewTracker and opens CreateDiaryActivity with the stage's id as "stage_id". setViewData sets
 * nothing, because the stage is read through getItem() at click time. The adapter controls the
 * divider through setBottomLine.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryStage;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.view.activity.CreateDiaryActivity;

public class PersonalCreateDiaryItemViewHolder extends BaseViewHolder<DiaryStage> {

    @BindView(R2.id.create_phase_diary_layout)
    LinearLayout createPhaseDiaryLayout;
    @BindView(R2.id.bottom_line_layout)
    View bottomLineLayout;
    public PersonalCreateDiaryItemViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_create_diary_list_item, parent, false));
    }

    public PersonalCreateDiaryItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        createPhaseDiaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Intent intent = new Intent(v.getContext(), CreateDiaryActivity.class);
                // Read on each click, so the id follows whichever stage the reused row currently
                // holds.
                intent.putExtra("stage_id", getItem().getId());
                v.getContext()
                        .startActivity(intent);
            }
        });

    }

    @Override
    protected void setViewData(Context mContext, DiaryStage model, int position, int viewType) {

    }

    /**
     * The last row shows the line. Other diary rows remove it with GONE and free its space, while
     * non-diary rows keep the space with INVISIBLE; e.g. last=false, diary=true gives GONE.
     */
    public void setBottomLine(boolean last,boolean diary) {
        bottomLineLayout.setVisibility(last?View.VISIBLE:(diary?View.GONE:View.INVISIBLE));
    }
}
