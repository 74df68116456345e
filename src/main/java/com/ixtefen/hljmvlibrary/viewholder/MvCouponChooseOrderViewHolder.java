/*
 * Binds one team entry of a preview coupon into a row showing its order string and title. Row
 * clicks are forwarded to an optional listener set through setOnItemClickListener.
 */
package com.ixtefen.hljmvlibrary.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.models.MvPreviewBean;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

public class MvCouponChooseOrderViewHolder
        extends BaseViewHolder<MvPreviewBean.PreviewCouponBean.TeamsBean> {
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.name_tv)
    TextView nameTv;
    private OnItemClickListener onItemClickListener;

    public MvCouponChooseOrderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext,
            final MvPreviewBean.PreviewCouponBean.TeamsBean item,
            final int position,
            int viewType) {
        // A null item leaves the row untouched, including any click listener from an earlier bind.
        if (item == null) {
            return;
        }
        // The listener captures the bound position and item, so each rebind replaces it. Clicks
        // are reported to the view tracker before the listener is called.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }
            }
        });
        if (!CommonUtil.isEmpty(item.getOrderString())) {
            titleTv.setText(item.getOrderString());
        }
        // An empty title falls back to a fixed label, so the name line is never blank.
        if (!CommonUtil.isEmpty(item.getTitle())) {
            nameTv.setText(item.getTitle());
        } else {
            nameTv.setText("制作券");
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
