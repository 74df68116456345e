/*
 * Shows the value of a merchant coupon group inside a chat message. It runs the base message
 * binding first and then fills in the formatted value.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.coupon.CouponGroup;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class ChatMerchantCouponGroupViewHolder extends ChatMessageBaseViewHolder {

    @BindView(R2.id.tv_value)
    TextView tvValue;

    public ChatMerchantCouponGroupViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void setChatContent(NewWSChat newWSChat) {
        super.setChatContent(newWSChat);
        CouponGroup couponGroup = newWSChat.getCouponGroup();
        // With no coupon group, the method returns early and tvValue keeps its previous text.
        if (couponGroup == null) {
            return;
        }
        // The double value is formatted to a string by the shared helper before it is shown.
        tvValue.setText(CommonUtil.formatDouble2String(couponGroup.getValue()));
    }
}
