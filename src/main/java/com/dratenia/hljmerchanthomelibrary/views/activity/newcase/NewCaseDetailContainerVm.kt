/*
 * Caches whether each case was reported and toggles a case's favourite state. hasReported answers
 * from caseReportMap, or stores its callback and calls checkHasReported, which fills the cache and
 * fires that callback once. collectCase flips the flag before the request and reverts it on
 * failure.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase

import androidx.collection.LongSparseArray
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.dratenia.hljcommonlibrary.base_models.BaseMark
import com.dratenia.hljcommonlibrary.models.ShareInfo
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljmerchanthomelibrary.api.MerchantServiceKt
import com.dratenia.hljmerchanthomelibrary.api.casedetail.CaseDetailService
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo

/**
 * 案例新详情Vm
 */
class NewCaseDetailContainerVm : BaseVm() {

    private val merchantApi by lazyField<MerchantServiceKt>()
    private val caseApi by lazyField<CaseDetailService>()

    val caseReportMap = LongSparseArray<Boolean>()

    private var pendingCallback: ((Boolean) -> Unit)? = null

    var currentCase: CaseInfo? = null

    val isCollect = MutableLiveData<Boolean>()

    /**
     * 检查之前是否举报过这个案例
     */
    fun checkHasReported(caseId: Long) {
        // With the entry removed, hasReported sees no cache while the request runs, so it waits
        // for the fresh result.
        caseReportMap.remove(caseId)
        requestMix<Boolean>({
            merchantApi.hasCaseReported(caseId).check()
        }) {
            loadingType = 0
            success { hasReported ->
                caseReportMap.append(caseId, hasReported)
                //如果有等待回调, 这里触发回调函数
                pendingCallback?.invoke(hasReported)
                // Cleared so the stored callback fires at most once.
                pendingCallback = null
            }
            error {
                //没有成功的检查结果就当是没举报
                pendingCallback?.invoke(false)
                pendingCallback = null
            }
        }
    }

    /**
     * 检查这个案例是否举报过
     *
     * 如果缓存列表里面有这个id的检测结果, 那么就直接调用回调函数.
     * 不存在, 则会等待请求结果, 以回调函数触发为准
     */
    fun hasReported(caseId: Long, callback: (Boolean) -> Unit) {
        val cache = caseReportMap[caseId]
        if (cache != null) {
            callback.invoke(cache)
        } else {
            pendingCallback = callback
            checkHasReported(caseId)
        }
    }

    fun collectCase(case: CaseInfo) {
        val caseId = case.id
        // flag is the new state: if isCollected is false, flag is true and addCollection is
        // called.
        val flag = !case.isCollected
        val jsonMap = mapOf("set_meal_id" to caseId)

        // Set before the request so the UI updates at once.
        case.isCollected=flag
        isCollect.value = flag

        requestMix<JsonElement>({
            (if (flag) {
                caseApi.addCollection(jsonMap)
            } else caseApi.cancelCollection(jsonMap)).check()
        }) {
            loadingType = 0
            success {
                // On success, the case id and its new state are broadcast as a BaseMark.
                postLiveEvent(LiveBusEvent.LiveBusEventType.DELETE_COLLECT_CASE, BaseMark().apply {
                    this.id = case.id
                    isChecked = flag
                })
            }
            error {
                // The change is undone only while this case is still currentCase.
                if (currentCase != null && caseId == currentCase!!.id) {
                    case.isCollected=!flag
                    isCollect.value = !flag
                }
            }
        }
    }

    /**
     * Null when currentCase is null.
     */
    val shareInfo: ShareInfo?
        get() = currentCase?.share

}
