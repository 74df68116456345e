/*
 * Requests the cash flow's status and emits it as event type 1, using the main-account endpoint
 * when the merchant user is a main account.
 */
package com.dratenia.hljpaymentlibrary.views.activities

import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.merchantUser
import com.dratenia.hljpaymentlibrary.api.PaymentServiceKt
import kotlinx.coroutines.Job

class WalletPaymentProgressVm : BaseVm() {
    private var cashFlowId = 0L
    private var checkJob: Job? = null
    private val retrofit by RetrofitDelegate<PaymentServiceKt>()

    fun checkCashFlowStatus(modalProgress: Boolean = false) {
        // Only one request runs at a time; a call made while one is active returns at once.
        if (checkJob?.isActive == true) return
        checkJob?.cancel()

        checkJob = requestMix({
            if (merchantUser?.isMainAccount == true) {
                retrofit.checkMainCashFlowStatus(cashFlowId)
            } else {
                retrofit.checkCashFlowStatus(cashFlowId)
            }
        }) {
            showModalProgress(modalProgress)
            loadingType = if (modalProgress) 1 else 0
            success {
                // A missing body or status is sent as 0, which the activity does not treat as
                // success.
                emit(1, it.data?.status ?: 0)
            }
        }
    }

    companion object
}
