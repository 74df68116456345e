/*
 * Shows one coupon as a card and sends taps on the whole row to one of two listeners. setViewData
 * colours the card gray when the coupon is marked used and in the accent colour otherwise, then
 * fills in the amount, spending threshold, validity range and scope. The click handler reads the
 * bound item at the moment of the tap. A missing or used coupon goes to the use-received listener,
 * and only after setUseRecivedCoupon(true). Any other coupon goes to the receive listener. Both
 * listeners and the flag are set after construction, so until then a tap is only tracked.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.coupon;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerMerchantCouponViewHolder;

public class CouponContentViewHolder extends TrackerMerchantCouponViewHolder {

    @BindView(R2.id.tv_rmb)
    public TextView tvRmb;
    @BindView(R2.id.tv_value)
    public TextView tvValue;
    @BindView(R2.id.tv_money_sill)
    public TextView tvMoneySill;
    @BindView(R2.id.tv_condition_of_get)
    public TextView tvConditionOfGet;
    @BindView(R2.id.tv_valid_date)
    public TextView tvValidDate;
    @BindView(R2.id.tv_scope)
    public TextView tvScope;
    @BindView(R2.id.tv_status)
    public TextView tvStatus;
    @BindView(R2.id.coupon_layout)
    public RelativeLayout couponLayout;
    @BindView(R2.id.img_tag)
    public ImageView imgTag;

    private OnReceiveCouponListener onReceiveCouponListener;
    private OnUseReceivedCouponListener onUseRecivedCouponListener;
    /**
     * Gate for the use-received listener. It is false by default, so taps on used coupons reach no
     * listener until a caller turns it on.
     */
    protected boolean useRecivedCoupon;

    public CouponContentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Set once for the holder's life. It calls getItem() when the tap happens instead of
        // keeping an item from construction time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking event fires before the null and used checks, so a tap is reported
                // even when no listener runs.
                HljViewTracker.fireViewClickEvent(v);
                CouponInfo couponInfo = getItem();
                if (couponInfo == null || couponInfo.isUsed()) {
                    if (onUseRecivedCouponListener != null && useRecivedCoupon) {
                        onUseRecivedCouponListener.onUseRecievedCoupon(getItem());
                    }
                    // Returning here keeps a used coupon away from the receive listener, whether
                    // or not the use-received listener ran.
                    return;
                }
                if (onReceiveCouponListener != null) {
                    onReceiveCouponListener.onReceiveCoupon(getItem());
                }

            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(
            Context mContext, CouponInfo item, int position, int viewType) {
        if (item == null) {
            return;
        }
        // Both branches set the same four views and the status text, so a recycled row does not
        // keep the previous coupon's colours.
        if (item.isUsed()) {
            couponLayout.setBackgroundResource(R.drawable.image_bg_coupon_receive_gray);
            imgTag.setImageResource(R.mipmap.icon_coupon_special_tag_gray_88_88);
            tvRmb.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray));
            tvConditionOfGet.setBackgroundResource(R.drawable.sp_r7_gray3);
            tvStatus.setText("已领取");
        } else {
            couponLayout.setBackgroundResource(R.drawable.image_bg_coupon_receive_primary);
            imgTag.setImageResource(R.mipmap.icon_coupon_special_tag_primary_88_88);
            tvRmb.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            tvConditionOfGet.setBackgroundResource(R.drawable.sp_r7_fe7e33);
            tvStatus.setText("立即领取");
        }
        // Reuses tvRmb's colour list after the branch, so the amount and threshold match the
        // symbol in gray or in accent.
        tvValue.setTextColor(tvRmb.getTextColors());
        tvMoneySill.setTextColor(tvRmb.getTextColors());
        // Only coupon type 2 shows the tag image. Any other value hides it with GONE, so it takes
        // up no space.
        imgTag.setVisibility(item.getCouponType() == 2 ? View.VISIBLE : View.GONE);
        tvValue.setText(CommonUtil.formatDouble2String(item.getValue()));
        // A threshold of exactly 0 gets the fixed no-threshold label. Any other value, for example
        // 200, is formatted by CommonUtil and put into the %s of the template.
        tvMoneySill.setText(item.getMoneySill() == 0 ? "无门槛"
                : String.format("满%s可用", CommonUtil.formatDouble2String(item.getMoneySill())));
        // The condition-of-get label is visible only when that value is 1.
        tvConditionOfGet.setVisibility(item.getConditionOfGet() == 1 ? View.VISIBLE : View.GONE);
        // Both validity bounds must be present. Each is printed with the pattern yyyy.MM.dd and
        // joined by a dash.
        tvValidDate.setText(String.format("有效期 %s - %s",
                item.getValidStart()
                        .toString("yyyy.MM.dd"),
                item.getValidEnd()
                        .toString("yyyy.MM.dd")));
        tvScope.setText(item.getScopeStr());
    }

    public void setOnReceiveCouponListener(
            CouponContentViewHolder.OnReceiveCouponListener onReceiveCouponListener) {
        this.onReceiveCouponListener = onReceiveCouponListener;
    }

    /**
     * Must be set to true before used or missing coupons can reach the use-received listener.
     */
    public void setUseRecivedCoupon(boolean useRecivedCoupon) {
        this.useRecivedCoupon = useRecivedCoupon;
    }

    public void setOnUseRecivedCouponListener(
            OnUseReceivedCouponListener onUseRecivedCouponListener) {
        this.onUseRecivedCouponListener = onUseRecivedCouponListener;
    }

    /**
     * Receives the tapped coupon when it is present and not used.
     */
    public interface OnReceiveCouponListener {
        void onReceiveCoupon(CouponInfo couponInfo);
    }

    /**
     * Called when the tapped coupon is used or missing and the flag is on, so the argument can be
     * null.
     */
    public interface OnUseReceivedCouponListener {
        void onUseRecievedCoupon(CouponInfo couponInfo);
    }
}
