/*
 * Shows one member-only merchant coupon as a card and reports taps on coupons not yet received.
 * Two text colours are resolved once from theme attributes with fallbacks, then setViewData sets
 * the background, value, threshold text, status label and an animated hint, each chosen by whether
 * the coupon is used. A tap fires a tracker click, shows a toast for a coupon already taken, and
 * otherwise passes the row position and coupon to OnReceiveCouponListener.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnReceiveCouponListener;

public class MerchantHomeVipCouponViewHolder extends BaseTrackerViewHolder<MerchantCoupon> {
    @BindView(R2.id.iv_coupon_bg)
    ImageView ivCouponBg;
    @BindView(R2.id.tv_value)
    TextView tvValue;
    @BindView(R2.id.tv_rmb)
    TextView tvRmb;
    @BindView(R2.id.tv_money_sill)
    TextView tvMoneySill;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.iv_coupon_gif)
    ImageView ivCouponGif;

    /**
     * Used for text on coupons not yet received; usedTextColors is for received ones.
     */
    private @ColorInt int defaultTextColors;
    private @ColorInt int usedTextColors;

    private OnReceiveCouponListener onReceiveCouponListener;

    public MerchantHomeVipCouponViewHolder(
            ViewGroup parent,
            OnReceiveCouponListener onReceiveCouponListener) {
        // Delegates to the private constructor, then stores the listener; the click handler reads
        // the field at tap time, so setting it after this() works.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_vip_coupon___mh, parent, false));
        this.onReceiveCouponListener = onReceiveCouponListener;
    }

    private MerchantHomeVipCouponViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Uses the theme attribute when defined, else the member colour resource.
        defaultTextColors = ThemeUtil.getAttrColor(getContext(),
                R.attr.hljMemberCouponColor,
                ContextCompat.getColor(getContext(), R.color.colorMember));
        usedTextColors = ThemeUtil.getAttrColor(getContext(),
                R.attr.hljColorBottomButton,
                ContextCompat.getColor(getContext(), R.color.colorWhite));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                // The item is read at tap time, so the tap always reflects the coupon bound last.
                MerchantCoupon data = getItem();
                if (data == null) {
                    return;
                }
                // A received coupon only shows a toast and never reaches the listener.
                if (data.isUsed()) {
                    ToastUtil.showToast(getContext(), "已经领过啦~", 0);
                    return;
                }
                if (onReceiveCouponListener != null) {
                    onReceiveCouponListener.onReceiveCoupon(getItemPosition(), data);
                }
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context context, MerchantCoupon data, int position, int totalCount) {
        // A null coupon leaves whatever the recycled row showed before.
        if (data == null) {
            return;
        }
        setCouponBgView(data);
        setValueView(data);
        setMoneySillView(data);
        setStatusView(data);
        setCouponGifView(data);
    }

    private void setCouponBgView(MerchantCoupon data) {
        if (data.isUsed()) {
            ivCouponBg.setImageResource(ThemeUtil.getAttrResourceId(getContext(),
                    R.attr.hljDrawableMerchantCouponSelected,
                    R.mipmap.icon_merchant_coupon_received___cm));
        } else {
            ivCouponBg.setImageResource(ThemeUtil.getAttrResourceId(getContext(),
                    R.attr.hljDrawableMerchantMemberCouponUnSelected,
                    R.mipmap.icon_member_coupon_unreceived___cm));
        }
    }

    private void setValueView(MerchantCoupon data) {
        tvValue.setText(NumberFormatUtil.formatDouble2String(data.getValue()));
        tvValue.setTextColor(data.isUsed() ? usedTextColors : defaultTextColors);
        // Copies the colour list just set on tvValue, so it must follow that call.
        tvRmb.setTextColor(tvValue.getTextColors());
    }

    private void setMoneySillView(MerchantCoupon data) {
        tvMoneySill.setText(getMoneySillStr(data));
        tvMoneySill.setTextColor(data.isUsed() ? usedTextColors : defaultTextColors);
    }

    /**
     * The "most saving" label takes priority; otherwise a zero sill gives the no-threshold label
     * and any other sill the "spend X to use" label, each with a trailing asterisk when property
     * names exist, e.g. a sill of 300 with property names gives 满, the formatted 300, 可用 and an
     * asterisk.
     */
    private String getMoneySillStr(MerchantCoupon data) {
        if (data.isShowMostSill()) {
            return "最多可省";
        }
        if (data.getMoneySill() == 0) {
            return String.format("无门槛%s", CommonUtil.isCollectionEmpty(data.getPropertyNames()) ? "" : "*");
        } else {
            return String.format("满%s可用%s",
                    NumberFormatUtil.formatDouble2String(data.getMoneySill()),
                    CommonUtil.isCollectionEmpty(data.getPropertyNames()) ? "" : "*");
        }
    }

    private void setStatusView(MerchantCoupon data) {
        // The newline splits each status label onto two lines.
        tvStatus.setText(data.isUsed() ? "已经\n领取" : "会员\n可领");
        tvStatus.setTextColor(data.isUsed() ? usedTextColors : defaultTextColors);
    }

    /**
     * The image's drawable must be an AnimationDrawable or the cast fails; it is stopped for
     * received coupons and started otherwise, so recycled rows do not keep an old animation state.
     */
    private void setCouponGifView(MerchantCoupon data) {
        if (data.isUsed()) {
            ivCouponGif.setVisibility(View.GONE);
            ((AnimationDrawable) ivCouponGif.getDrawable()).stop();
        } else {
            ivCouponGif.setVisibility(View.VISIBLE);
            ((AnimationDrawable) ivCouponGif.getDrawable()).start();
        }
    }

    @Override
    public String tagName() {
        return "coupon_item";
    }
}
