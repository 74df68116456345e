/*
 * Exposes HotelEM through the HotelEMService interface as an ARouter service; every method
 * forwards to the HotelEM function of the same name.
 */
package com.dratenia.hljmerchanthomelibrary.modules

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hljcommonlibrary.modules.services.HotelEMService
import com.dratenia.hljmerchanthomelibrary.support.HotelEM

@Route(path = "/merchant_lib_service/hotel_em_service")
class HotelEMImpl : HotelEMService {
    override fun init(context: Context) {

    }

    override fun jump(context: Context, merchantId: Long) {
        HotelEM.jump(context, merchantId)
    }

    override fun jump(context: Context, extraObj: Any?, merchantId: Long, hints: String?) {
        HotelEM.jump(context, extraObj, merchantId, hints)
    }

    override fun hasSupport(context: Context, merchantId: Long): Boolean {
        return HotelEM.hasSupport(context, merchantId)
    }

    /**
     * Passes no listener, so the caller is not told when the lookup ends, and hasSupport for this
     * merchant returns false until it completes.
     */
    override fun request(context: Context, merchantId: Long, lifecycle: Lifecycle) {
        HotelEM.request(context, merchantId, lifecycle, null)
    }
}
