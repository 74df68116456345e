/*
 * Drives a case-report screen. fetchReportReasons fills reasons from the server, and each
 * assignment to reason or description recomputes canSubmit. submitReport sends a map of the ids,
 * the chosen reason, the description and optional media, then emits the server's message on
 * success.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.report

import androidx.lifecycle.MutableLiveData
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljmerchanthomelibrary.api.MerchantServiceKt

class ReportCaseVm : BaseVm() {

    val reasons = MutableLiveData<List<String>>()

    val canSubmit = MutableLiveData<Boolean>()

    private var caseId: Long = 0
    private var merchantId: Long = 0
    /**
     * Both setters run refreshSubmitState after storing the value, even when it is set back to
     * null, so canSubmit always reflects the latest pair.
     */
    var reason: String? = null
        set(value) {
            field = value
            refreshSubmitState()
        }
    var description: String? = null
        set(value) {
            field = value
            refreshSubmitState()
        }

    private val merchantApi: MerchantServiceKt by getApiLazy()

    // A reason must be chosen and the description must hold 1 to 150 characters.
    private fun refreshSubmitState() {
        // A null description counts as length 0, so canSubmit stays false; 150 characters passes,
        // 151 fails.
        val descriptionLength = description?.length ?: 0
        canSubmit.value =
                reason != null && descriptionLength > 0 && descriptionLength <= 150
    }

    fun fetchReportReasons() {
        requestMix({ merchantApi.getCaseReportReasons().check() }) {
            success {
                reasons.value = it
            }
        }
    }

    fun submitReport(
            medias: List<BaseMedia>?
    ) {

        requestMix({
            // materials is null when medias is null; otherwise each media maps to type 1 if it is
            // an image, else 2.
            merchantApi.submitReport(
                    mapOf("entityId" to caseId,
                            "merchantId" to merchantId,
                            "reason" to reason,
                            "desc" to description,
                            "materials" to medias?.let {
                                mapOf(
                                        "report" to it.map {
                                            mapOf(
                                                    "type" to if (it.isImage) 1 else 2,
                                                    "photo" to it.image
                                            )
                                        }
                                )
                            }
                    )
            )
        }) {
            loadingType = 1
            success {
                // Event code 0 carries the server's status message.
                emit(0, it.status.msg)
            }
        }
    }

}
