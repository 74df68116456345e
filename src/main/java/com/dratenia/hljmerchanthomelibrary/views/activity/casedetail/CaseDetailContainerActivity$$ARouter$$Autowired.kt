/*
 * Fills CaseDetailContainerActivity's id from the "id" long extra of its launching intent. When
 * the extra is absent, the field keeps its current value.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.casedetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CaseDetailContainerActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is handed any other object.
        val substitute = `object` as CaseDetailContainerActivity
        substitute.id = substitute.intent.getLongExtra("id", substitute.id)
    }
}
