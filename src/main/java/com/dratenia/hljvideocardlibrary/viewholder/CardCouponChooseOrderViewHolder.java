/*
 * Binds one coupon team item into a list row that shows its order text and title, and reports taps
 * on the row. The constructor runs ButterKnife.bind, which fills titleTv and nameTv through the
 * generated binding class. setViewData then attaches a click handler and sets the texts. A
 * listener supplied through setOnItemClickListener is read when the tap happens, so it can be set
 * before or after binding.
 */
package com.dratenia.hljvideocardlibrary.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtefen.hljmvlibrary.models.MvPreviewBean;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljvideocardlibrary.R2;

public class CardCouponChooseOrderViewHolder extends BaseViewHolder<MvPreviewBean.PreviewCouponBean.TeamsBean> {
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.name_tv)
    TextView nameTv;
    private OnItemClickListener onItemClickListener;

    public CardCouponChooseOrderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            final Context mContext,
            final MvPreviewBean.PreviewCouponBean.TeamsBean teamsBean,
            final int position,
            int viewType) {
        // A null item returns at once, so the row keeps the texts and click handler from its
        // previous binding.
        if (teamsBean == null) {
            return;
        }
        // A fresh handler each bind captures this position and item, so a tap reports the data
        // last bound to the row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, teamsBean);
                }
            }
        });
        // When the order text is empty, titleTv is left as it was.
        if (!CommonUtil.isEmpty(teamsBean.getOrderString())) {
            titleTv.setText(teamsBean.getOrderString());
        }
        if (!CommonUtil.isEmpty(teamsBean.getTitle())) {
            nameTv.setText(teamsBean.getTitle());
        } else {
            // A missing title falls back to a fixed label instead of leaving the view blank.
            nameTv.setText("制作券");
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
