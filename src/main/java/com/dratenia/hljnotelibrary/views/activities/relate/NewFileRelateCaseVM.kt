/*
 * Holds the picker's row list and the chosen cases, and loads 20-case pages from the note service.
 * Each loaded case gets its select flag from whether selects holds a case with the same id, so
 * earlier picks stay marked across refreshes and pages. A refresh replaces the list with a title
 * row followed by page 1; other calls append the next page.
 */
package com.dratenia.hljnotelibrary.views.activities.relate

import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.checkAndRefresh
import com.dratenia.hljnotelibrary.api.NoteServiceKt
import com.dratenia.hljnotelibrary.models.RelateCase
import com.dratenia.hljnotelibrary.models.RelateTitle

class NewFileRelateCaseVM : BaseVm() {

    private val retrofit: NoteServiceKt by lazy(LazyThreadSafetyMode.NONE) {
        NoteServiceKt()
    }
    val list = ObservableAdapterList<Any>()

    val selects = arrayListOf<RelateCase>()

    fun loadData(normal: Boolean, refresh: Boolean) {
        // For example, with page at 3, a load-more asks for page 4, while a refresh asks for page
        // 1.
        val reqPage = if (refresh) 1 else page + 1
        requestMix({
            retrofit.getCaseList(reqPage, 20).checkAndRefresh(refresh, this@NewFileRelateCaseVM)
        }) {
            this.refresh = refresh
            this.normal = normal

            success {
                val data = it.data
                // A null or empty page changes neither the list nor page, so the next load-more
                // asks for the same page number again.
                if (!(data.isNullOrEmpty())) {
                    data.forEach {
                        it.select = hasSelect(it)
                    }
                    if (refresh) {
                        page = 1
                        val titledList = arrayListOf<Any>()
                        titledList.add(RelateTitle("近两周上架的案例，至少1个最多4个"))
                        titledList.addAll(data)
                        list.setNewData(titledList)
                        fetch()
                    } else {
                        // The page number advances only after a non-empty success, keeping it in
                        // step with the rows actually shown.
                        page += 1
                        list.addData(data)
                    }
                }
            }
        }
    }

    /**
     * Matches by id rather than identity, because fetched cases are new objects.
     */
    fun hasSelect(rc: RelateCase): Boolean {
        return selects.firstOrNull {
            it.id == rc.id
        } != null
    }
}
