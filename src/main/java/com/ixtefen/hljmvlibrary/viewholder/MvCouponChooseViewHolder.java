/*
 * Binds a team entry as a selectable coupon row. The selection flag drives the check icon, the tip
 * visibility and the price color, while the price, saved amount and title fill the text. Row
 * clicks go to the listener set with setOnItemClickListener, along with the position and item from
 * the last bind.
 */
package com.ixtefen.hljmvlibrary.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.models.MvPreviewBean;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

public class MvCouponChooseViewHolder
        extends BaseViewHolder<MvPreviewBean.PreviewCouponBean.TeamsBean> {
    @BindView(R2.id.iv_select)
    ImageView selectIv;
    @BindView(R2.id.price_tv)
    TextView priceTv;
    @BindView(R2.id.left_price_tv)
    TextView leftPriceTv;
    @BindView(R2.id.desc_tv)
    TextView descTv;
    @BindView(R2.id.tip_iv)
    ImageView tipIv;

    private OnItemClickListener onItemClickListener;

    public MvCouponChooseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext,
            final MvPreviewBean.PreviewCouponBean.TeamsBean item,
            final int position,
            int viewType) {
        // Null items skip binding, leaving whatever a recycled row last showed.
        if (item == null) {
            return;
        }
        // Reset on every bind so the click reports this row's current position and item, after
        // first notifying the view tracker.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }
            }
        });
        // Both branches set all three views, so a recycled row never keeps the other state's look.
        if (item.isSelected()) {
            selectIv.setImageResource(R.mipmap.select_photo___mv);
            tipIv.setVisibility(View.VISIBLE);
            priceTv.setTextColor(mContext
                    .getResources()
                    .getColor(R.color.colorPrimary));
        } else {
            selectIv.setImageResource(R.drawable.mv_choose_icon_un_selected);
            tipIv.setVisibility(View.GONE);
            priceTv.setTextColor(mContext
                    .getResources()
                    .getColor(R.color.colorBlack));
        }
        // Amounts are formatted by CommonUtil.formatDouble2String and placed into string
        // resources, which supply the surrounding text.
        priceTv.setText(mContext.getString(R.string.wedding_mv_money,
                CommonUtil.formatDouble2String(item.getPrice())));
        leftPriceTv.setText(mContext.getString(R.string.wedding_mv_coupon_pay_left_price,
                CommonUtil.formatDouble2String(item.getSaveMoney())));

        // With no title the description is cleared, so a recycled row shows no earlier text.
        if (!CommonUtil.isEmpty(item.getTitle())) {
            descTv.setText(item.getTitle());
        } else {
            descTv.setText("");
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
