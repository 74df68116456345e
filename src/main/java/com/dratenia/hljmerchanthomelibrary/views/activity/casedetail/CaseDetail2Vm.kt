/*
 * Loads one case for the detail screen and sends the add or cancel collection requests for it.
 * getCaseInfo first looks in the saved state under "case" and reuses a stored case. Only when none
 * is stored does it fetch through the service, then it saves the result so a recreated view model
 * can skip the network. On success it assigns caseInfo before setting isFetch, so observers should
 * read caseInfo only after isFetch emits.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.casedetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.google.gson.JsonElement
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.net.RetrofitManger
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljmerchanthomelibrary.api.casedetail.CaseDetailService
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo

class CaseDetail2Vm(val savedStateHandle: SavedStateHandle) : BaseVm() {

    val isFetch = MutableLiveData<Boolean>()
    /**
     * Set only in the success callback of getCaseInfo, so reading it before isFetch emits throws.
     */
    lateinit var caseInfo: CaseInfo

    private val retrofit by lazy { RetrofitManger.retrofit.create(CaseDetailService::class.java) }

    fun getCaseInfo(id: Long) {
        requestMix<CaseInfo>({
            // a case already kept in the saved state is reused instead of being fetched again
            var caseInfo: CaseInfo? = savedStateHandle.get<CaseInfo>("case")
            // A missing case, a null id or an id of 0 all count as not stored and lead to a fetch.
            if ((caseInfo?.id ?: 0L) > 0L) {
                return@requestMix caseInfo!!
            }
            caseInfo = retrofit.getCaseDetail(id).check()
            savedStateHandle.set("case", caseInfo)
            return@requestMix caseInfo
        }, {
            success {
                caseInfo = it
                isFetch.value = true
            }
        })
    }

    //添加案例收藏
    fun addCollection(id: Long) {
        // The case id is sent under the form key set_meal_id.
        val formMap = mutableMapOf("set_meal_id" to id)
        requestMix<JsonElement>({
            retrofit.addCollection(formMap).check()
        }, {
            loadingType = 0
        })
    }

    //取消案例收藏
    fun cancelCollection(id: Long) {
        val formMap = mutableMapOf("set_meal_id" to id)
        requestMix<JsonElement>({
            retrofit.cancelCollection(formMap).check()
        }, {
            loadingType = 0
        })
    }

    companion object
}
