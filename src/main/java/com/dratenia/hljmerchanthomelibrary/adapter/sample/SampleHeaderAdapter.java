/*
 * Shows sample cards with one holder class. When there are two or more cards, a footer row is
 * added, drawn by the same holder with its visible flag on and a null item. Exactly one card gets
 * style 2; any other count gets style 1. Type and listener are passed into each holder at
 * creation, while style, footer visibility and cover height are set again on every bind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder.SampleHeaderViewHolder;

import java.util.List;

public class SampleHeaderAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private List<Work> sampleCardList;
    private int type;
    private OnItemClickListener<Work> onItemClickListener;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SampleHeaderViewHolder baseViewHolder = new SampleHeaderViewHolder(parent);
        baseViewHolder.setType(type);
        baseViewHolder.setOnItemClickListener(onItemClickListener);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        SampleHeaderViewHolder sampleHeaderViewHolder = (SampleHeaderViewHolder)holder;
        // The footer is the last row and exists only with two or more cards. For example, 3 cards
        // give 4 rows, and position 3 is the footer.
        boolean isVisible = position == getItemCount() - 1 && getFooterCount() > 0;
        sampleHeaderViewHolder.setVisible(isVisible);
        sampleHeaderViewHolder.setStyle(CommonUtil.getCollectionSize(sampleCardList) == 1 ? 2 : 1);
        // Style is set before setImgCoverHeight and setView on every bind.
        sampleHeaderViewHolder.setImgCoverHeight();
        sampleHeaderViewHolder.setView(mContext, isVisible ? null : sampleCardList.get(position),
                position, position);
    }

    private int getFooterCount() {
        // There is no footer for zero or one card.
        return CommonUtil.getCollectionSize(sampleCardList) <= 1 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // 0 cards give 0 rows, 1 card gives 1 row, and n ≥ 2 cards give n + 1 rows.
        return CommonUtil.isCollectionEmpty(sampleCardList) ? 0 : CommonUtil
                .getCollectionSize(sampleCardList) == 1 ? 1 : CommonUtil.getCollectionSize
                (sampleCardList) + getFooterCount();
    }
}
