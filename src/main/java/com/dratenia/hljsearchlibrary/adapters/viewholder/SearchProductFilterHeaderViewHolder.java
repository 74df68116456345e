/*
 * Draws a header toggle that filters products to those in promotions, where the Boolean item is
 * the current filter state. True shows white text on a filled primary background with the filtered
 * label; false shows primary text on an outlined background. A tap fires a tracking event and
 * reports the opposite state to OnProductHeadFilterListener.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.interf.OnProductHeadFilterListener;

public class SearchProductFilterHeaderViewHolder extends BaseViewHolder<Boolean> {

    @BindView(R2.id.title_tv)
    TextView tvTitle;
    /**
     * Read when the tap happens, so it may be set before or after binding. When it is null, a tap
     * only fires the tracking event.
     */
    private OnProductHeadFilterListener mOnProductHeadFilterListener;

    public void setOnProductHeadFilterListener(OnProductHeadFilterListener mOnProductHeadFilterListener) {
        this.mOnProductHeadFilterListener = mOnProductHeadFilterListener;
    }

    public SearchProductFilterHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_search_filter_head_layout___search, parent, false));
    }

    private SearchProductFilterHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, final Boolean data, int position, int viewType) {
        if (data) {
            tvTitle.setTextColor(mContext.getResources()
                    .getColor(R.color.colorWhite));
            tvTitle.setBackgroundResource(R.drawable.sp_r16_primary);
            tvTitle.setText("已筛选活动中的商品");
        } else {
            tvTitle.setTextColor(mContext.getResources()
                    .getColor(R.color.colorPrimary));
            tvTitle.setBackgroundResource(R.drawable.sp_r16_stroke_primary);
            tvTitle.setText("筛选活动中的商品");
        }
        // A new listener is set on each bind so it captures that bind's state.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (mOnProductHeadFilterListener != null) {
                    // Sends the requested new state; for example, tapping while filtered (true)
                    // sends false.
                    mOnProductHeadFilterListener.onHeadFilter(!data);
                }
            }
        });
    }
}
