/*
 * Copies the launch intent's "ids" and "top_wedding" extras into a NewCaseDetailContainerActivity
 * when inject is called; topWedding keeps its current value if the extra is absent.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewCaseDetailContainerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java)
        val activity = `object` as NewCaseDetailContainerActivity
        // The cast throws if the "ids" extra is missing or is not a long array.
        activity.ids = activity.intent.getSerializableExtra("ids") as LongArray
        activity.topWedding = activity.intent.getBooleanExtra("top_wedding",
                activity.topWedding)
    }
}
