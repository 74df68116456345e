/*
 * Shows a list of DiaryDetail entries in a RecyclerView, with an optional header view at position
 * 0 and an optional footer view after the last entry. The footer is counted only when the list is
 * non-empty, so an empty list shows at most the header. getItemCount, getItemViewType and getItem
 * all use the same header offset, which keeps adapter positions and list indices in step. View
 * type 1 is the header, 2 a diary row and 3 the footer.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonDiaryViewHolder;

import java.util.List;

public class AfterCreateDiaryAdapter extends RecyclerView
        .Adapter<BaseViewHolder> {
    private Context mContext;
    private View headerView, footerView;

    private List<DiaryDetail> list;

    public AfterCreateDiaryAdapter(Context mContext, List<DiaryDetail> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setHeaderView(View headerView) {

        this.headerView = headerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ExtraBaseViewHolder(headerView);
            case 2:
                return new CommonDiaryViewHolder(parent);
            case 3:

                return new ExtraBaseViewHolder(footerView);
            default:
                return new EmptyPlaceViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Only diary rows get data; the header and footer holders wrap views that are already
        // built, so they are not bound.
        int viewType = getItemViewType(position);
        if (viewType == 2) {
            holder.setView(mContext, getItem(position), position, viewType);
        }
    }

    private Object getItem(int position) {

        // Shifts past the header: with a header set, position 1 reads list index 0.
        return list.get(position - getHeaderCount());
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0 && null != headerView) {
            return 1;
        }

        // Uses the same test as getFooterCount. Example: a header, 3 entries and a footer give a
        // count of 5, so position 4 is the footer.
        if (position == getItemCount() - 1 && null != footerView && !CommonUtil
                .isCollectionEmpty(list)) {
            return 3;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(list) + getHeaderCount() + getFooterCount();
    }

    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public int getFooterCount() {
        // With a null or empty list, no footer row is counted even if a footer view is set.
        return footerView == null || CommonUtil.isCollectionEmpty(list) ? 0 : 1;
    }
}
