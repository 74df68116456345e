/*
 * Implements ARouter's ISyringe injector for ReportCaseActivity, copying the "caseId" and
 * "merchantId" long extras from the activity's intent into its fields. When an extra is absent,
 * the field keeps its current value.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.report

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReportCaseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the target is not a ReportCaseActivity.
        val substitute = target as ReportCaseActivity
        substitute.caseId = substitute.intent.getLongExtra("caseId", substitute.caseId)
        substitute.merchantId = substitute.intent.getLongExtra("merchantId", substitute.merchantId)
    }
}
