/*
 * Shows a dialog that pages through a list of photo strings in a ViewPager with a circle
 * indicator, and closes it from the close icon. onCreate fills the adapter, sets it on the pager,
 * then binds the indicator to that same pager. A null list sets no data on the adapter.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.comment

import android.app.Dialog
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.dratenia.hlj_dialog.DialogCustomerInterface
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.adapter.CommentServiceExpAdapter
import com.slider.library.Indicators.CirclePageExIndicator
import kotlin.LazyThreadSafetyMode

class CommentServiceDialogInterface(private val photoList: List<String>?) : DialogCustomerInterface<String>() {
    /**
     * The adapter is built once, on first use, with no locking; its first use is in onCreate.
     */
    private val adapter: CommentServiceExpAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        CommentServiceExpAdapter()
    }

    override fun getLayoutId(): Int = R.layout.dialog_comment_service_exp___mh

    override fun onCreate(dialog: Dialog) {
        photoList?.let { adapter.setData(it) }
        dialog.findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        dialog.findViewById<CirclePageExIndicator>(R.id.indicator)
                .setViewPager(dialog.findViewById(R.id.view_pager))
        dialog.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            // The click goes to the view tracker before the dialog is dismissed.
            HljViewTracker.fireViewClickEvent(it)
            dialog.dismiss()
        }
    }

    override fun onDismiss() {}


}
