/*
 * Shows a coupon message by placing a shared coupon card and its holder from the common view
 * library inside couponContentLayout. The card's receive action is forwarded to the chat click
 * listener together with the bound chat.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljchatlibrary.adapters.ChatAdapter;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.coupon.CouponContentViewHolder;

public class ChatCustomerCouponViewHolder extends ChatBaseViewHolder {
    @BindView(R2.id.coupon_content_layout)
    RelativeLayout couponContentLayout;
    /**
     * Kept here rather than in the base field, because the setter below is overridden to write
     * this one.
     */
    private ChatAdapter.OnChatClickListener onChatClickListener;

    public ChatCustomerCouponViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void setChatContent(final NewWSChat item) {
        CouponInfo couponInfo = item.getCouponInfo();
        // A null coupon clears the previous item's content.
        if (couponInfo == null) {
            couponContentLayout.removeAllViews();
            return;
        }
        // The card is inflated only into an empty container, so a recycled holder reuses its card.
        // After a null coupon cleared it, the next bind inflates a fresh card and creates a new
        // inner holder.
        if (couponContentLayout.getChildCount() == 0) {
            View.inflate(couponContentLayout.getContext(),
                    R.layout.coupon_content_item___cv,
                    couponContentLayout);
        }
        // The last child is the card View.inflate just added or the one kept from an earlier bind.
        View view = couponContentLayout.getChildAt(couponContentLayout.getChildCount() - 1);
        CouponContentViewHolder holder = (CouponContentViewHolder) view.getTag();
        // The inner holder is cached in the view's tag, so it and its receive listener are created
        // only once per item view; the listener reports the chat bound now.
        if (holder == null) {
            holder = new CouponContentViewHolder(view);
            holder.setOnReceiveCouponListener(new CouponContentViewHolder.OnReceiveCouponListener() {
                @Override
                public void onReceiveCoupon(CouponInfo couponInfo) {
                    if (onChatClickListener != null) {
                        onChatClickListener.onReceiveCoupon(getChat(), couponInfo);
                    }
                }
            });
            view.setTag(holder);
        }
        holder.setView(couponInfo);
    }

    @Override
    public void setOnChatClickListener(ChatAdapter.OnChatClickListener onChatClickListener) {
        this.onChatClickListener = onChatClickListener;
    }
}
