/*
 * Copies the is_show_custom extra from the launching intent into the activity's field when ARouter
 * injects it. It also looks up the serialization service, which this injection does not otherwise
 * use.
 */
package com.dratenia.hljnotelibrary.views.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChoosePostMerchantActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ChoosePostMerchantActivity
        // The field's current value is the default, so a missing extra leaves it unchanged.
        substitute.isShowCustom =
            substitute.intent.getBooleanExtra("is_show_custom", substitute.isShowCustom)
    }
}
