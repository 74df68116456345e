/*
 * Loads the case id list for a given id through CaseDetailService, then signals completion by
 * setting isFetch to true once caseIdList is filled.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.casedetail

import androidx.lifecycle.MutableLiveData
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljmerchanthomelibrary.api.casedetail.CaseDetailService
import com.dratenia.hljmerchanthomelibrary.model.work_case.CaseIdListModel

class CaseDetailContainerVm : BaseVm() {

    val isFetch: MutableLiveData<Boolean> = MutableLiveData()
    lateinit var caseIdList: CaseIdListModel

    private val retrofit: CaseDetailService by lazy {
        ServiceFactory.getInstance()
            .createService(CaseDetailService::class.java)
    }

    fun getCaseIdList(id: Long) {
        requestMix(
                {
                    retrofit.getCaseIdList(id).check()
                },
                {
                    success {
                        // This is assigned before isFetch is set, so an observer reacting to the
                        // flag finds the lateinit field initialised.
                        caseIdList = it
                        isFetch.value = true
                    }
                }
        )
    }
}
