/*
 * Loads the data for the wedding dress photo shop decoration page. Each loadData call starts seven
 * requests in one requestMix block, each in its own async, then copies their results into the
 * public fields of this view model. Those fields start as null, and caseCount starts at 0. Every
 * load writes all of them again. The success handler then calls fetch. groupTypes and
 * noItemDecorationIndexs are fixed lists, built once on first read.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.weddingdressphoto

import com.dratenia.hljcommonlibrary.models.Mark
import com.dratenia.hljcommonlibrary.models.Work
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.getRefreshType
import com.dratenia.hljcorewraplibrary.mvvm.net.model.RefreshAndLoadModel
import com.dratenia.hljmerchanthomelibrary.model.GoodExample
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.BaseShopDecorationVm
import kotlinx.coroutines.async

class WeddingDressPhotoShopDecorationVm : BaseShopDecorationVm() {
    var works: List<MerchantWork>? = null
    var caseCount: Int = 0
    var cases: List<Work>? = null
    var caseMarks: List<Mark>? = null
    var notes: List<Note>? = null
    var checkStatus: MerchantHomeCheckStatus? = null
    var goodExamples: List<GoodExample>? = null
    var chatLink: MerchantChatData? = null

    /**
     * Ten group type codes in a fixed order, built lazily on first read and never changed
     * afterwards.
     */
    val groupTypes: List<Int> by lazy {
        listOf(
                1,
                0x10,
                0x11,
                0x12,
                0x8,
                0x9,
                0x1,
                0x1000,
                0x2,
                0x3
        )
    }

    /**
     * Contains a single entry, index 0.
     */
    val noItemDecorationIndexs: List<Int> by lazy { listOf(0) }

    override fun loadData(normal: Boolean, refresh: Boolean) {
        requestMix({
            // all requests run in parallel; results are applied in a fixed order
            val merchantDetail = async { retrofit.getMerchantDetail(merchantId, 1).check() }
            val merchantWorks =
                    async { retrofit.getMerchantHomeWorks(merchantId, 0L, 1, 3).data }
            val merchantCases =
                    async { retrofit.getMerchantHomeCases(merchantId, 0L, 1, 3).data }
            val checkStatus = async { retrofit.getMerchantCheckStatus().data }
            val notes = async { retrofit.getMerchantNotes(merchantUserId, "", 1, 4).data }
            val goodExamples = async { retrofit.getGoodBackgroundImages().data }
            val chatLink = async { retrofit.getMerchantChatLink(merchantId).data }
            // Each await suspends until that request ends. Because the awaits follow this order, a
            // field is written only after every field above it.
            this@WeddingDressPhotoShopDecorationVm.merchantDetail = merchantDetail.await()
            // A null works response stores null here rather than an empty list.
            this@WeddingDressPhotoShopDecorationVm.works = merchantWorks.await()?.data
            val cases = merchantCases.await()
            this@WeddingDressPhotoShopDecorationVm.cases = cases?.data
            this@WeddingDressPhotoShopDecorationVm.caseMarks = cases?.categoryList
            // A null cases response leaves cases and caseMarks null and sets caseCount to 0,
            // replacing any earlier count.
            this@WeddingDressPhotoShopDecorationVm.caseCount = cases?.totalCount ?: 0
            this@WeddingDressPhotoShopDecorationVm.checkStatus = checkStatus.await()
            this@WeddingDressPhotoShopDecorationVm.notes = notes.await()?.data
            this@WeddingDressPhotoShopDecorationVm.goodExamples = goodExamples.await()
            this@WeddingDressPhotoShopDecorationVm.chatLink = chatLink.await()
            return@requestMix RefreshAndLoadModel(
                    getRefreshType(refresh, false),
                    true
            )
        }) {
            // The loadData flags are copied onto the request options.
            this.normal = normal
            this.refresh = refresh
            // fetch is called only from this success handler.
            success {
                fetch()
            }
        }
    }
}
