/*
 * Screen for reporting a case. It loads report reasons from the view model and shows them as
 * checkable rows, and it keeps a description of up to 150 characters and up to nine photos. The
 * chosen reason and the description are written straight into the view model's fields. When the
 * user submits, any photos are uploaded first behind a progress dialog, and the view model is
 * asked to submit the report once the upload finishes. The view model's String emits are shown as
 * a toast, and the screen then closes.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.report

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.ext_master.inflate
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.utils.DialogUtil
import com.dratenia.hljcommonlibrary.utils.ToastUtil
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog
import com.dratenia.hljcommonviewlibrary.widgets.CustomRadioGroup
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.core.Emit
import com.dratenia.hljcorewraplibrary.mvvm.ext.getChildAt
import com.dratenia.hljcorewraplibrary.mvvm.ext.inject
import com.dratenia.hljhttplibrary.utils.HorizontalMediaListUploader
import com.dratenia.hljmerchanthomelibrary.R
import kotlinx.android.synthetic.main.activity_report_case.*
import rx.internal.util.SubscriptionList
import java.util.Locale

@Route(path = "/merchant_lib/report_case_activity")
class ReportCaseActivity : BaseActivity<ReportCaseVm>() {

    @JvmField
    var merchantId: Long = 0
    @JvmField
    var caseId: Long = 0
    /**
     * The subscription list of the current upload. Each new upload clears the old list before
     * replacing it, and dismissing the progress dialog unsubscribes it.
     */
    private var uploadSubs: SubscriptionList? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_report_case
    }

    override fun getData(intent: Intent?) {
        super.getData(intent)
        // Injection must come before setValue, or the view model would receive the default 0 ids.
        inject()
        setValue("caseId" to caseId, "merchantId" to merchantId)
    }

    override fun initView() {
        setTitle("案例举报")
        hideDividerView()
        customRootView.contentLayout.setBackgroundColor(Color.WHITE)
        reasonGroup.uncheckable = false
        reasonGroup.checkChanged = (object : CustomRadioGroup.Callback {
            override fun onCheckChanged(view: View, checked: Boolean) {
                // The reason text comes from the row's first child, the same TextView that observe
                // fills in.
                viewModel.reason = (view.getChildAt(0) as TextView).text.toString()
            }
        })
        etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                viewModel.description = s.toString()
                // For example, 12 characters gives "12/150". The fixed locale keeps the digit
                // format stable.
                tvCount.text = String.format(Locale.CHINA, "%d/150", s.length)
                // At 151 or more characters the counter turns checked. Nothing truncates the text,
                // so the description itself can be longer than 150.
                tvCount.isChecked = s.length > 150
            }
        })
        //批量上传
        recyclerPhotos.imageCountMax = 9
        //图片布局
        recyclerPhotos.layoutId = R.layout.draggable_media_item_v2___cv
        recyclerPhotos.imageEmptyLayoutId = R.layout.draggable_media_image_empty_item___cv
        recyclerPhotos.initViews()
        tvSubmit.setOnClickListener {
            // With no photos, the report is submitted at once with null media. Otherwise the
            // submission waits until the upload finishes.
            if (recyclerPhotos.medias.isEmpty()) {
                viewModel.submitReport(null)
            } else {
                uploadPhotos(recyclerPhotos.medias)
            }
        }
    }

    override fun ready() {
        viewModel.fetchReportReasons()
    }

    override fun observe() {
        viewModel.reasons.observe(this, Observer {
            // Rows are appended for each emitted list without clearing the group first.
            it.forEach { reason ->
                val reasonView = reasonGroup.inflate(R.layout.item_case_report_reason)
                // The group checks the row itself on a tap, so the row must not toggle on its own.
                (reasonView as CheckableLinearLayout).setToggle(false)
                // View.generateViewId exists only from API 17, so older devices use CommonUtil's
                // generator.
                reasonView.id = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) View.generateViewId() else CommonUtil.generateViewId()
                (reasonView.getChildAt(0) as TextView).text = reason
                reasonGroup.addView(reasonView)
            }
        })
        // The submit button's enabled state follows canSubmit on every change.
        viewModel.canSubmit.observe(this, Observer { tvSubmit.isEnabled = it })
    }

    private fun uploadPhotos(medias: List<BaseMedia>) {
        HorizontalMediaListUploader.Builder(this).medias(medias).progressDialog(initUploadProgressDialog(medias)).uploadSubscriptions(
            SubscriptionList().apply {
                // SubscriptionList.clear unsubscribes the previous upload's subscriptions before
                // this list becomes current.
                uploadSubs?.clear()
                uploadSubs = this
            }).onFinishedListener {
            // The same media list that was uploaded is passed to the submission.
            viewModel.submitReport(medias)
        }.build().startUpload()
    }

    private fun initUploadProgressDialog(medias: List<BaseMedia>): HljHorizontalProgressDialog {
        val progressDialog = DialogUtil.createUploadDialog(this)
        progressDialog.show()
        // Dismissing the dialog cancels whichever upload is current.
        progressDialog.setOnDismissListener(DialogInterface.OnDismissListener {
            CommonUtil.unSubscribeSubs(uploadSubs)
        })
        // Confirm retries the whole upload, which builds a new dialog and subscription list, but
        // only if the network is connected. Otherwise it shows a toast.
        progressDialog.setOnConfirmClickListener(object : HljHorizontalProgressDialog.OnConfirmClickListener {
            override fun onConfirmClick() {
                if (CommonUtil.isNetworkConnected(
                        this@ReportCaseActivity
                    )
                ) {
                    uploadPhotos(medias)
                } else {
                    ToastUtil.showToast(this@ReportCaseActivity, "网络异常，请检查网络！", 0)
                }
            }
        })
        // If the device is offline when the dialog opens, it starts in its network-error view.
        if (CommonUtil.isNetworkConnected(this)) {
            progressDialog.showUploadView()
        } else {
            progressDialog.showNetworkErrorView()
        }
        // The total count equals the number of photos, which sizes the progress.
        progressDialog.setTotalCount(medias.size)
        progressDialog.setTitle("图片上传中...")
        return progressDialog
    }

    override fun onReceiveEmit(emit: Emit) {
        // Emits whose value is not a String are ignored here.
        if (emit.value is String) {
            toast(emit.value.toString())
            // The screen closes 3000 ms after the toast.
            postDelay(3000) {
                onBackPressed()
            }
        }
    }

    override fun onFinish() {
        // The safe call covers a null photo view when the screen finishes.
        recyclerPhotos?.onDestroy()
        super.onFinish()
    }
}
