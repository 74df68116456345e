/*
 * Enumerates the actions offered on a service order, each bundling a display label, a text colour
 * resource id and a background drawable resource id for drawing it as a button. The values are
 * fixed when the constants are built and are only read back through the getters.
 */
package com.dratenia.hljcommonlibrary.models.orders;

import com.dratenia.hljcommonlibrary.R;

public enum ServiceOrderAction {

    /**
     * Two styles recur: colorWhite text on sl_r13_primary_2_dark for PAY, PAY_REST, REORDER,
     * CONFIRM_SERVICE and COMMENT, and colorBlack3 text on sp_r13_stroke_line2_solid_white for the
     * rest.
     */
    EDIT_SERVE_CUSTOMER("修改信息",R.color.colorBlack3,R.drawable.sp_r13_stroke_line2_solid_white),
    PAY("付款",R.color.colorWhite,R.drawable.sl_r13_primary_2_dark),
    PAY_REST("支付尾款",R.color.colorWhite,R.drawable.sl_r13_primary_2_dark),
    CANCEL_ORDER("取消订单",R.color.colorBlack3,R.drawable.sp_r13_stroke_line2_solid_white),
    DELETE_ORDER("删除订单",R.color.colorBlack3,R.drawable.sp_r13_stroke_line2_solid_white),
    REORDER("重新下单",R.color.colorWhite,R.drawable.sl_r13_primary_2_dark),
    APPLY_REFUND("申请退款",R.color.colorBlack3,R.drawable.sp_r13_stroke_line2_solid_white),
    CANCEL_REFUND("撤销退款申请",R.color.colorBlack3,R.drawable.sp_r13_stroke_line2_solid_white),
    CONFIRM_SERVICE("确认服务",R.color.colorWhite,R.drawable.sl_r13_primary_2_dark),
    DELAY_SERVICE("延长确认",R.color.colorBlack3,R.drawable.sp_r13_stroke_line2_solid_white),
    COMMENT("评价",R.color.colorWhite,R.drawable.sl_r13_primary_2_dark);

    private String text;
    private int textColor;
    private int backgroundRes;

    ServiceOrderAction(String text, int textColor, int backgroundRes) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundRes = backgroundRes;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }
}
