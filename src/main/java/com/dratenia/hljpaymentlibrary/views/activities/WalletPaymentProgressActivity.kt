/*
 * Shows a wallet payment's status check: a countdown bar drives repeated status requests through
 * the view model, and replies switch the screen among three panels: checking, success and
 * overtime. The view model emits type 1 with the status. A success status stops the bar and shows
 * the success panel. If the countdown finishes first, the overtime panel is shown. Back is blocked
 * while checking; otherwise it reports the outcome to WalletPaymentCallbackHelper before closing.
 */
package com.dratenia.hljpaymentlibrary.views.activities

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.core.Emit
import com.dratenia.hljcorewraplibrary.mvvm.ext.inject
import com.dratenia.hljpaymentlibrary.R
import com.dratenia.hljpaymentlibrary.models.PaymentProgressStatus
import com.dratenia.hljpaymentlibrary.utils.WalletPaymentCallbackHelper
import com.dratenia.hljpaymentlibrary.views.widgets.WalletPaymentProgressBar

@Route(path = "/pay_lib/wallet_payment_progress_activity")
class WalletPaymentProgressActivity : BaseActivity<WalletPaymentProgressVm>() {

    // Filled from the "cash_flow_id" extra by the ARouter syringe
    @JvmField
    var cashFlowId = 0L

    override fun getLayoutId(): Int {
        return R.layout.activity_wallet_payment_progress___pay
    }

    /**
     * inject() runs first so that cashFlowId holds the intent's value, not the default 0, when it
     * is passed to setValue.
     */
    override fun getData(intent: Intent?) {
        inject()
        setValue("cash_flow_id" to cashFlowId)
    }

    override fun initView() {
        val checkingProgressBar: WalletPaymentProgressBar = findViewById(R.id.checkingProgressBar)
        with(checkingProgressBar) {
            onCountDownTick = {
                if (it <= 5000) {
                    viewModel.checkCashFlowStatus()
                }
            }
            // Time ran out without a success status, so polling stops and the overtime panel is
            // shown. The panels are the activity's (inside with, a bare findViewById is the bar's).
            onCountDownFinish = {
                onStop()
                val activity = this@WalletPaymentProgressActivity
                visible(activity.findViewById<LinearLayout>(R.id.llCheckOvertime))
                gone(
                    activity.findViewById<LinearLayout>(R.id.llChecking),
                    activity.findViewById<LinearLayout>(R.id.llCheckSuccess)
                )
            }
        }

        addClickView(findViewById<TextView>(R.id.tvBack), findViewById<TextView>(R.id.tvRetry))
    }

    override fun onReceiveEmit(emit: Emit) {
        // A value that is not an Int becomes 0, which is not SUCCESS, so nothing changes; emit
        // types other than 1 are ignored.
        with(emit.value as? Int ?: 0) {
            when (emit.type) {
                1 -> {
                    onCheckCashFlowStatusCallback(this)
                }
            }
        }
    }

    /**
     * Any status other than SUCCESS leaves the panels and countdown as they are, so a later tick
     * asks again.
     */
    private fun onCheckCashFlowStatusCallback(status: Int) {
        if (status == PaymentProgressStatus.SUCCESS) {
            findViewById<WalletPaymentProgressBar>(R.id.checkingProgressBar).onStop()
            visible(findViewById<LinearLayout>(R.id.llCheckSuccess))
            gone(
                findViewById<LinearLayout>(R.id.llChecking),
                findViewById<LinearLayout>(R.id.llCheckOvertime)
            )
        }
    }

    /**
     * The clicked view is matched by identity against fresh findViewById lookups.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<TextView>(R.id.tvBack) -> {
                onBackPressed()
            }

            findViewById<TextView>(R.id.tvRetry) -> {
                // Retry sends the same request with the modal progress shown.
                viewModel.checkCashFlowStatus(true)
            }
        }
    }

    /**
     * Back does nothing while the checking panel is visible. From the success panel it reports
     * completion, and from the overtime panel an error, and then it closes.
     */
    override fun onBackPressed() {
        when {
            findViewById<LinearLayout>(R.id.llChecking).visibility == View.VISIBLE -> {
                return
            }
            findViewById<LinearLayout>(R.id.llCheckSuccess).visibility == View.VISIBLE -> {
                WalletPaymentCallbackHelper.onComplete()
            }

            findViewById<LinearLayout>(R.id.llCheckOvertime).visibility == View.VISIBLE -> {
                WalletPaymentCallbackHelper.onError()
            }
        }
        // Reached after the success or overtime branch, and also when no panel is visible, in
        // which case no callback fires.
        super.onBackPressed()
    }
}
