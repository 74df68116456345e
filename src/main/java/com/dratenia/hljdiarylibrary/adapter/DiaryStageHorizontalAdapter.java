/*
 * Shows diary stages as a row of checkboxes, one per DiaryStage in the list given to setList, and
 * keeps each box's checked state on its stage's select flag. A click on a checkbox checks it and
 * calls setSelectPhaseId with the bound stage's id. That call updates the flags across the whole
 * list and redraws every row, so each box is rebound from its stage. getItemViewType returns 0 and
 * no header is counted, so every row is a PhaseViewHolder mapped straight to its list index.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryStage;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;

import java.util.List;

public class DiaryStageHorizontalAdapter extends RecyclerView.Adapter<BaseViewHolder<DiaryStage>> {

    private Context context;
    private List<DiaryStage> list;



    public DiaryStageHorizontalAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list reference without requesting a redraw, so the caller or a later
     * setSelectPhaseId has to refresh the rows.
     */
    public void setList(List<DiaryStage> list) {
        this.list = list;
    }

    /**
     * Marks every stage whose id matches as selected and clears the others; for example, ids 5, 7
     * and 9 with phaseId 7 leave only the second stage selected.
     */
    public void setSelectPhaseId(long phaseId){
        if(CommonUtil.isCollectionEmpty(list)){
            return;
        }
        for(int i = 0; i < list.size(); i++){
            DiaryStage phase = list.get(i);
            if(phase.getId() == phaseId){
                phase.setSelect(true);
            }else if(phase.isSelect()){
                phase.setSelect(false);
            }
        }
        // A full redraw is needed because the stage that lost its selection can be on any row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<DiaryStage> onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.create_diary_phase_list_item, parent, false);
            return new PhaseViewHolder(view);
        }else  if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.create_diary_phase_header_view, parent, false);
            return new ExtraBaseViewHolder(view);
        }
        return new ExtraBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.empty_place_holder___cm, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<DiaryStage> holder, int position) {
        if (getItemViewType(position) == 0) {
            // Subtracting the header count maps the adapter position to a list index; with no
            // headers the two are equal.
            holder.setView(context, list.get(position - getHeaderCount()), position,
                    getItemViewType(position));
        }
    }

    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(list) + getHeaderCount();
    }

    private int getHeaderCount() {
        return 0;
    }

    class PhaseViewHolder extends BaseViewHolder<DiaryStage> {

        @BindView(R2.id.tv_phase_name)
        CheckBox tvPhaseName;

        PhaseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            tvPhaseName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HljViewTracker.fireViewClickEvent(view);
                    // The box is checked at once, and the rebind after setSelectPhaseId then sets
                    // it again from the stage's flag.
                    tvPhaseName.setChecked(true);
                    if(getItem() != null){
                        setSelectPhaseId(getItem().getId());
                    }
                }
            });
        }

        @Override
        protected void setViewData(
                Context mContext,
                DiaryStage model,
                int position,
                int viewType) {
            tvPhaseName.setText(model.getTitle());
            // Set on every bind because holders are reused and would otherwise keep the previous
            // stage's checked state.
            tvPhaseName.setChecked(model.isSelect());
        }
    }
}
