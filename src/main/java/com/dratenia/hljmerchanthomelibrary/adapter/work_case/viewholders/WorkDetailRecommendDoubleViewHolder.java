/*
 * Shows recommended works side by side in a flow layout, one card per MerchantWork in the list.
 * setViewData reuses existing cards, drops extras and inflates missing ones. Each card keeps a
 * WorkDetailRecommendViewHolder in its tag, set up once with title size 14 and a tag name.
 * setBottom changes only the bottom padding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;

import java.util.List;

public class WorkDetailRecommendDoubleViewHolder extends BaseViewHolder<List<MerchantWork>> {
    @BindView(R2.id.fl_works)
    FlowLayout flWorks;

    public WorkDetailRecommendDoubleViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work_detail_recommend_double___mh, parent, false));
    }

    public WorkDetailRecommendDoubleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, List<MerchantWork> model, int position,
            int viewType) {
        if (model == null) {
            return;
        }
        // For example, 4 cards and a list of 2 remove cards 2 and 3, while 0 cards and 2 works
        // inflate both cards.
        int vCount = flWorks.getChildCount();
        int mCount = CommonUtil.getCollectionSize(model);
        if (vCount > mCount) {
            flWorks.removeViews(mCount, vCount - mCount);
        }
        for (int i = 0; i < mCount; i++) {
            View v = null;
            if (vCount > i) {
                v = flWorks.getChildAt(i);
            }
            if (v == null) {
                // The inflated card is attached to flWorks, so it is read back as the last child.
                View.inflate(mContext, R.layout.item_work_detail_recommend___mh, flWorks);
                v = flWorks.getChildAt(flWorks.getChildCount() - 1);
            }
            WorkDetailRecommendViewHolder vh = (WorkDetailRecommendViewHolder) v.getTag();
            if (vh == null) {
                vh = new WorkDetailRecommendViewHolder(v);
                // Title size and tag name are set only when a holder is created, so reused cards
                // keep them.
                vh.setTitleTextSize(14);
                vh.setTagName("shop_recommendation");
                v.setTag(vh);
            }
            // Each card gets position + i; for example, this row at position 6 binds its second
            // work with 7.
            vh.setView(model.get(i), position + i);
        }
    }

    public void setBottom(int bottom) {
        itemView.setPadding(itemView.getPaddingLeft(),
                itemView.getPaddingTop(),
                itemView.getPaddingRight(),
                bottom);
    }
}
