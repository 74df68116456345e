/*
 * Base view model for shop decoration screens: it holds the merchant ids, the loaded merchant
 * detail and the chosen theme, and each subclass supplies its own loadData. editShopTheme posts
 * the theme id through the lazily built Retrofit service and, on success, writes the theme into
 * merchantDetail and emits event 1 with the style.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.common

import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljmerchanthomelibrary.ShopThemeStyle
import com.dratenia.hljmerchanthomelibrary.api.MerchantKtService
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail

abstract class BaseShopDecorationVm : BaseVm() {

    companion object {

    }

    var merchantId = 0L
        private set
    var merchantUserId = 0L
        private set
    /**
     * Must be assigned before a theme edit succeeds, because the success handler writes into it
     * and reading a lateinit before assignment throws.
     */
    lateinit var merchantDetail: MerchantDetail
    var themeStyle: ShopThemeStyle = ShopThemeStyle.values().first()
    val retrofit: MerchantKtService by lazy {
        HljHttp.getRetrofit().create(MerchantKtService::class.java)
    }

    abstract fun loadData(normal: Boolean, refresh: Boolean)

    fun editShopTheme(themeStyle: ShopThemeStyle) {
        val map = mutableMapOf("id" to themeStyle.theme)
        showModalProgress(true)
        requestMix({ retrofit.editShopTheme(map).check() }) {
            loadingType = 1
            success {
                merchantDetail.theme = themeStyle.theme
                emit(1, themeStyle)
            }
        }

    }

}
