/*
 * Fills WalletPaymentProgressActivity's cashFlowId from the intent's cash_flow_id long extra,
 * keeping the field's current value when the extra is missing.
 */
package com.dratenia.hljpaymentlibrary.views.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WalletPaymentProgressActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is any other type.
        val substitute: WalletPaymentProgressActivity = target as WalletPaymentProgressActivity
        substitute.cashFlowId =
            substitute.intent.getLongExtra("cash_flow_id", substitute.cashFlowId)
    }
}
