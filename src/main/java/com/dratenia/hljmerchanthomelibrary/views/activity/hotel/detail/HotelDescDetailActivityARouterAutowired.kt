/*
 * Fills HotelDescDetailActivity.merchant from the "merchant" parcelable extra of that activity's
 * own intent when ARouter injects it. The target is cast without a check, so injecting into any
 * other type throws ClassCastException.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant

class `HotelDescDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java)
        val substitute = target as HotelDescDetailActivity
        substitute.merchant = substitute.intent.getParcelableExtra<HotelMerchant>("merchant")
    }
}
