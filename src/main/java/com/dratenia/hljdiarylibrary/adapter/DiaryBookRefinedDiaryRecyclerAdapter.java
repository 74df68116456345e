/*
 * Shows a flat RecyclerView list of diary details, creating a RefinedDiaryViewHolder for each row
 * with a shared click listener and binding each by position.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljdiarylibrary.adapter.viewholder.RefinedDiaryViewHolder;

import java.util.List;

public class DiaryBookRefinedDiaryRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder<DiaryDetail>> {

    private Context context;
    private OnItemClickListener<DiaryDetail> onItemClickListener;
    private List<DiaryDetail> diaries;

    public DiaryBookRefinedDiaryRecyclerAdapter(OnItemClickListener<DiaryDetail> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDiaries(List<DiaryDetail> diaries) {
        // The check is by reference: handing in the same list instance again, even after changing
        // its contents, skips notifyDataSetChanged, so a new list is needed to refresh.
        if(this.diaries != diaries) {
            this.diaries = diaries;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list, the state before setDiaries is first called, counts as zero items.
        return this.diaries == null ? 0 : this.diaries.size();
    }

    @Override
    public BaseViewHolder<DiaryDetail> onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        // Every row gets the same holder class, since getItemViewType is not overridden.
        return new RefinedDiaryViewHolder(parent, this.onItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<DiaryDetail> holder, int position) {
        holder.setView(context, this.diaries.get(position), position, 0);
    }
}
