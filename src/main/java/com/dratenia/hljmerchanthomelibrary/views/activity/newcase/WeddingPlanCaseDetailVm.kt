/*
 * Loads one wedding plan case by id, flattens it into an ordered list of mixed items for an
 * adapter, and then publishes the case itself through caseDetail. The list starts with a header
 * entry and the merchant, then the image and text media, and ends with a block of the merchant's
 * other cases.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase

import androidx.lifecycle.MutableLiveData
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljmerchanthomelibrary.api.casedetail.CaseDetailService
import com.dratenia.hljmerchanthomelibrary.model.PlanCaseInfo
import com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item.PlanOtherCaseItem

class WeddingPlanCaseDetailVm : BaseVm() {

    /**
     * The Retrofit service is built on the first request, not when the view model is constructed.
     */
    private val caseApi by lazy { HljHttp.getRetrofit().create(CaseDetailService::class.java) }

    private var id: Long = 0L
    val detailItems: ObservableAdapterList<Any> = ObservableAdapterList()
    val caseDetail: MutableLiveData<PlanCaseInfo> = MutableLiveData()

    fun getCaseDetail() {
        requestMix({ caseApi.getCaseDetail(id).check() }) {
            success { // 商家已下架
                // A sold-out case gets a bare Unit entry instead of the case header and shows no
                // media; WeddingDressPhotoInvalidVH is the view holder typed on Unit.
                if (it.isSoldOut) {
                    detailItems.add(Unit)
                    detailItems.add(it.merchant)
                } else {
                    detailItems.add(it)
                    detailItems.add(it.merchant)
                    // Only image and text media are kept, and an empty filtered list adds nothing.
                    it.cotentMedia?.filter { e -> e.isImage || e.isText }?.let { list ->
                        if (list.isNotEmpty()) {
                            detailItems.addAll(list)
                        }
                    }
                }
                // This block is added only when the other-case list is present and non-empty, so
                // no empty section appears.
                it.otherCase?.let { otherCaseSection ->
                    otherCaseSection.caseList?.let { caseList ->
                        if (caseList.isNotEmpty()) {
                            detailItems.add(
                                PlanOtherCaseItem(
                                    it.merchantId,
                                    caseList
                                )
                            )
                        }
                    }
                }
                // This is set after detailItems is filled, so observers see the list already
                // built.
                caseDetail.value = it
            }
        }
    }

}
