/*
 * Backs a filterable case gallery. fetchFilters loads the filter options, puts the currently
 * assigned place, style and price first in each option list, and then loads the first page of
 * cases. fetchCaseList builds a request from those three selections, asks for 20 items per page,
 * and replaces or appends to caseList. place, style and price are lateinit and read on every
 * fetch, so they must be assigned before either fetch runs.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.casegallery

import androidx.lifecycle.MutableLiveData
import com.dratenia.hljcommonlibrary.base_models.BaseMark
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljmerchanthomelibrary.views.activity.casedetail.ServiceFactory
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.checkAndRefresh
import com.dratenia.hljmerchanthomelibrary.api.MerchantServiceKt
import com.dratenia.hljmerchanthomelibrary.model.CaseFilterGroup
import com.dratenia.hljmerchanthomelibrary.model.CaseFiltersModel
import com.dratenia.hljmerchanthomelibrary.model.CaseListPostBody
import com.dratenia.hljmerchanthomelibrary.model.ReferencePrice

class CaseGalleryVm : BaseVm() {
    val caseList = ObservableAdapterList<Any>()
    val filters = MutableLiveData<CaseFiltersModel>()
    val filterText = MutableLiveData<String>()

    // 1/0 1只是可见案例，0是所有含待定案例
    var verifyFirst = false
    lateinit var place: BaseMark
    lateinit var style: BaseMark
    lateinit var price: ReferencePrice
    private val merchantApi by lazy {
        ServiceFactory.getInstance().createService(MerchantServiceKt::class.java)
    }
    // The merchant id; the screen hands it in under the key "id".
    private var id = 0L

    /**
     * This throws if called before fetchFilters succeeds, because filters.value stays null until
     * then; the same holds for the other two option getters.
     */
    fun getOptionsPlace(): CaseFilterGroup {
        return filters.value!!.placeTagIds
    }

    fun getOptionsStyle(): CaseFilterGroup {
        return filters.value!!.styleTagIds
    }

    fun getOptionsPrice(): MutableList<ReferencePrice> {
        return filters.value!!.referencePrices
    }

    fun fetchFilters() {
        requestMix(
                {
                    merchantApi.getWeddingPlanCaseFilters().check()
                },
                {
                    loadingType = 1
                    success {
                        // The current selections become the head entry of each option list.
                        it.placeTagIds.tags.add(0, place)
                        it.styleTagIds.tags.add(0, style)
                        it.referencePrices.add(0, price)
                        filters.value = it
                        fetchCaseList(false, true)
                    }
                }
        )
    }

    fun fetchCaseList(normal: Boolean, refresh: Boolean) {
        // A refresh always requests page 1 and updates the filter summary. Otherwise it requests
        // the page after page, e.g. 2 when page is 1.
        val reqPage: Int = if (refresh) {
            updateFilterText()
            1
        } else {
            1 + page
        }
        requestMix(
                {
                    // An id of zero or less, or a non-positive price bound, is sent as null; e.g.
                    // min 0 and max 5000 sends only the max.
                    val postRoot = CaseListPostBody(
                            id,
                            if (verifyFirst) 1 else 0,
                            if (style.id > 0) listOf(style.id) else null,
                            if (place.id > 0) listOf(place.id) else null,
                            if (price.min > 0) price.min else null,
                            if (price.max > 0) price.max else null,
                            reqPage,
                            20
                    )
                    merchantApi.getMerchantWorksAndCasesV2(postRoot).checkAndRefresh(
                            refresh,
                            this@CaseGalleryVm
                    )
                },
                {
                    success {
                        caseList.addData(it.data, refresh)
                        // After a refresh, page goes to 0 and then is incremented to 1, so page
                        // always matches the last page loaded.
                        if (refresh) {
                            page = 0
                        }
                        page++
                    }
                }
        )
    }

    /**
     * Joins the set price, style and place names in that order with a middle dot, e.g. only style
     * and place give "style·place". With none set, it posts null.
     */
    private fun updateFilterText() {
        val filter = listOfNotNull(
                if (price.min > 0 || price.max > 0) price.name else null,
                if (style.id > 0) style.name else null,
                if (place.id > 0) place.name else null
        )
        filterText.value = if (filter.isEmpty()) null else filter.joinToString("·")
    }
}
