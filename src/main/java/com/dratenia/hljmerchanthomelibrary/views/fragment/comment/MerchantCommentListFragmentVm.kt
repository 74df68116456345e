/*
 * Keeps a merchant's comments in an observable list and fills it page by page from the merchant
 * service. loadData works out which page to ask for and sends the request. On success it either
 * replaces the list or appends to it, and only then records the new page number.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.comment

import com.dratenia.hljcommonlibrary.models.comment.ServiceComment
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.checkAndRefresh
import com.dratenia.hljmerchanthomelibrary.api.MerchantKtService

class MerchantCommentListFragmentVm : BaseVm() {

    var merchantId: Long = 0
        private set
    var markId: Long = 0
    var markName: String? = null
    var isHotel: Boolean = false
        private set
    var isFromWorkDetail: Boolean = false
        private set
    val list = ObservableAdapterList<ServiceComment>()

    private val retrofit by retrofitDelegate<MerchantKtService>()

    fun clear(){
        list.clear()
    }

    fun loadData(normal: Boolean, refresh: Boolean) {
        // A refresh always asks for page 1; otherwise it asks for the page after the last one
        // loaded, so page 3 follows a loaded page 2.
        val reqPage = if (refresh) 1 else page + 1
        requestMix({
            val response =
                retrofit.getMerchantComments(merchantId, markId, reqPage, PER_PAGE)
            response.checkAndRefresh(refresh, this@MerchantCommentListFragmentVm)
        }) {
            this.refresh = refresh
            this.normal = normal
            success {
                // page moves forward only after a successful response, so a failed load-more asks
                // for the same page again next time.
                page = reqPage
                // A refresh replaces the list contents; a load-more adds the new items to the end.
                if (refresh) list.setNewData(it.data) else list.addData(it.data)
            }
        }
    }

    companion object {


    }
}
