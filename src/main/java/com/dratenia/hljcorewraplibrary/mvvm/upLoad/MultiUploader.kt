/*
 * Uploads a list of UpLoadInterface items as one group through UploadHelper, showing percent and
 * current index in a horizontal progress dialog and reporting the outcome through the optional
 * callbacks. The dialog is built on the first upload() and reused later; its confirm button calls
 * upload() again when the network is connected, so one instance serves retries.
 */
package com.dratenia.hljcorewraplibrary.mvvm.upLoad

import android.content.Context
import com.dratenia.hlj_download.upload.UploadHelper
import com.dratenia.hlj_download.upload.model.HljUploadResult
import com.dratenia.hlj_download.upload.model.UpLoadInterface
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.utils.DialogUtil
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog
import com.dratenia.hljhttplibrary.HljHttp

class MultiUploader(
    val context: Context,
    private val list: List<UpLoadInterface>,
    private val dialogTitle: String? = "正在上传中...",
    val onError: (() -> Unit)? = null,
    val onSuccess: ((List<HljUploadResult>) -> Unit)? = null
) {
    private var progressDialog: HljHorizontalProgressDialog? = null

    private fun createUploadDialog(): HljHorizontalProgressDialog {
        val progressDialog = DialogUtil.createUploadDialog(context)
        progressDialog.show()
        // Cancelling the dialog stops the group upload through UploadHelper.
        progressDialog.setOnCancelListener { UploadHelper.cancel() }
        progressDialog.setOnConfirmClickListener(object : HljHorizontalProgressDialog.OnConfirmClickListener {
            override fun onConfirmClick() {

                if (CommonUtil.isNetworkConnected(context)) {
                    upload()
                } else {
                    toast("网络异常，请检查网络！")
                }
            }
        })
        // The starting view depends only on connectivity at creation time; upload() still starts
        // the group either way.
        if (CommonUtil.isNetworkConnected(context)) {
            progressDialog.showUploadView()
        } else {
            progressDialog.showNetworkErrorView()
        }
        progressDialog.setTotalCount(list.size)
        progressDialog.setTitle(dialogTitle)
        return progressDialog
    }


    fun upload() {
        if (progressDialog == null) {
            progressDialog = createUploadDialog()
        } else {
            progressDialog?.show()
            progressDialog?.showUploadView()
        }
        UploadHelper.setUp(HljHttp.getRetrofit())
        UploadHelper.uploadGroup(list) {
            // Multiplying before dividing keeps integer precision: a progress of 512 out of 2048
            // gives 51200 / 2048 = 25 percent.
            progress { progress: Long, maxProgress: Long ->
                progressDialog?.setUploadProgress((progress * 100 / maxProgress).toInt())
            }
            // Dismiss only if still showing, then notify the caller.
            error {
                progressDialog?.takeIf { it.isShowing }?.dismiss()
                onError?.invoke()
            }
            // The count is shifted down by one for the dialog, so a count of 1 shows index 0.
            count {
                progressDialog?.setCurrentIndex(it - 1)
            }
            success {
                progressDialog?.takeIf { it.isShowing }?.dismiss()
                onSuccess?.invoke(it)
            }
        }
    }
}
