/*
 * Declares the ARouter provider that HotelEMUtil forwards to. Every method is keyed by merchant
 * id, and jump has a short form plus one carrying an extra object and hint text.
 */
package com.dratenia.hljcommonlibrary.modules.services

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.facade.template.IProvider

interface HotelEMService : IProvider {
    fun request(context: Context, merchantId: Long, lifecycle: Lifecycle)

    fun hasSupport(context: Context, merchantId: Long): Boolean

    fun jump(context: Context, merchantId: Long)
    fun jump(context: Context, extraObj: Any?, merchantId: Long, hints: String?)
}
