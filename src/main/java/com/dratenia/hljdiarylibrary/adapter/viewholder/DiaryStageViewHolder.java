/*
 * Shows diary stages as a horizontal list and brings the selected stage into view. The constructor
 * hands one list to DiaryStageHorizontalAdapter. setViewData refills that same list in place,
 * notifies the adapter, and then scrolls to the first stage marked as selected.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryStage;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.adapter.DiaryStageHorizontalAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiaryStageViewHolder extends BaseViewHolder<List<DiaryStage>> {
    /**
     * The same list object that is handed to the adapter in the constructor. It is never replaced,
     * only cleared and refilled.
     */
    private List<DiaryStage> diaryStages;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    private DiaryStageHorizontalAdapter adapter;

    public DiaryStageViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .create_diary_phase_horizontal_layout, parent, false));
    }

    public DiaryStageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView
                .getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        diaryStages = new ArrayList<>();
        adapter = new DiaryStageHorizontalAdapter(itemView
                .getContext());
        adapter.setList(diaryStages);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setViewData(Context mContext, List<DiaryStage> model, int position, int
            viewType) {
        // model must not be null, because addAll would throw NullPointerException.
        diaryStages.clear();
        diaryStages.addAll(model);
        adapter.notifyDataSetChanged();

        // The first selected stage wins. With stages [a, b selected, c] the index is 1 and the
        // list scrolls there. A selection at index 0, or no selection, leaves the scroll position
        // unchanged.
        int selectedIndex = 0;
        for (int i = 0; i < diaryStages.size(); i++) {
            if (diaryStages.get(i).isSelect()) {
                selectedIndex = i;
                break;
            }
        }
        if(selectedIndex>0){
            recyclerView.scrollToPosition(selectedIndex);
        }
    }
}
