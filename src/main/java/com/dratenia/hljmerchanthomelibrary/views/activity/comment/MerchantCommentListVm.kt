/*
 * Loads the data for a merchant's comment list screen. The merchant ids come from the logged-in
 * merchant user, and the work id, selected mark and hotel flag come from intent extras when the
 * view model is built. loadData starts three requests at the same time: comment marks,
 * invalid-comment info and, for non-hotel merchants, questions. It waits for all three, stores the
 * results in the public fields and then calls fetch().
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.comment

import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark
import com.dratenia.hljcommonlibrary.models.questionanswer.Question
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.net.model.Zip3
import com.dratenia.hljmerchanthomelibrary.api.MerchantKtService
import com.dratenia.hljmerchanthomelibrary.models.comment.CommentInvalidInfo
import kotlinx.coroutines.async

class MerchantCommentListVm : BaseVm() {
    private val retrofit: MerchantKtService by lazy {
        HljHttpManager.getMeHttpInstance()
            .build()
            .create(MerchantKtService::class.java)
    }

    /**
     * Falls back to 0 when there is no merchant user or it has no merchant; the requests still go
     * out with that id.
     */
    val merchantId: Long = KtHomeInstance.getMerchantUser()?.merchant?.id ?: 0L
    val merchantUserId: Long = KtHomeInstance.getMerchantUser()?.id ?: 0L
    val workId: Long = intent.getLongExtra(IntentConstant.EXTRA_ID, 0L)
    /**
     * Mutable because loadData overwrites markName from the loaded marks to match this id.
     */
    var markId: Long = intent.getLongExtra(IntentConstant.MARK_ID, 0L)
    var markName: String? = intent.getStringExtra(IntentConstant.MARK_NAME)
    val isHotel: Boolean = intent.getBooleanExtra(IntentConstant.IS_HOTEL, false)
    val isFromWorkDetail = intent.getBooleanExtra(IntentConstant.EXTRA_IS_FROM_WORK, false)
    var questions: MutableList<Question>? = null
    var commentInvalidInfo: CommentInvalidInfo? = null
    var commentMarks: MutableList<ServiceCommentMark>? = null

    override fun loadData(normal: Boolean, refresh: Boolean) {
        requestMix({
            val async1 = async {
                retrofit.getCommentMarks(merchantId)
                    .data
                    ?.data
                    ?.apply {
                        // prepend the "all" mark and resolve the name of the selected mark
                        add(0, ServiceCommentMark(0, "全部"))
                        // This becomes null when no mark has markId; a markId of 0 matches the
                        // prepended entry.
                        markName = firstOrNull {
                            it.id == markId
                        }
                            ?.name
                    }
            }
            val async2 = async {
                retrofit.getCommentInvalidInfo(merchantId)
                    .data
            }
            val async3 = async {
                // Hotels skip this request, so questions is set to null.
                if (!isHotel) {
                    retrofit.getQaQuestionList(merchantId, 1, 1)
                        .data
                        ?.data
                } else null
            }
            // Suspends until all three requests finish.
            Zip3(async1.await(), async2.await(), async3.await())
        }, {
            loadingType = 1
            success {
                commentMarks = it.one
                commentInvalidInfo = it.two
                questions = it.three
                // Called only after all three fields are assigned.
                fetch()
            }
        })
    }

    companion object {

    }
}
