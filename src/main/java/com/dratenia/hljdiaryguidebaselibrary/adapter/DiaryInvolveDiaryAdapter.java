/*
 * Lists diary details in a RecyclerView, one InvolveDiaryItemViewHolder per row, with every row of
 * the same view type.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.InvolveDiaryItemViewHolder;

import java.util.List;

public class DiaryInvolveDiaryAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private List<DiaryDetail> diaryList;

    public DiaryInvolveDiaryAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Only swaps the list reference and sends no change notification, so the caller refreshes the
     * RecyclerView after setting it.
     */
    public void setDiaryList(List<DiaryDetail> diaryList) {
        this.diaryList = diaryList;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InvolveDiaryItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The row position is passed both as the position and as the type argument of setView.
        holder.setView(mContext, diaryList.get(position), position, position);
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(diaryList);
    }

}
