/*
 * Fills a merchant coupon message with its value, spending threshold, validity range and scope.
 * The base message binding runs first, and the coupon fields are set only when the message carries
 * coupon info.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;

public class ChatMerchantCouponViewHolder extends ChatMessageBaseViewHolder {

    @BindView(R2.id.tv_value)
    TextView tvValue;
    @BindView(R2.id.tv_money_sill)
    TextView tvMoneySill;
    @BindView(R2.id.tv_valid_date)
    TextView tvValidDate;
    @BindView(R2.id.tv_scope)
    TextView tvScope;

    public ChatMerchantCouponViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void setChatContent(NewWSChat newWSChat) {
        super.setChatContent(newWSChat);
        CouponInfo couponInfo = newWSChat.getCouponInfo();
        // Without coupon info, all four fields keep what a recycled view last showed.
        if (couponInfo == null) {
            return;
        }
        tvValue.setText(NumberFormatUtil.formatDouble2String(couponInfo.getValue()));
        double moneySill = couponInfo.getMoneySill();
        // A threshold of exactly 0 shows the no-threshold label. Otherwise the amount is inserted
        // into the usage template, so 200.0 is formatted and placed in the template.
        tvMoneySill.setText(moneySill == 0 ? "无门槛" : String.format("满%s使用",
                NumberFormatUtil.formatDouble2String(moneySill)));
        // Both dates use the yyyy.MM.dd pattern. Start and end must be non-null, or the call
        // fails.
        tvValidDate.setText(String.format("有效期 %s - %s",
                couponInfo.getValidStart()
                        .toString("yyyy.MM.dd"),
                couponInfo.getValidEnd()
                        .toString("yyyy.MM.dd")));
        tvScope.setText(couponInfo.getScopeStr());
    }
}
