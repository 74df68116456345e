/*
 * Shows a merchant's service guarantees: a refund row, a merchant promise row and a free row tied
 * to the active works count. On each bind, merchants without a bond signature get a hidden item
 * with zero height. For other merchants, each list of strings is joined into one line, with gaps
 * widened by measured text width. Each row is shown only when it has content, and a divider only
 * between two visible rows. Tapping the buy-at-ease area opens the guide page in the web screen,
 * except for shop type 3 or when no guide path is set.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.MerchantPrivilege;
import com.dratenia.hljcommonlibrary.utils.PaintUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStoryMerchant;

public class MerchantStoryDescServiceViewHolder extends BaseViewHolder<MerchantStoryMerchant> {

    @BindView(R2.id.service_merchant_promise)
    LinearLayout serverMerchantPromise;

    @BindView(R2.id.hotel_merchant_promise)
    LinearLayout hotelMerchantPromise;
    @BindView(R2.id.refund_bottom_line_layout)
    View refundBottomLineLayout;

    @BindView(R2.id.promise_bottom_line_layout)
    View promiseBottomLineLayout;

    @BindView(R2.id.hotel_free_bottom_line_layout)
    View hotelFreeBottomLineLayout;

    @BindView(R2.id.imgRefundHint)
    ImageView imgRefundHint;
    @BindView(R2.id.tv_refund)
    TextView tvRefund;
    @BindView(R2.id.refund_layout)
    RelativeLayout refundLayout;

    @BindView(R2.id.imgPromiseHint)
    ImageView imgPromiseHint;
    @BindView(R2.id.tv_promise)
    TextView tvPromise;
    @BindView(R2.id.promise_layout)
    RelativeLayout promiseLayout;

    @BindView(R2.id.imgFreeHint)
    ImageView imgFreeHint;
    @BindView(R2.id.free_layout)
    RelativeLayout freeLayout;
    @BindView(R2.id.ll_buy_at_ease)
    View llBuyAtEase;
    @BindView(R2.id.service_layout)
    LinearLayout serviceLayout;

    @BindView(R2.id.textView4)
    TextView textView4;

    @BindView(R2.id.service_content_layout)
    RelativeLayout serviceContentLayout;

    @BindView(R2.id.imgHotelFreeHint)
    ImageView imgHotelFreeHint;

    @BindView(R2.id.tv_hotel_free)
    TextView tvHotelFree;

    @BindView(R2.id.hotel_free_layout)
    RelativeLayout hotelFreeLayout;

    @BindView(R2.id.imgHotelPlatformGiftHint)
    ImageView imgHotelPlatformGiftHint;

    @BindView(R2.id.tv_hotel_platform_gift)
    TextView tvHotelPlatformGift;

    @BindView(R2.id.hotel_platform_gift_layout)
    RelativeLayout hotelPlatformGiftLayout;

    /**
     * Item view's context, kept for navigation in the click handler, which receives no context of
     * its own.
     */
    private Context mContext;

    public MerchantStoryDescServiceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    public MerchantStoryDescServiceViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_story_desc_service_item___mh, parent, false));
    }

    @Override
    protected void setViewData(
            Context mContext, MerchantStoryMerchant merchantStoryMerchant, int position,
            int viewType) {
        setMerchantServices(merchantStoryMerchant);
    }

    private void setMerchantServices(MerchantStoryMerchant merchantStoryMerchant) {
        // A missing merchant or privilege leaves every view as the previous bind left it.
        if (merchantStoryMerchant == null || merchantStoryMerchant.getPrivilege() == null) {
            return;
        }
        // Merchants without a bond signature get a zero-height, hidden item. Other merchants get
        // the height and visibility set back, so a reused holder shows again.
        if (!merchantStoryMerchant.isBondSign()) {
            itemView.getLayoutParams().height = 0;
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setVisibility(View.VISIBLE);
        // Here the service block is always shown and the hotel block always hidden, whatever the
        // shop type.
        serverMerchantPromise.setVisibility(View.VISIBLE);
        hotelMerchantPromise.setVisibility(View.GONE);
        MerchantPrivilege privilege = merchantStoryMerchant.getPrivilege();
        StringBuilder refundSb = new StringBuilder();
        if (privilege.getChargeBack() != null) {
            for (String service : privilege.getChargeBack()) {
                // Before every service after the first, spaces are added one at a time until the
                // width returned by PaintUtil reaches 24; if one space measures 7, that is 7, 14,
                // 21, 28, so four spaces.
                String s = "";
                if (refundSb.length() > 0) {
                    // pad with spaces until the separator is wide enough
                    while (PaintUtil.getTextViewWidth(tvRefund, s) < 24) {
                        s += " ";
                    }
                }
                refundSb.append(s);
                refundSb.append(service);
            }

        }
        StringBuilder promiseSb = new StringBuilder();
        if (privilege.getMerchantPromise() != null) {
            for (String service : privilege.getMerchantPromise()) {
                String s = "";
                if (promiseSb.length() > 0) {
                    while (PaintUtil.getTextViewWidth(tvPromise, s) < 24) {
                        s += " ";
                    }
                }
                promiseSb.append(s);
                promiseSb.append(service);
            }

        }

        // The whole block hides only when both lists gave no text and the active works count is
        // zero or less.
        if (refundSb.length() == 0 && promiseSb.length() == 0
                && merchantStoryMerchant.getActiveWorksPcount() <= 0) {
            serviceLayout.setVisibility(View.GONE);
        } else {
            // The buy-at-ease area starts hidden and comes back only for a non-empty refund or
            // promise row; the free row alone leaves it hidden.
            llBuyAtEase.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.VISIBLE);
            boolean hasShow = false;
            if (refundSb.length() > 0) {
                refundLayout.setVisibility(View.VISIBLE);
                tvRefund.setText(refundSb);
                hasShow = true;
                llBuyAtEase.setVisibility(View.VISIBLE);
            } else {
                refundLayout.setVisibility(View.GONE);
            }

            if (promiseSb.length() > 0) {
                promiseLayout.setVisibility(View.VISIBLE);
                tvPromise.setText(promiseSb);
                hasShow = true;
                llBuyAtEase.setVisibility(View.VISIBLE);
            } else {
                promiseLayout.setVisibility(View.GONE);
            }

            // The free row depends only on a positive active works count, so a count of 3 with
            // both lists empty shows just this row.
            freeLayout.setVisibility(merchantStoryMerchant.getActiveWorksPcount() > 0 ? View
                    .VISIBLE : View.GONE);

            // The refund divider is set only when promise text follows it.
            if (refundSb.length() > 0 && promiseSb.length() > 0) {
                refundBottomLineLayout.setVisibility(View.VISIBLE);
            } else {
                refundBottomLineLayout.setVisibility(View.GONE);
            }

            // Likewise, the promise divider is set only before the free row.
            if (promiseSb.length() > 0 && merchantStoryMerchant.getActiveWorksPcount() > 0) {
                promiseBottomLineLayout.setVisibility(View.VISIBLE);
            } else {
                promiseBottomLineLayout.setVisibility(View.GONE);
            }

            // With neither refund nor promise text, only the free row is visible and the content
            // area stops taking clicks.
            if (!hasShow) {
                serviceContentLayout.setClickable(false);
            } else {
                if (refundSb.length() > 0 && promiseSb.length() > 0) {
                    refundBottomLineLayout.setVisibility(View.VISIBLE);
                }
                if (promiseSb.length() > 0 && merchantStoryMerchant.getActiveWorksPcount() > 0) {
                    promiseBottomLineLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * ButterKnife wires this to clicks on the buy-at-ease area.
     */
    @OnClick(R2.id.ll_buy_at_ease)
    void onServiceContent() {
        MerchantStoryMerchant merchantStoryMerchant = getItem();
        if (merchantStoryMerchant == null || merchantStoryMerchant.getPrivilege() == null) {
            return;
        }
        MerchantPrivilege privilege = merchantStoryMerchant.getPrivilege();
        // Shop type 3 opens no guide page.
        if (merchantStoryMerchant.getShopType() == 3) {
            return;
        }
        String path = privilege.getGuidePath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Opens the web screen with the guide path as the "path" extra, using the context stored
        // in the constructor.
        ARouter.getInstance()
                .build("/web_lib/web_activity")
                .withString("path", path)
                .navigation(mContext);
    }
}
