/*
 * Event pairing a coupon orders bean with a title string, both fixed at construction; the bean is
 * returned as given, possibly null.
 */
package com.ixtefen.hljmvlibrary.event;

import com.ixtefen.hljmvlibrary.models.MvPreviewBean;

public class ChooseOrderCouponEvent {
    private MvPreviewBean.PreviewCouponBean.OrdersBean ordersBean;

    private String title;

    public ChooseOrderCouponEvent(MvPreviewBean.PreviewCouponBean.OrdersBean ordersBean,String title) {
        this.ordersBean = ordersBean;
        this.title = title;
    }

    public String getTitle() {
        // A null title reads as an empty string, so callers need no null check.
        return title==null?"":title;
    }

    public MvPreviewBean.PreviewCouponBean.OrdersBean getOrdersBean() {
        return ordersBean;
    }
}
