/*
 * Holds one merchant's community threads as a paged list and loads pages into it. loadData picks
 * the page, cancels any earlier load, then on success stores that page number and replaces or
 * extends the list.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.comment

import com.dratenia.hljcommonlibrary.base_models.thread.BaseCommunityThread
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.checkAndRefresh
import com.dratenia.hljmerchanthomelibrary.api.MerchantKtService
import kotlinx.coroutines.Job

/**
 * 帖子列表
 */
class MerchantCommunityThreadListFragmentVm : BaseVm() {

    private val retrofit by retrofitDelegate<MerchantKtService>()

    val list = ObservableAdapterList<BaseCommunityThread>()

    fun clear(){
        list.clear()
    }

    var merchantId: Long = 0L
        private set

    //帖子标签
    var markName:String? = null


    private var loadJob: Job? = null
    fun loadData(normal: Boolean, refresh: Boolean) {
        // A refresh always asks for page 1; otherwise the page after the last loaded one, e.g.
        // page 3 after page 2.
        val reqPage = if (refresh) 1 else page + 1
        // Cancel the earlier job so only the latest request keeps running.
        loadJob?.cancel()
        loadJob = requestMix({
            retrofit.getMerchantCommunityThreads(merchantId, reqPage, PER_PAGE)
                    .checkAndRefresh(refresh, this@MerchantCommunityThreadListFragmentVm)

        }) {
            this.refresh = refresh
            this.normal = normal
            success {
                // The page advances only on success, so a failed load asks for the same page next
                // time.
                page = reqPage
                when {
                    refresh -> list.setNewData(it.data)
                    else -> list.addData(it.data)
                }
            }
        }

    }

    companion object
}
