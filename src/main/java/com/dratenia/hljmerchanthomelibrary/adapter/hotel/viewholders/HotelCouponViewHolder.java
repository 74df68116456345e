/*
 * Fills one coupon row from a CouponInfo: the title, a value line with or without a spending
 * threshold, the validity period, the received and remaining counts, and an activation status with
 * its matching button caption. setViewData writes into the views held in the annotated fields, and
 * getValueStr builds the value text from the coupon's amount and threshold.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

import org.joda.time.DateTime;

public class HotelCouponViewHolder extends BaseViewHolder<CouponInfo> {


    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.top_line)
    View topLine;
    @BindView(R2.id.tv_value)
    TextView tvValue;
    @BindView(R2.id.tv_valid_date)
    TextView tvValidDate;
    @BindView(R2.id.tv_received)
    TextView tvReceived;
    @BindView(R2.id.tv_lave)
    TextView tvLave;
    @BindView(R2.id.bottom_line)
    View bottomLine;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.tv_activate)
    TextView tvActivate;

    protected HotelCouponViewHolder() {
        super(null);
    }

    @Override
    protected void setViewData(Context context, CouponInfo info, int position, int viewType) {
        // A null item leaves every view as it was, so a recycled row keeps the previous coupon's
        // text.
        if (info == null) {
            return;
        }

        tvTitle.setText(info.getHotelCouponTitle());
        tvValue.setText(getValueStr(info));
        // 有效期 1：有效时间 2：天数
        int validType = info.getValidType();
        DateTime validStart = info.getValidStart();
        DateTime validEnd = info.getValidEnd();
        // Any validType other than 1 or 2 leaves tvValidDate untouched, so it keeps whatever text
        // it held before.
        switch (validType) {
            case 1:
                // With type 1 both dates must be present; if either is missing, only the label
                // prefix is shown with no range.
                if (validStart != null && validEnd != null) {
                    tvValidDate.setText(String.format("有效期：%s - %s",
                            validStart.toString("yyyy.MM.dd"),
                            validEnd.toString("yyyy.MM.dd")));
                } else {
                    tvValidDate.setText("有效期：");
                }
                break;
            case 2:
                tvValidDate.setText(String.format("有效期：领取后%s天有效", info.getValidDay()));
                break;
        }
        int providedCount = info.getProvidedCount();
        tvReceived.setText(String.format("已领取：%s", providedCount));
        // Remaining is total minus received. For example, 50 issued and 42 received gives 8, which
        // is drawn in orange because it is at most 10. Zero or a negative remainder is also
        // orange.
        int lave = info.getTotalCount() - providedCount;
        tvLave.setText(String.format(" 剩余：%s", lave));
        tvLave.setTextColor(
                lave <= 10 ? Color.parseColor("#FF9037") : Color.parseColor("#666666"));
        // The hidden flag picks both the status label with its colour and the caption of the
        // activate button, so the two always change together.
        if (info.isHidden()) {
            tvStatus.setText("已激活");
            tvStatus.setTextColor(Color.parseColor("#80d089"));
            tvActivate.setText("停止发放");
        } else {
            tvStatus.setText("未激活");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvActivate.setText("激活");
        }
    }

    /**
     * Uses the threshold form when getMoneySill is above zero and the no-threshold form otherwise,
     * so a zero or negative threshold counts as none. Both amounts pass through
     * CommonUtil.formatDouble2String before formatting.
     */
    private String getValueStr(MerchantCoupon Hcoupon) {
        String valueStr;
        if(Hcoupon.getMoneySill() > 0){
            valueStr = String.format("¥%s (满¥%s使用)",
                    CommonUtil.formatDouble2String(Hcoupon.getValue()),CommonUtil.formatDouble2String(Hcoupon.getMoneySill()));

        }else{
            valueStr = String.format("¥%s(无门槛优惠券)",CommonUtil.formatDouble2String(Hcoupon.getValue()));
        }
        return valueStr;
    }


}
