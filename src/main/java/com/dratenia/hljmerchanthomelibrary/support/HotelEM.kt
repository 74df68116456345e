/*
 * Caches one support lookup for a merchant and user, and uses it to decide whether hotel chat is
 * offered and to open the chat screen. request fills the cache through HotelTestSupport, but only
 * for customers. getSupport and hasSupport read the cache only while its merchant and user ids
 * match the ones asked for. jump opens the chat activity only for a logged-in user with a cached
 * support, so request must finish for that merchant first.
 */
package com.dratenia.hljmerchanthomelibrary.support

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.hljcommonlibrary.models.Support
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isAuthLogin
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.userId
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.userPhone
import com.dratenia.hljkefulibrary.EMTrackService
import com.dratenia.hljmerchanthomelibrary.model.hotel.HXTempFile

object HotelEM {

    /**
     * Single entry: a request for another merchant or user replaces it.
     */
    private var hxTemp: HXTempFile? = null

    @JvmStatic
    fun request(
            context: Context,
            merchantId: Long,
            lifecycle: Lifecycle,
            listener: (() -> Unit)? = null
    ) {
        // Cache hit for this merchant and the current user: nothing is fetched and the listener
        // runs at once.
        if (hxTemp?.merchantId == merchantId && hxTemp?.userId == userId) {
            listener?.invoke()
            return
        }
        // Cleared first, so getSupport returns null while a lookup is pending, and stays null for
        // non-customers.
        hxTemp = null
        if (isCustomer()) {
            HotelTestSupport(lifecycle).getSupport(merchantId) {
                hxTemp = HXTempFile(
                        merchantId, it, userId
                )
                listener?.invoke()
            }
        } else {
            listener?.invoke()
        }
    }

    @JvmStatic
    fun getSupport(context: Context, merchantId: Long): Support? {
        // The userId check makes a cache filled under another account count as a miss.
        if (hxTemp?.merchantId == merchantId && hxTemp?.userId == userId) {
            return hxTemp?.support
        }
        return null
    }

    @JvmStatic
    fun hasSupport(context: Context, merchantId: Long): Boolean {
        if (merchantId == 0L) {
            return false
        }
        val temp = getSupport(context, merchantId)
        // Only a positive kind counts as support; for example, kind 0 or null gives false.
        return if (temp?.kind != null && (temp.kind ?: 0) > 0) {
            true
        } else {
            false
        }
    }

    @JvmStatic
    fun jump(context: Context, merchantId: Long) {
        jump(context, null, merchantId, null)
    }

    @JvmStatic
    fun jump(context: Context, extraObj: Any?, merchantId: Long, hints: String?) {
        if (isAuthLogin()) {
            val support = getSupport(context, merchantId)
            if (support != null) {
                context.navigationTo("/app/em_chat_activity") {
                    // 相关信息
                    withParcelable("support", support)
                    withLong("merchant_id", merchantId)
                    withString("hints", hints)
                    // 埋点
                    withParcelable(
                            "track",
                            extraObj?.let {
                                // Built only when extraObj is non-null, using the EMTrackService
                                // that ARouter resolves; otherwise the track extra is null.
                                ARouter.getInstance()
                                        .navigation(EMTrackService::class.java)
                                        ?.getCustomerTrack(context, it)
                            }
                    )
                }
            }
        }
    }

    @JvmStatic
    fun phoneContacted(context: Context, name: String?, id: Long, supportPhone: String?) {
        val trackContent =
                " 新人（电话" + userPhone + "）查看了" + name + "（酒店ID：" + id + "）" +
                        "并点击了电话咨询，（联系号码：" + supportPhone + "）。"
        if (context is FragmentActivity) {
        }
    }
}
