/*
 * Draws a single coupon card: background, value, scope, spending threshold and receive status, all
 * derived from a MerchantCoupon. setViewData calls one protected setter per part, so a subclass
 * can override any part on its own. A tap logs a tracker click, then either shows a toast for a
 * coupon already received or reports the position and coupon to the OnReceiveCouponListener.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnReceiveCouponListener;

public class MerchantHomeCouponViewHolder extends BaseTrackerViewHolder<MerchantCoupon> {

    @BindView(R2.id.iv_coupon_bg)
    public ImageView ivCouponBg;
    @BindView(R2.id.tv_rmb)
    public TextView tvRmb;
    @BindView(R2.id.tv_value)
    public TextView tvValue;
    @BindView(R2.id.tv_scope)
    public TextView tvScope;
    @BindView(R2.id.tv_money_sill)
    public TextView tvMoneySill;
    @BindView(R2.id.tv_status)
    public TextView tvStatus;

    /**
     * Set through setFromWorkDetail. It must be set before binding, because setScopeView reads it
     * only while the view data is being set.
     */
    private boolean isFromWorkDetail;
    protected OnReceiveCouponListener onReceiveCouponListener;

    public MerchantHomeCouponViewHolder(
            ViewGroup parent,
            OnReceiveCouponListener onReceiveCouponListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_coupon___mh, parent, false));
        this.onReceiveCouponListener = onReceiveCouponListener;
    }

    /**
     * This constructor is protected, so subclasses can supply their own inflated view;
     * onReceiveCouponListener then stays null unless they assign it.
     */
    protected MerchantHomeCouponViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);

            MerchantCoupon coupon = getItem();
            if (coupon == null) {
                return;
            }
            // Received coupons stop at the toast, so the listener is called only for coupons not
            // yet received.
            if (coupon.isUsed()) {
                ToastUtil.showToast(getContext(), "已经领过啦~", Toast.LENGTH_SHORT);
                return;
            }
            if (onReceiveCouponListener != null) {
                onReceiveCouponListener.onReceiveCoupon(getItemPosition(), coupon);
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(
            Context mContext, MerchantCoupon coupon, int position, int subPosition) {
        // A null coupon leaves the card showing whatever it displayed before.
        if (coupon == null) {
            return;
        }
        setCouponBgView(coupon);
        setValueView(coupon);
        setScopeView(coupon);
        setMoneySillView(coupon);
        setStatusView(coupon);
    }

    /**
     * Each background comes from a theme attribute, with a mipmap fallback that getAttrResourceId
     * receives when the theme does not define that attribute.
     */
    protected void setCouponBgView(MerchantCoupon coupon) {
        if (coupon.isUsed()) {
            ivCouponBg.setImageResource(ThemeUtil.getAttrResourceId(getContext(),
                    R.attr.hljDrawableMerchantCouponSelected,
                    R.mipmap.icon_merchant_coupon_received___cm));
        } else {
            ivCouponBg.setImageResource(ThemeUtil.getAttrResourceId(getContext(),
                    R.attr.hljDrawableMerchantCouponUnSelected,
                    R.mipmap.icon_merchant_coupon_unreceived___cm));
        }

    }

    protected void setValueView(MerchantCoupon coupon) {
        tvValue.setText(NumberFormatUtil.formatDouble2String(coupon.getValue()));
    }

    protected void setScopeView(MerchantCoupon coupon) {
        // The set-meal scope text replaces the coupon's own scope string only when both conditions
        // hold.
        if (isFromWorkDetail && coupon.isScopeSetMeal()) {
            tvScope.setText("该套餐可用");
        } else {
            tvScope.setText(coupon.getScopeStr());
        }
    }

    protected void setMoneySillView(MerchantCoupon coupon) {
        // Only a threshold of exactly zero uses the no-threshold text. Any other value is
        // formatted into the minimum-spend template.
        if (coupon.getMoneySill() == 0d) {
            tvMoneySill.setText("无门槛");
        } else {
            tvMoneySill.setText(String.format("满%s可用",
                    NumberFormatUtil.formatDouble2String(coupon.getMoneySill())));
        }
    }

    protected void setStatusView(MerchantCoupon coupon) {
        // The line break splits each status label over two lines on the card.
        tvStatus.setText(coupon.isUsed() ? "已经\n领取" : "立即\n领取");
    }

    public void setFromWorkDetail(boolean fromWorkDetail) {
        isFromWorkDetail = fromWorkDetail;
    }

    /**
     * Identifies this card for the view tracker, together with trackerView, which returns the
     * whole item view.
     */
    @Override
    public String tagName() {
        return "coupon_item";
    }
}
