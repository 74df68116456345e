/*
 * Wraps ARouter so a Context can open app screens by route path, passing arguments through
 * navigationTo's builder block. It can also reach router-provided services for poster jumps,
 * configured URLs and sharing. The flagship page reuses navigationWeb, so it shares the same web
 * route.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.utils

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.hljcommonlibrary.models.Poster
import com.dratenia.hljcommonlibrary.modules.services.ApolloConfigService
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService
import com.dratenia.hljcommonlibrary.modules.services.ShareService
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo

/**
 * 通用Poster跳转
 */
fun Context.navigation2Poster(poster: Poster?) {
    // A null poster does nothing, so no jump service is looked up.
    if (poster != null) {
        ARouter.getInstance().navigation(BannerJumpService::class.java)
            .bannerJump(this, poster, null)
    }
}


/**
 * 跳转webView
 */
fun Context.navigationWeb(path: String) {
    // The web screen receives the URL under the "path" key.
    navigationTo("/web_lib/web_activity") {
        withString("path", path)
    }
}

fun Context.navigationMerchantDetail(merchantId: Long?) {
    navigationTo("/merchant_lib/merchant_detail_activity") {
        // A null merchant id is sent as 0 rather than being omitted.
        withLong("id", merchantId ?: 0)
    }
}

fun Context.navigationMerchantWork(id: Long?) {
    navigationTo("/merchant_lib/work_detail_activity") {
        withLong("id", id ?: 0)
    }
}

// 活动会场
fun Context.navigationActivityFlagship() {
    // If the config service is absent or returns null, the web screen still opens, with an empty
    // path.
    navigationWeb(
        ARouter.getInstance().navigation(ApolloConfigService::class.java)
            ?.getActivityFlagshipUrl(this) ?: ""
    )
}

/**
 * 分享服务（hljsharelibrary 提供）
 */
fun Context.shareService(): ShareService? =
    ARouter.getInstance().build("/share_lib_service/share_library_service").navigation(this) as? ShareService
