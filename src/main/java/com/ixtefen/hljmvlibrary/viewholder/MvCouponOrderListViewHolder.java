/*
 * Binds an order entry of a preview coupon into a list row, styled by two flags, member and
 * usable. Member rows get a gold background when usable and a gray one otherwise. Usable rows show
 * the usable layout, and unusable ones show a note whose text depends on the type passed at
 * construction. Title, description and selection icon are set last.
 */
package com.ixtefen.hljmvlibrary.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.models.MvPreviewBean;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class MvCouponOrderListViewHolder
        extends BaseViewHolder<MvPreviewBean.PreviewCouponBean.OrdersBean> {

    @BindView(R2.id.select_iv)
    ImageView selectIv;
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.desc_tv)
    TextView descTv;
    @BindView(R2.id.price_tv)
    TextView priceTv;
    @BindView(R2.id.can_use_layout)
    LinearLayout canUseLayout;
    @BindView(R2.id.un_use_title_tv)
    TextView unUseTitleTv;
    @BindView(R2.id.un_use_desc_tv)
    TextView unUseDescTv;
    @BindView(R2.id.member_bg_iv)
    ImageView memberBgIv;
    /**
     * Set once by the creator: 0 picks one note for unusable rows, and any other value picks the
     * other.
     */
    private int type;

    /**
     * Inflates the row layout against the parent without attaching it, as a recycled list holder
     * requires.
     */
    public MvCouponOrderListViewHolder(ViewGroup parent, int type) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mv_pay_coupon_item_order_list_view_layout, parent, false), type);
    }

    public MvCouponOrderListViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext,
            MvPreviewBean.PreviewCouponBean.OrdersBean item,
            int position,
            int viewType) {
        // Nothing is reset for a null item.
        if (item == null) {
            return;
        }
        // 会员样式
        if (item.isMember()) {
            if (item.isCanUse()) {
                memberBgIv.setImageResource(R.drawable.mv_coupon_member_gold_bg_icon);
            } else {
                memberBgIv.setImageResource(R.drawable.mv_coupon_member_gray_bg_icon);
            }
            memberBgIv.setVisibility(View.VISIBLE);
        } else {
            memberBgIv.setVisibility(View.GONE);
        }

        //样式
        if (item.isMember() && item.isCanUse()) {
            titleTv.setTextColor(mContext.getResources().getColor(R.color.color_3B2907));
            descTv.setTextColor(mContext.getResources().getColor(R.color.color_BF975E));
        } else {
            titleTv.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            descTv.setTextColor(mContext.getResources().getColor(R.color.colorGray));
        }

        if (item.isCanUse()) {
            //可以使用
            canUseLayout.setVisibility(View.VISIBLE);
            unUseTitleTv.setVisibility(View.GONE);
            unUseDescTv.setVisibility(View.GONE);
        } else {
            //不可用
            canUseLayout.setVisibility(View.GONE);
            unUseDescTv.setVisibility(View.VISIBLE);
            unUseTitleTv.setVisibility(View.VISIBLE);

            // Only the description note varies with type; the unusable title keeps whatever text
            // the layout gives it.
            if (type == 0) {
                unUseDescTv.setText("仅用于视频请帖制作");
            } else {
                unUseDescTv.setText("仅用于婚礼MV制作");
            }
        }

        // Title and description are overwritten only when non-empty, so an empty value leaves the
        // previous text in place.
        if (!CommonUtil.isEmpty(item.getTitle())) {
            titleTv.setText(item.getTitle());
        }
        if (!CommonUtil.isEmpty(item.getDes())) {
            descTv.setText(item.getDes());
        }

        // Uses the same two selection images as the choose rows.
        if (item.isSelect()) {
            selectIv.setImageResource(R.mipmap.select_photo___mv);
        } else {
            selectIv.setImageResource(R.drawable.mv_choose_icon_un_selected);
        }
    }
}
