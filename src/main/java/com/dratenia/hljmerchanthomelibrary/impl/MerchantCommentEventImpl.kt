/*
 * Handles a tap on a merchant's comment button as a routed service. It fetches comment info for
 * that merchant while a progress dialog is shown, then opens the comment screen, opens the
 * comment-detail screen, or shows a toast. commentButtonEvent rebinds the shared dialog and
 * lifecycle and then starts the request through requestMix, which runs the call on the IO
 * dispatcher and reports back on the main scope. Observing the screen's lifecycle lets onDestroy
 * cancel the pending job and release the dialog and observer.
 */
package com.dratenia.hljmerchanthomelibrary.impl

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hlj_dialog.model.DialogRequestBuilder
import com.dratenia.hljcommonlibrary.modules.services.MerchantCommentService
import com.dratenia.hljcommonlibrary.utils.DialogUtil
import com.dratenia.hljcommonlibrary.utils.ToastUtil
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljmerchanthomelibrary.api.MerchantKtService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/merchant_lib_service/merchant_comment_click_service")
class MerchantCommentEventImpl: MerchantCommentService, LifecycleObserver,
        CoroutineScope by MainScope() {
    /**
     * Built on first use from the shared HljHttp Retrofit instance.
     */
    private val retrofit: MerchantKtService by lazy {
        HljHttp.getRetrofit()
                .create(MerchantKtService::class.java)
    }
    /**
     * A single progress dialog shared by requestMix; each button event replaces it and onDestroy
     * clears it.
     */
    internal var dialog: Dialog? = null
    private var lifecycle: Lifecycle? = null

    override fun init(context: Context) {
    }

    /**
     * Only the latest request's job is kept, so onDestroy cancels just that one.
     */
    private var commentClickJob: Job? = null

    override fun commentButtonEvent(context: Context, merchantId: Long, lifecycle: Lifecycle) {
        // Detaches from the previous screen's lifecycle and closes its dialog before the new
        // screen is bound, so the earlier dialog is not left on screen.
        this.lifecycle?.removeObserver(this)
        dialog?.dismiss()
        dialog = DialogUtil.createProgressDialog(context)
        this.lifecycle = lifecycle
        this.lifecycle?.addObserver(this)
        commentClickJob = requestMix({
            retrofit.onMerchantCommentEvent(merchantId)
        }, {
            success {
                // A response counts only when it reports success and has data; anything else gets
                // the same failure toast as a thrown error.
                if (it.isSuccess() && it.data != null) {
                    // Type 0 opens the comment screen, type 3 only shows a toast, and every other
                    // type opens the detail screen by orderCommentId.
                    when (it.data!!.commentType) {
                        0 -> context.navigationTo(
                                "/merchant_lib/comment_service_activity"
                        ) {
                            withLong("merchant_Id", merchantId)
                        }
                        3 -> ToastUtil.showToast(
                                context,
                                "您已删除对该商家的评价",
                                0
                        )
                        else -> context.navigationTo(
                                "/merchant_lib/service_comment_detail_activity"
                        ) {
                            withLong("id", it.data!!.orderCommentId)
                        }
                    }
                } else {
                    ToastUtil.showToast(
                            context,
                            "网络请求失败，请重新尝试",
                            0
                    )
                }
            }
            error {
                ToastUtil.showToast(
                        context,
                        "网络请求失败，请重新尝试",
                        0
                )
            }
        })
    }

    /**
     * Launches on MainScope, so the dialog and the callbacks run on the main thread, while the
     * block itself runs on the IO dispatcher.
     */
    fun <T> requestMix(block: suspend CoroutineScope.() -> T,
                       build: DialogRequestBuilder<T>.() -> Unit): Job {
        return this.launch {
            val builder = DialogRequestBuilder<T>().apply {
                build()
            }
            // The dialog is dismissed on both the success and the failure path, so it does not
            // stay open after an error.
            dialog?.show()
            try {
                val result = withContext(Dispatchers.IO) {
                    block()
                }
                dialog?.dismiss()
                builder.success?.invoke(result)
            } catch (e: Exception) {
                dialog?.dismiss()
                // Cancellation is rethrown instead of being reported, so a job cancelled by
                // onDestroy ends quietly without an error toast.
                if (e is CancellationException) throw e
                builder.error?.invoke(e)
            }
        }
    }

    /**
     * Cancels the last request, stops observing the screen and clears the dialog field.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        commentClickJob?.cancel()
        lifecycle?.removeObserver(this)
        lifecycle = null
        dialog?.dismiss()
        dialog = null
    }
}
