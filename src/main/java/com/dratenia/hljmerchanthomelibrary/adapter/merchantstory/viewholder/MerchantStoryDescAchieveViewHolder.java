/*
 * Shows a list of Poster achievements inside one list row by filling a container with child rows.
 * setViewData trims surplus children, reuses existing children by index and inflates new ones only
 * when needed. It keeps each child's MerchantStoryAchievementViewHolder in that child's view tag,
 * so rebinding does not recreate holders.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantStoryAchievementViewHolder;

import java.util.List;

public class MerchantStoryDescAchieveViewHolder extends BaseViewHolder<List<Poster>>{

    @BindView(R2.id.merchant_achievement_list_layout)
    LinearLayout merchantAchievementListLayout;

    public MerchantStoryDescAchieveViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public MerchantStoryDescAchieveViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.story_desc_achieve_item___mh, parent, false));
    }

    @Override
    protected void setViewData(Context mContext, List<Poster> model, int position, int viewType) {
        if (CommonUtil.isCollectionEmpty(model)) {
            return;
        }
        // Trims children beyond the list size so rows from an earlier, longer bind do not remain;
        // e.g. 5 children and 3 posters removes 2 views starting at index 3.
        int childCount = merchantAchievementListLayout.getChildCount();
        int collectionSize = CommonUtil.getCollectionSize(model);
        if (childCount > collectionSize) {
            merchantAchievementListLayout.removeViews(collectionSize,
                    childCount - collectionSize);
        }
        for (int i = 0; i < collectionSize; i++) {
            Poster poster = model.get(i);
            View itemView = null;
            if (childCount > i) {
                itemView = merchantAchievementListLayout.getChildAt(i);
            }
            if (itemView == null) {
                // Inflating with the container as root attaches the new row and returns the
                // container, so the new child is read back as the last child; e.g. with 2 children
                // and 4 posters, indexes 2 and 3 are inflated here.
                View.inflate(mContext,
                        R.layout.merchant_story_achievement_list_item___mh,
                        merchantAchievementListLayout);
                itemView = merchantAchievementListLayout.getChildAt(
                        merchantAchievementListLayout.getChildCount() - 1);
            }
            // The holder is cached in the tag on first use, so a reused child keeps the same
            // holder across binds.
            MerchantStoryAchievementViewHolder viewHolder = (MerchantStoryAchievementViewHolder) itemView
                    .getTag();
            if (viewHolder == null) {
                viewHolder = new MerchantStoryAchievementViewHolder(itemView);
                itemView.setTag(viewHolder);
            }
            viewHolder.setShowBottomLineView(false);
            viewHolder.setView(mContext, poster, i, 0);
        }

    }
}
