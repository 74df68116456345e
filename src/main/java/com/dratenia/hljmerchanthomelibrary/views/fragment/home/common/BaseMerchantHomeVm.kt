/*
 * Base view model for merchant home screens: it holds the loaded merchant detail, derives flags
 * from it for which sections to show, and leaves loading and the tab-to-group mapping to
 * subclasses. Receiving a coupon goes through a lazily created Retrofit service, where each new
 * request cancels the one before and success marks the coupon used and emits it with the response.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.common

import com.dratenia.hljcommonlibrary.models.coupon.CouponRecord
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljmerchanthomelibrary.api.MerchantKtService
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo

import kotlinx.coroutines.Job

/**
 * 商家主页vm基类
 */
abstract class BaseMerchantHomeVm : BaseVm() {

    companion object {
        /**
         * A lazy value without a lock: the home view models build their group lists on the main
         * thread only.
         */
        fun <T> lazyUnlock(initializer: () -> T): Lazy<T> = threadUnsafeLazy(initializer)
    }

    val retrofit: MerchantKtService by lazy {
        HljHttp.getRetrofit().create(MerchantKtService::class.java)
    }

    /**
     * Starts as an empty detail and can be written only inside this class, so every derived flag
     * reads whatever detail was last stored here.
     */
    var merchantDetail: MerchantDetail = MerchantDetail()
        private set

    var bottomStyle: String? = null
        private set

    var couponRecord: CouponRecord? = null
        private set

    private var receiveCouponJob: Job? = null

    /**
     * Read afresh on each access, so it follows any replacement of merchantDetail.
     */
    val merchant: MerchantInfo
        get() = merchantDetail.merchant

    val showHonor: Boolean
        get() = merchantDetail.honor != null

    val showAward: Boolean
        get() = merchant.merchantAchievement != null

    val showBestAward: Boolean
        get() = merchant.bestBusinessAward != null


    /**
     * True only for a non-null, non-empty list; the notice, consult and shop gift flags below
     * apply the same test.
     */
    val showCoupon: Boolean
        get() {
            val coupons = merchant.coupons
            return !(coupons == null || coupons.isEmpty())
        }

    val showNotice: Boolean
        get() {
            val noticeStr = merchant.noticeStr
            return !(noticeStr == null || noticeStr.isEmpty())
        }

    val showConsult: Boolean
        get() {
            val consult = merchant.consult
            return !(consult == null || consult.isEmpty())
        }

    val showShopGift: Boolean
        get() {
            val shopGift = merchant.shopGift
            return !(shopGift == null || shopGift.isEmpty())
        }

    abstract fun loadData(normal: Boolean, refresh: Boolean)

    abstract fun loadMoreData(normal: Boolean, refresh: Boolean)

    abstract fun getGroupIndexByTab(tab: Int): Int

    abstract fun getTabByGroupIndex(groupIndex: Int): Int

    fun onReceiveCoupon(coupon: MerchantCoupon) {
        // Cancelling first means a quick second tap drops the earlier request, so only the latest
        // coupon's result is emitted.
        receiveCouponJob?.cancel()
        receiveCouponJob = requestMix(
            block = {
                retrofit.receiveCoupon(coupon.id.toString()).check()
            },
            build = {
                loadingType = 1
                success {
                    // The coupon object is changed in place, so any list holding it sees it as
                    // used.
                    coupon.isUsed = true
                    it.coupon = coupon
                    emit(2, it)
                }
            }
        )
    }
}
