package com.dratenia.hljpaymentlibrary.models;

/**
 * Paying from the wallet balance; it can be chosen only when the balance covers the price.
 */
public class WalletPayment extends Payment {

    private double walletPrice;
    private boolean enable;

    public WalletPayment(String payAgent, double walletPrice, double price) {
        super(payAgent);
        this.walletPrice = walletPrice;
        this.enable = walletPrice >= price;
    }

    public double getWalletPrice() {
        return walletPrice;
    }

    public boolean isEnable() {
        return enable;
    }
}
