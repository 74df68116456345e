/*
 * Shows a coupon-group message as a card whose background and label depend on whether the group
 * was used. A tap on an unused group is reported to the chat click listener.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljchatlibrary.adapters.ChatAdapter;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.coupon.CouponGroup;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class ChatCustomerCouponGroupViewHolder extends ChatBaseViewHolder {
    @BindView(R2.id.coupon_group_layout)
    RelativeLayout couponGroupLayout;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_value)
    TextView tvValue;
    /**
     * Shadows the base field: the overriding setter below writes only here, so the inherited
     * onChatClickListener stays unset for this holder.
     */
    private ChatAdapter.OnChatClickListener onChatClickListener;

    public ChatCustomerCouponGroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void setChatContent(NewWSChat item) {
        CouponGroup couponGroup = item.getCouponGroup();
        if (couponGroup == null) {
            return;
        }
        // Used groups get the gray background and the claimed label; unused ones get the primary
        // background and the claim-now label.
        if (couponGroup.isUsed()) {
            couponGroupLayout.setBackgroundResource(R.drawable.image_bg_coupon_group_gray);
            tvStatus.setText("已领取");
        } else {
            couponGroupLayout.setBackgroundResource(R.drawable.image_bg_coupon_group_primary);
            tvStatus.setText("立即领取");
        }
        tvValue.setText(CommonUtil.formatDouble2String(couponGroup.getValue()));

    }

    @OnClick(R2.id.coupon_group_layout)
    void onCouponGroupClick() {
        NewWSChat chat = getChat();
        // Reads the chat bound at tap time; no bound chat, a missing or used group, or no listener
        // makes the tap do nothing.
        if (chat == null) {
            return;
        }
        CouponGroup couponGroup = chat.getCouponGroup();
        if (couponGroup != null && !couponGroup.isUsed() && onChatClickListener != null) {
            onChatClickListener.onReceiveCouponGroup(chat, couponGroup);
        }
    }
    @Override
    public void setOnChatClickListener(ChatAdapter.OnChatClickListener onChatClickListener) {
        this.onChatClickListener = onChatClickListener;
    }
}
