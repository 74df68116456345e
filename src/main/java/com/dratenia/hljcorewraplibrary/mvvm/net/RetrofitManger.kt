package com.dratenia.hljcorewraplibrary.mvvm.net

import com.dratenia.hljhttplibrary.HljHttp
import retrofit2.Retrofit

/**
 * MVVM 页面用的 Retrofit：与 HljHttp 同一实例（同一主机、拦截器与登录头）
 */
object RetrofitManger {

    val retrofit: Retrofit
        get() = HljHttp.getRetrofit()
}
