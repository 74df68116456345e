/*
 * ARouter injector for MerchantWeddingMvListVideoActivity. inject casts its target to that
 * activity and copies the AROUTER_ARG_MV_INDEX extra into currentIndex. If the extra is absent,
 * the field keeps its current value.
 */
package com.ixtefen.hljmvlibrary.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MerchantWeddingMvListVideoActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService:SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (`object` as MerchantWeddingMvListVideoActivity).let {
            it.currentIndex = it.intent.getIntExtra(MerchantWeddingMvListVideoActivity.AROUTER_ARG_MV_INDEX,it.currentIndex)
        }
    }
}
