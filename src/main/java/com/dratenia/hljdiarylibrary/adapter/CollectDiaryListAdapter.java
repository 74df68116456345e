/*
 * Shows DiaryFollow entries from the adapter's own list, followed by an optional footer view after
 * the last entry. When there are no entries, getItemCount returns 0, so the footer is hidden as
 * well. setDiaryFollowList replaces the contents without notifying, so the caller must refresh the
 * view. addFollowList appends entries and reports the inserted range itself.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiarylibrary.adapter.viewholder.CollectDiaryViewHolder;
import com.dratenia.hljdiarylibrary.model.DiaryFollow;

import java.util.ArrayList;
import java.util.List;

public class CollectDiaryListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private List<DiaryFollow> diaryFollowList;

    private final int TYPE_DIARY = 10;//content
    private final int TYPE_FOOTER = 11;//底部视图


    public CollectDiaryListAdapter(Context mContext) {
        this.mContext = mContext;
        diaryFollowList = new ArrayList<>();
    }

    public void setDiaryFollowList(List<DiaryFollow> diaryFollowList) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not affect it; null simply empties it.
        this.diaryFollowList.clear();
        if (diaryFollowList != null) {
            this.diaryFollowList.addAll(diaryFollowList);
        }
    }

    public void addFollowList(List<DiaryFollow> diaryFollowList){
        if (!CommonUtil.isCollectionEmpty(diaryFollowList)) {
            int startPosition = this.diaryFollowList.size();
            // While the list was empty, the footer was not counted, so it appears together with
            // the first batch. Example: empty list plus footer, adding 5 entries notifies (0, 6);
            // with 4 entries already shown, it notifies (4, n) and the footer shifts down.
            int footerInserted = startPosition == 0 ? getFooterCount() : 0;
            this.diaryFollowList.addAll(diaryFollowList);
            this.notifyItemRangeInserted(startPosition, diaryFollowList.size() + footerInserted);
        }
    }
    private View footerView;
    public void setFooterView(View footerView){
        this.footerView = footerView;
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns TYPE_DIARY or TYPE_FOOTER, so both cases below are covered.
        BaseViewHolder holder=null;
        switch (viewType){
            case TYPE_DIARY:
                holder=new CollectDiaryViewHolder(parent);
                break;
            case TYPE_FOOTER:
                holder=new ExtraBaseViewHolder(footerView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        if(holder instanceof CollectDiaryViewHolder){
            // With no header, the position is used directly as the list index; the footer holder
            // is not a CollectDiaryViewHolder and is skipped.
            holder.setView(mContext,diaryFollowList.get(position),position,TYPE_DIARY);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final row can be the footer, and only when a footer view is set.
        if(position==getItemCount()-1&&getFooterCount()>0){
            return TYPE_FOOTER;
        }
        return TYPE_DIARY;
    }
    private int getFooterCount() {
        return footerView == null ? 0 : 1;
    }
    @Override
    public int getItemCount() {
        // Example: 3 entries with a footer gives 4 rows; 0 entries gives 0 rows, whether or not
        // there is a footer.
        return CommonUtil.getCollectionSize(diaryFollowList) > 0 ?
                CommonUtil.getCollectionSize(diaryFollowList) + getFooterCount() : 0;
    }
}
