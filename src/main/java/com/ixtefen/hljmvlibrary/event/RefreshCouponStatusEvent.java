/*
 * Event object holding a message string given at construction.
 */
package com.ixtefen.hljmvlibrary.event;

/**
 * 当前页面 因为优惠券状态发生改变 需要刷新重新加载
 */
public class RefreshCouponStatusEvent {

    private String msg;

    public RefreshCouponStatusEvent(String msg) {
        this.msg = msg;
    }

}
