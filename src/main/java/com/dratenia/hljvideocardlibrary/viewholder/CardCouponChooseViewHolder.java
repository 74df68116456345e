/*
 * Binds one coupon team item into a selectable row that shows its price, the amount saved, a
 * description and a selected or unselected state. ButterKnife.bind in the constructor fills the
 * five view fields through the generated binding class. setViewData wires the tap handler and
 * paints every view from the item. The selected look comes only from teamsBean.isSelected(), so
 * selection is changed by updating the item and rebinding the row.
 */
package com.dratenia.hljvideocardlibrary.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtefen.hljmvlibrary.models.MvPreviewBean;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljvideocardlibrary.R;
import com.dratenia.hljvideocardlibrary.R2;

public class CardCouponChooseViewHolder extends BaseViewHolder<MvPreviewBean.PreviewCouponBean.TeamsBean> {

    @BindView(R2.id.price_tv)
    TextView priceTv;
    /**
     * Bound to cost_price_tv; setViewData fills it with the item's saved amount.
     */
    @BindView(R2.id.cost_price_tv)
    TextView leftPriceTv;
    @BindView(R2.id.desc_tv)
    TextView descTv;
    @BindView(R2.id.iv_select)
    ImageView selectIv;
    @BindView(R2.id.tip_iv)
    ImageView tipIv;
    private OnItemClickListener onItemClickListener;

    public CardCouponChooseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            final Context mContext,
            final MvPreviewBean.PreviewCouponBean.TeamsBean teamsBean,
            final int position,
            int viewType) {
        // A null item returns early, leaving all five views and the click handler from the
        // previous binding.
        if (teamsBean == null) {
            return;
        }
        // The listener field is read at tap time, so one set after binding still receives clicks.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, teamsBean);
                }
            }
        });
        // Both branches set the icon, the tip visibility and the price colour together, so a
        // recycled row never keeps another item's selection look.
        if (teamsBean.isSelected()) {
            selectIv.setImageResource(R.mipmap.select_photo___mv);
            tipIv.setVisibility(View.VISIBLE);
            priceTv.setTextColor(mContext.getResources()
                    .getColor(R.color.colorPrimary));
        } else {
            selectIv.setImageResource(R.drawable.mv_choose_icon_un_selected);
            tipIv.setVisibility(View.GONE);
            priceTv.setTextColor(mContext.getResources()
                    .getColor(R.color.colorBlack));
        }
        // The price is formatted by CommonUtil and inserted into the wedding_mv_money format
        // string.
        priceTv.setText(mContext.getString(R.string.wedding_mv_money,
                CommonUtil.formatDouble2String(teamsBean.getPrice())));
        // The saved amount, not an original price, goes into the
        // wedding_card_coupon_pay_left_price string.
        leftPriceTv.setText(mContext.getString(R.string.wedding_card_coupon_pay_left_price,
                CommonUtil.formatDouble2String(teamsBean.getSaveMoney())));
        // An empty title clears the description, so a recycled row does not show an earlier
        // item's text.
        if (!CommonUtil.isEmpty(teamsBean.getTitle())) {
            descTv.setText(teamsBean.getTitle());
        } else {
            descTv.setText("");
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
