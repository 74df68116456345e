package com.dratenia.hljmerchanthomelibrary.views.activity.casedetail

import com.dratenia.hljcorewraplibrary.mvvm.net.RetrofitManger

/**
 * Makes the Retrofit services of the case screens' view models on the app's one Retrofit
 * (RetrofitManger), so they reach the hosts the app is set to.
 */
class ServiceFactory private constructor() {

    fun <T> createService(service: Class<T>): T = RetrofitManger.retrofit.create(service)

    companion object {
        private val factory by lazy { ServiceFactory() }

        @JvmStatic
        fun getInstance(): ServiceFactory = factory
    }
}
