/*
 * Lays out merchant works two per row in a RecyclerView, with an optional footer view as the last
 * row. The row count is half the work count rounded up, plus one when a footer is set, so 5 works
 * and a footer give 4 rows. setWorks replaces the list, and addWorks appends and refreshes only
 * the rows it changed. Binding turns a row position into the pair of works starting at index
 * position*2. The select flag from setSelect is read only when a work row holder is created.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.IndividualMerchantWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人版商家首页作品列表 带选择功能
 */

public class IndividualMerchantWorksAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<MerchantWork> works;
    private Context context;
    private View footerView;
    private boolean isSelect;

    public IndividualMerchantWorksAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setWorks(List<MerchantWork> works) {
        this.works = works;
        notifyDataSetChanged();
    }

    public void addWorks(List<MerchantWork> list) {
        if (CommonUtil.isCollectionEmpty(list)) {
            return;
        }
        // Work rows before the append, with the footer left out.
        int itemCount = getItemCount() - getFooterViewCount();
        boolean halfRow = works.size() % 2 == 1;
        works.addAll(list);
        // A half-filled last row takes the first new work, so it is refreshed; after 3 works plus
        // 3 more, row 1 changes and rows grow from 2 to 3. This throws if setWorks was never called.
        if (halfRow) {
            notifyItemChanged(itemCount - 1);
        }
        // Inserted rows are the rows after the append minus the rows before; 3 works plus 3 gives
        // 3 minus 2, one row inserted at index 2, above the footer.
        notifyItemRangeInserted(itemCount, getItemCount() - getFooterViewCount() - itemCount);
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getFooterViewCount() {
        return footerView != null ? 1 : 0;
    }

    public void setFooterView(View view) {
        this.footerView = view;
    }

    @Override
    public int getItemCount() {
        // Adding 1 before halving rounds up, so 5 works take 3 rows.
        return (CommonUtil.getCollectionSize(works) + 1) / 2 + getFooterViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer, when set, is always the last position; every other row is a pair of works.
        if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(
            @NonNull ViewGroup viewGroup, int i) {
        switch (i) {
            case 1:
                return new IndividualMerchantWorkViewHolder(viewGroup, isSelect);
            case 2:
                return new ExtraBaseViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
        // The footer holder is not bound here; its view is shown as it was passed to
        // setFooterView.
        if (baseViewHolder instanceof IndividualMerchantWorkViewHolder) {
            // Row 2 starts at work 4. The second work is added only if it exists, so with 5 works
            // the last row holds only work 4. The first row also gets a 12dp top offset.
            int index = position * 2;
            List<MerchantWork> list = new ArrayList<>();
            list.add(works.get(index));
            if (index + 1 < works.size()) {
                list.add(works.get(index + 1));
            }
            ((IndividualMerchantWorkViewHolder) baseViewHolder).setView(list, index);
            ((IndividualMerchantWorkViewHolder) baseViewHolder).setTop(
                    position == 0 ? CommonUtil.dp2px(getContext(), 12) : 0);
        }
    }
}
