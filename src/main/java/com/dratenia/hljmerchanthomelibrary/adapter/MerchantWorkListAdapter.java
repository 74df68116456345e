/*
 * Shows a list of works followed by at most one optional footer view, which is always the last
 * item. The work holders receive the tag name, CPM source and click listener only when they are
 * created, so those setters must be called before the list first lays out. Holders created earlier
 * keep the old values. setWorks replaces the list and redraws everything, while addWorks appends
 * to that same list and only notifies the inserted range.
 */
package com.dratenia.hljmerchanthomelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomeWorkListViewHolder;

import java.util.List;

public class MerchantWorkListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<Work> works;

    private String tagName;
    private String cpmSource;
    private OnItemClickListener<Work> onItemClickListener;
    private View footerView;

    public MerchantWorkListAdapter(Context context) {this.context = context;}

    public void setWorks(List<Work> works) {
        this.works = works;
        notifyDataSetChanged();
    }

    public void addWorks(List<Work> works) {
        if (!CommonUtil.isCollectionEmpty(works)) {
            // The first new item goes right before the footer. For example, 5 works plus a footer
            // gives 6 items, so index is 5. setWorks must have supplied a non-null list that can
            // grow, because addAll writes into it.
            int index = getItemCount() - getFooterViewCount();
            this.works.addAll(works);
            notifyItemRangeInserted(index, works.size());
            // Rebinds the item that was last before the append: with index 5 that is item 4. When
            // the list was empty (index 0) there is no such item.
            if (index > 0) {
                notifyItemChanged(index - 1);
            }
        }
    }

    /**
     * The footer counts as one extra item whenever it is set. There is no notify call, so a footer
     * change shows on the next layout or data notification.
     */
    public int getFooterViewCount() {
        return footerView == null ? 0 : 1;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    public void setOnItemClickListener(OnItemClickListener<Work> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return getFooterViewCount() + CommonUtil.getCollectionSize(works);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is only ever the last position, and only while a footer exists. Every other
        // position is a work row of type 0.
        if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Any type other than 1 creates a work holder. The listener and strings are copied in here
        // at creation time.
        if (i != 1) {
            MerchantHomeWorkListViewHolder viewHolder = new MerchantHomeWorkListViewHolder(parent);
            viewHolder.setTagName(tagName);
            viewHolder.setCpmSource(cpmSource);
            viewHolder.setOnItemClickListener(onItemClickListener);
            return viewHolder;
        }
        // Every footer holder wraps the same footer View instance.
        return new ExtraBaseViewHolder(footerView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The footer holder is never bound. Work positions map straight onto indexes in works
        // because the footer comes after all of them.
        if (type == 0 && holder instanceof MerchantHomeWorkListViewHolder) {
            MerchantHomeWorkListViewHolder viewHolder = (MerchantHomeWorkListViewHolder) holder;
            final Work work = works.get(position);
            Merchant merchant = work.getMerchant();
            int style = 0;
            // non-franchisee merchants get a style chosen by the work's property
            if (merchant != null && !merchant.isFranchisee()) {
                // For example, property 2 gives style 1, property 12 gives style 2, and property 6
                // or any other value stays at 0. A null merchant or a franchisee also stays at 0.
                if (work.getPropertyId() == 2L) {
                    style = 1;
                } else if (work.getPropertyId() == 6L) {
                    style = 0;
                } else if (work.getPropertyId() == 12L) {
                    style = 2;
                }
            }
            viewHolder.initStyle(style);
            // Style is applied before setView so the data is drawn with the chosen layout; type is
            // always 0 here.
            viewHolder.setView(context, work, position, type);
        }
    }
}
