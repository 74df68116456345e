/*
 * Shows a chat message that holds a list of coupons as child views in a FlowLayout. It reuses
 * those children across binds and shows a hint when any coupon is used. On each bind, surplus
 * children are removed and missing ones are inflated. Each child keeps its CouponContentViewHolder
 * in its view tag, and a receive click is forwarded with the message and the coupon to the shared
 * chat click listener.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.coupon.CouponContentViewHolder;

import java.util.List;

public class ChatPrepareMarryCouponViewHolder extends ChatBaseViewHolder {

    @BindView(R2.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R2.id.tv_received_hint)
    TextView tvReceivedHint;

    /**
     * Takes an already inflated item view and binds flowLayout and tvReceivedHint.
     */
    public ChatPrepareMarryCouponViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void setChatContent(final NewWSChat item) {
        List<CouponInfo> couponInfos = item.getCouponInfos();
        // With no coupons the views from an earlier bind are cleared and the method returns
        // early.
        if (CommonUtil.isCollectionEmpty(couponInfos)) {
            flowLayout.removeAllViews();
            tvReceivedHint.setVisibility(View.GONE);
            return;
        }
        View itemView;
        // Trims the children so they match the coupon count. For example, 5 existing children and
        // 3 coupons gives removeViews(3, 2), which leaves 3 to reuse.
        int count = flowLayout.getChildCount();
        int newCount = couponInfos.size();
        if (count > newCount) {
            flowLayout.removeViews(newCount, count - newCount);
        }
        boolean hasReceivedCoupon = false;
        for (int index = 0; index < newCount; index++) {
            CouponInfo couponInfo;
            CouponContentViewHolder viewHolder;
            itemView = null;
            // An existing child at this index is reused. Past the old count a new one is inflated
            // into flowLayout, and since inflating with a root attaches the view and returns the
            // root, the new child is read back as the last child.
            if (count > index) {
                itemView = flowLayout.getChildAt(index);
            }
            if (itemView == null) {
                View.inflate(flowLayout.getContext(), R.layout.coupon_content_item___cv, flowLayout);
                itemView = flowLayout.getChildAt(flowLayout.getChildCount() - 1);
            }
            // The tag caches the coupon holder, so a reused child is not wrapped a second time.
            viewHolder = (CouponContentViewHolder) itemView.getTag();
            if (viewHolder == null) {
                viewHolder = new CouponContentViewHolder(itemView);
                itemView.setTag(viewHolder);
            }
            // The listener is set on every bind, so a reused view reports the current item.
            viewHolder.setOnReceiveCouponListener(new CouponContentViewHolder.OnReceiveCouponListener() {
                        @Override
                        public void onReceiveCoupon(CouponInfo couponInfo) {
                            if (onChatClickListener != null) {
                                onChatClickListener.onReceiveCoupon(item, couponInfo);
                            }
                        }
                    });
            couponInfo = couponInfos.get(index);
            // The flag stays true once set. For coupons [unused, used, unused] it becomes true at
            // index 1, so the hint is shown.
            if (hasReceivedCoupon || couponInfo.isUsed()) {
                hasReceivedCoupon = true;
            }
            // The index is passed along with the coupon to the child holder.
            viewHolder.setView(couponInfo, index);
        }
        // The hint is hidden again when no coupon in this message is used, which matters for
        // recycled views.
        tvReceivedHint.setVisibility(hasReceivedCoupon ? View.VISIBLE : View.GONE);

    }
}
