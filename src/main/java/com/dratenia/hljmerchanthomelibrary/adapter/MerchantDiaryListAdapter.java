/*
 * Lists merchant story diaries and, when a footer view has been set, adds it as one extra last
 * row. The adapter keeps its own list. setDiaryList replaces that list's contents and refreshes
 * everything, and addDiaryList appends and reports only the inserted range. getItemViewType picks
 * the footer only for the final position, so every other position indexes diaryDetailList
 * directly.
 */
package com.dratenia.hljmerchanthomelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantStorySmallDiaryViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStoryDiary;

import java.util.ArrayList;
import java.util.List;

public class MerchantDiaryListAdapter extends RecyclerView.Adapter<BaseViewHolder>{
    private List<MerchantStoryDiary> diaryDetailList;
    private Context mContext;
    private View footerView;

    /**
     * View-type ids: onCreateViewHolder builds a diary holder for 10 and wraps footerView for 11.
     */
    private final int TYPE_DIARY = 10;
    private final int TYPE_FOOTER = 11;

    public MerchantDiaryListAdapter(Context context) {
        mContext = context;
        diaryDetailList = new ArrayList<>();
    }

    public void setDiaryList(List<MerchantStoryDiary> diaries) {
        // Contents are copied into the adapter's own list, so later changes to the caller's list
        // are not seen.
        diaryDetailList.clear();
        if (!CommonUtil.isCollectionEmpty(diaries)) {
            diaryDetailList.addAll(diaries);
        }
        notifyDataSetChanged();
    }

    public void addDiaryList(List<MerchantStoryDiary> diaries) {
        if (!CommonUtil.isCollectionEmpty(diaries)) {
            // The insert position is the old diary count, just before the footer. With 5 diaries
            // and a footer the count is 6, so 3 new diaries are reported at positions 5 to 7 and
            // the footer moves to 8.
            int changeStart = getItemCount() - getFooterCount();
            diaryDetailList.addAll(diaries);
            notifyItemRangeInserted(changeStart, diaries.size());
        }
    }

    public void setFooterView(View footerView) {
        // No change is notified here; getItemCount and getItemViewType read the footer on the next
        // layout.
        this.footerView = footerView;
    }

    private int getDiaryCount() {
        return CommonUtil.getCollectionSize(diaryDetailList);
    }

    private int getFooterCount() {
        return footerView == null ? 0 : 1;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DIARY:
                return new MerchantStorySmallDiaryViewHolder(parent);
            case TYPE_FOOTER:
                return new ExtraBaseViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Footer rows need no binding because their holder only wraps footerView.
        if (type == TYPE_DIARY) {
            holder.setView(mContext, diaryDetailList.get(position), position, type);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1 && getFooterCount() > 0) {
            return TYPE_FOOTER;
        } else {
            return TYPE_DIARY;
        }
    }

    @Override
    public int getItemCount() {
        return getDiaryCount() + getFooterCount();
    }
}
