/*
 * Holds the gift and welfare texts offered in a merchant chat and builds them into one styled
 * block for display. getPrivilegeText fills up to three builders (consult, shop and order), with
 * the order builder also taking the new-wedding discount line, then joins them in that order. Each
 * line is a label followed by its text, and only the label is colored. Missing labels fall back to
 * built-in defaults, which are written back into the fields.
 */
package com.dratenia.hljcommonlibrary.models.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class ChatPrivilege{
    @SerializedName(value = "consult_gift")
    private String consultGift;
    @SerializedName(value = "consult_gift_tip")
    private String consultGiftTip;
    @SerializedName(value = "shop_gift")
    private String shopGift;
    @SerializedName(value = "shop_gift_tip")
    private String shopGiftTip;
    @SerializedName(value = "order_gift")
    private String orderGift;
    @SerializedName(value = "order_gift_tip")
    private String orderGiftTip;
    @SerializedName(value = "new_wedding_discount_content")
    private String newWeddingDiscountContent;
    @SerializedName(value = "new_wedding_discount_content_tip")
    private String newWeddingDiscountContentTip;
    @SerializedName(value = "user_phone")
    private String userPhone;
    @SerializedName(value = "is_appointment")
    private boolean is_appointment;

    /**
     * transient, so Gson neither reads nor writes it. It holds -1 until setExpandStatus is called.
     */
    private transient int expandStatus = -1;// 是否处于展开状态;缓存值

    /**
     * A line appears only for a non-empty gift text, and a newline separates it from any earlier
     * line. If all four texts are empty, the result is an empty builder.
     */
    public SpannableStringBuilder getPrivilegeText(Context context) {
        SpannableStringBuilder consultSb = new SpannableStringBuilder();
        SpannableStringBuilder shopSb = new SpannableStringBuilder();
        SpannableStringBuilder orderSb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(consultGift)) {
            // The default label is stored back into consultGiftTip, so later calls reuse it.
            consultGiftTip = CommonUtil.isEmpty(consultGiftTip) ? "咨询礼：": consultGiftTip;
            // The tip is passed as an argument rather than as the format string, so a '%' in
            // server text is kept as it is.
            consultSb.append(String.format("%s%s", consultGiftTip,
                    consultGift));
            // Colors only the label. With the four-character default label, characters 0 up to 4
            // get colorBlack3 and the gift text keeps the default color.
            consultSb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                    R.color.colorBlack3)), 0, consultGiftTip.length(), Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (!TextUtils.isEmpty(shopGift)) {
            // The newline separating this line from the consult line goes on the end of consultSb,
            // and the shop text is joined after it.
            if (consultSb.length() > 0) {
                consultSb.append("\n");
            }
            shopGiftTip =CommonUtil.isEmpty(shopGiftTip) ? "到店礼：": shopGiftTip;
            shopSb.append(String.format("%s%s", shopGiftTip,
                    shopGift));
            shopSb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                    R.color.colorBlack3)), 0, shopGiftTip.length(), Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (!TextUtils.isEmpty(orderGift)) {
            // The separator is placed on shopSb so that, once the three builders are joined, it
            // falls between the earlier text and the order text.
            if (consultSb.length() > 0 || shopSb.length() > 0) {
                shopSb.append("\n");
            }
            orderGiftTip = CommonUtil.isEmpty(orderGiftTip) ? "订单礼：": orderGiftTip;
            orderSb.append(String.format("%s%s", orderGiftTip,
                    orderGift));
            orderSb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                    R.color.colorBlack3)), 0, orderGiftTip.length(), Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
        }

        if (!TextUtils.isEmpty(newWeddingDiscountContent)) {
            if (consultSb.length() > 0 || shopSb.length() > 0 || orderSb.length() > 0) {
                orderSb.append("\n");
            }
            // the tip is colored where it starts, after any order gift text
            int tipStart = orderSb.length();
            newWeddingDiscountContentTip = CommonUtil.isEmpty(newWeddingDiscountContentTip) ? "新人福利：": newWeddingDiscountContentTip;
            orderSb.append(String.format("%s%s", newWeddingDiscountContentTip,
                    newWeddingDiscountContent));
            orderSb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                    R.color.colorBlack3)), tipStart, tipStart + newWeddingDiscountContentTip.length(), Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Appending a Spanned builder copies its spans, shifted by the current length, so each
        // label keeps its color in the joined text.
        consultSb.append(shopSb)
                .append(orderSb);
        return consultSb;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public boolean isAppointment() {
        return is_appointment;
    }

    public void setAppointment(boolean appointment) {
        is_appointment = appointment;
    }

    public int getExpandStatus() {
        return expandStatus;
    }

    public void setExpandStatus(int expandStatus) {
        this.expandStatus = expandStatus;
    }
}
