/*
 * Lists works, choosing a single-image or a triple-image case holder for each by its media count,
 * with an optional footer view as the last row. The adapter owns its work list: setWorkList copies
 * items into it, addWorkList appends with range notifications, and getWorkList returns that same
 * list. The footer appears once setFooterView has been given a non-null view, and it always sits
 * at the last position.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.NewSingleImageCaseViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.NewTripleImageCaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SampleListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final int TYPE_FOOTER = 11;
    private final int TYPE_WORK_SINGLE = 12;
    private final int TYPE_WORK_TRIPLE = 13;

    private Context mContext;
    private List<Work> workList;
    private int type;
    private View footerView;

    private OnItemClickListener<Work> onItemClickListener;

    public SampleListAdapter(final Context context, final int type) {
        this.mContext = context;
        workList = new ArrayList<>();
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener<Work> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Copies the items into the owned list, so later changes to the caller's list do not reach the
     * adapter. A null or empty argument just clears the list.
     */
    public void setWorkList(List<Work> workList) {
        this.workList.clear();
        if (!CommonUtil.isCollectionEmpty(workList)) {
            this.workList.addAll(workList);
        }
        notifyDataSetChanged();
    }

    public void addWorkList(List<Work> workList) {
        if (!CommonUtil.isCollectionEmpty(workList)) {
            // New works are inserted just before the footer. For example, 10 works plus a footer
            // make 11 rows, so the start is 10; the new works take positions 10 onward and the
            // footer moves to the end.
            int startPosition = getItemCount() - getFooterCount();
            this.workList.addAll(workList);
            this.notifyItemRangeInserted(startPosition, workList.size());
            // Also rebinds the work row directly above the insertion point, if there is one.
            if (startPosition > 0) {
                this.notifyItemChanged(startPosition - 1);
            }
        }
    }

    /**
     * No change is notified here, even though the footer row count changes as soon as the view is
     * set.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                // The footer holder wraps the single stored view. TYPE_FOOTER is returned only for
                // the last position.
                baseViewHolder = new ExtraBaseViewHolder(footerView);
                break;
            case TYPE_WORK_SINGLE:
                baseViewHolder = new NewSingleImageCaseViewHolder(parent, null);
                break;
            case TYPE_WORK_TRIPLE:
                baseViewHolder = new NewTripleImageCaseViewHolder(parent, null);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_WORK_TRIPLE:
                NewTripleImageCaseViewHolder tripleImageCaseViewHolder = (NewTripleImageCaseViewHolder)
                        holder;
                tripleImageCaseViewHolder.setView(workList.get(position));
                break;
            case TYPE_WORK_SINGLE:
                NewSingleImageCaseViewHolder singleImageCaseViewHolder = (NewSingleImageCaseViewHolder) holder;
                singleImageCaseViewHolder.setView(workList.get(position));
                break;
        }
    }

    private int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    private int getWorkCount() {
        return CommonUtil.getCollectionSize(workList);
    }


    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1 && getFooterCount() > 0) {
            return TYPE_FOOTER;
        } else if (getWorkCount() > 0) {
            // Works with two or more media items use the triple holder, and works with zero or one
            // use the single holder. For example, 3 media items go triple and 1 goes single.
            return CommonUtil.getCollectionSize(workList.get(position)
                    .getMediaItems()) >= 2 ?
                    TYPE_WORK_TRIPLE : TYPE_WORK_SINGLE;
        }
        // Reached only when there are no works and this position is not the footer.
        return super.getItemViewType(position);
    }

    /**
     * Returns the live internal list itself, and changes made through it are not notified.
     */
    public List<Work> getWorkList() {
        return workList;
    }

    @Override
    public int getItemCount() {
        return getWorkCount() + getFooterCount();
    }
}
