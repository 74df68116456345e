/*
 * Gives Java and Kotlin static wrappers over HotelEMService. Each method looks the service up
 * through ARouter on every call and forwards its arguments unchanged. Nothing is cached, and when
 * no service is found each call quietly does nothing.
 */
package com.dratenia.hljcommonlibrary.utils.hotel

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.hljcommonlibrary.modules.services.HotelEMService

object HotelEMUtil {
    /**
     * JvmStatic lets Java call HotelEMUtil.request directly instead of through INSTANCE.
     */
    @JvmStatic
    fun request(context: Context, merchantId: Long, lifecycle: Lifecycle) {
        val service = ARouter.getInstance()
            .navigation(HotelEMService::class.java)
        // If navigation yielded null, this safe call skips the request.
        service?.request(context, merchantId, lifecycle)
    }

    @JvmStatic
    fun hasSupport(context: Context, merchantId: Long): Boolean {
        val service = ARouter.getInstance()
            .navigation(HotelEMService::class.java)
        // Comparing with true turns a missing service (null) into false.
        return service?.hasSupport(context, merchantId) == true
    }

    @JvmStatic
    fun jump(context: Context, merchantId: Long) {
        val service = ARouter.getInstance()
            .navigation(HotelEMService::class.java)
        service?.jump(context, merchantId)
    }

    @JvmStatic
    fun jump(context: Context, extraObj: Any?, merchantId: Long, hints: String?) {
        val service = ARouter.getInstance()
            .navigation(HotelEMService::class.java)
        // Both extraObj and hints may be null and are forwarded as they are.
        service?.jump(context, extraObj, merchantId, hints)
    }

}
