/*
 * Keeps one process-wide listener for a wallet payment's outcome; whichever of onComplete or
 * onError fires first notifies it, then clears it so later calls do nothing.
 */
package com.dratenia.hljpaymentlibrary.utils

object WalletPaymentCallbackHelper {
    private var onWalletPayCallback: OnWalletPayCallback? = null

    /**
     * Replaces any earlier listener without notifying it; passing null removes it.
     */
    fun setOnWalletPayCallback(onWalletPayCallback: OnWalletPayCallback?) {
        this.onWalletPayCallback = onWalletPayCallback
    }

    fun onComplete() {
        this.onWalletPayCallback?.onComplete()
        this.onWalletPayCallback = null
    }

    fun onError() {
        this.onWalletPayCallback?.onError()
        this.onWalletPayCallback = null
    }

    interface OnWalletPayCallback {
        fun onComplete()
        fun onError()
    }
}
