package com.dratenia.hljpaymentlibrary.models;

/**
 * One pay channel offered on the pay screen, named by its agent ("alipay", "weixin", "unionpay_yun",
 * "huawei_pay", "cmbpay", "credit_alipay"); selected is local UI state.
 */
public class Payment {

    private String payAgent;
    private boolean selected;

    public Payment(String payAgent) {
        this.payAgent = payAgent;
    }

    public String getPayAgent() {
        return payAgent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
