/*
 * Fills a row that offers a merchant coupon for sending. setViewData writes the coupon's value,
 * spending threshold and validity range into views bound through BindView. It then applies one
 * fixed status label, background and red text color. trackerView returns itemView as the view the
 * tracker base class works with.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerMerchantCouponViewHolder;

public class SendMerchantCouponViewHolder extends TrackerMerchantCouponViewHolder {

    @BindView(R2.id.img_pk_tag)
    ImageView imgPkTag;
    @BindView(R2.id.coupon_layout)
    RelativeLayout couponLayout;
    @BindView(R2.id.tv_rmb)
    TextView tvRmb;
    @BindView(R2.id.tv_value)
    TextView tvValue;
    @BindView(R2.id.tv_money_sill)
    TextView tvMoneySill;
    @BindView(R2.id.tv_valid_date)
    TextView tvValidDate;
    @BindView(R2.id.tv_status)
    TextView tvStatus;


    protected SendMerchantCouponViewHolder() {
        super(null);
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(
            Context mContext, CouponInfo couponInfo, int position, int type) {
        // A null coupon leaves every view as it was, including text from an earlier call.
        if (couponInfo == null) {
            return;
        }
        imgPkTag.setVisibility(View.GONE);
        tvValue.setText(CommonUtil.formatDouble2String(couponInfo.getValue()));
        // A threshold of exactly 0 shows the no-threshold label; otherwise the amount, formatted
        // by CommonUtil, fills the %s of the spend-at-least template.
        tvMoneySill.setText(couponInfo.getMoneySill() == 0 ? "无门槛" : String.format("满%s可用", CommonUtil.formatDouble2String(couponInfo.getMoneySill())));
        // Both ends are formatted with the yyyy.MM.dd pattern and joined by " - " before being
        // placed after the validity label.
        tvValidDate.setText(String.format("有效期 %s", couponInfo.getValidStart()
                .toString("yyyy.MM.dd") + " - " + couponInfo.getValidEnd()
                .toString("yyyy.MM.dd")));
        // Status, background and color are constants here, so every coupon shows the same send-now
        // state whatever its type or position, and those two parameters go unused.
        String status = "立即发送";
        int bgRes = R.drawable.image_bg_coupon_receive_primary;
        int color = Color.parseColor("#f83244");
        tvStatus.setText(status);
        couponLayout.setBackgroundResource(bgRes);
        tvRmb.setTextColor(color);
        tvValue.setTextColor(color);
        tvMoneySill.setTextColor(color);
    }

}
