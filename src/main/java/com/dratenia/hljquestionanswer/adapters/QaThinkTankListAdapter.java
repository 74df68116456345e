/*
 * Shows ThinkTank entries as rows that carry an invitation listener, with an optional footer row
 * after them. setThinkTankList hands in the list and addThinkTankList appends pages to it. Unlike
 * the other adapters here, type 1 means the footer and type 2 means a row.
 */
package com.dratenia.hljquestionanswer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljquestionanswer.adapters.viewholder.QaThinkTankListViewHolder;
import com.dratenia.hljquestionanswer.models.ThinkTank;

import java.util.List;

public class QaThinkTankListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so addThinkTankList appends into that same list
     * object.
     */
    private List<ThinkTank> thinkTankList;
    private View footerView;
    private QaThinkTankListViewHolder.OnInvitationListener onInvitationListener;

    public QaThinkTankListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copied into each row holder only when it is created, so set it before the first layout.
     */
    public void setOnInvitationListener(QaThinkTankListViewHolder.OnInvitationListener onInvitationListener) {
        this.onInvitationListener = onInvitationListener;
    }

    public void setThinkTankList(List<ThinkTank> thinkTankList) {
        this.thinkTankList = thinkTankList;
        notifyDataSetChanged();
    }

    public void addThinkTankList(List<ThinkTank> thinkTanks) {
        if (!CommonUtil.isCollectionEmpty(thinkTanks)) {
            // New rows start before the footer, e.g. 4 entries plus a footer give start 4.
            int start = getItemCount() - getFooterViewCount();
            this.thinkTankList.addAll(thinkTanks);
            notifyItemRangeInserted(start, thinkTanks.size());
        }
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public int getFooterViewCount() {
        return footerView != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // getCollectionSize lets the count work before any list is set, which gives just the
        // footer row, if one is set.
        return getFooterViewCount() + CommonUtil.getCollectionSize(thinkTankList);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the last position only when one is set; every other position is a row.
        if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                return new ExtraBaseViewHolder(footerView);
            }
            case 2: {
                QaThinkTankListViewHolder viewHolder = new QaThinkTankListViewHolder(parent);
                viewHolder.setOnInvitationListener(onInvitationListener);
                return viewHolder;
            }
        }
        // getItemViewType only ever gives 1 or 2, so the adapter's own types never reach this
        // line.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only rows are bound; the footer view is shown as it was supplied.
        if (holder instanceof QaThinkTankListViewHolder) {
            holder.setView(context, thinkTankList.get(position), position, getItemViewType(position));

        }

    }
}
