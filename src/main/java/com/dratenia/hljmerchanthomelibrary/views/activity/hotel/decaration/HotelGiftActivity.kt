/*
 * Edits a list of at most three free-text entries kept in the view model's contents, with one
 * editable row per entry in ll_gift. Adding, deleting or loading an entry rebuilds every row
 * through setNormalSelectView. Each row's text changes are written straight back into contents.
 * When contents is saved by the view model, the handled emit closes the screen and posts a
 * HOTEL_DEALS event. Leaving with unsaved edits asks for confirmation first.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.decaration

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.hlj_dialog.showDialogSample
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.models.RxEvent
import com.dratenia.hljcommonlibrary.modules.services.loadCourseGuide
import com.dratenia.hljcommonlibrary.rxbus.RxBus
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.core.Emit
import com.dratenia.hljcorewraplibrary.mvvm.ext.toJson
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper

/**
 * 赠送
 */
@Route(path = "/merchant_lib/hotel_gift_activity")
class HotelGiftActivity: BaseActivity<HotelGiftVm>() {
    override fun getRegisterLoading(): ViewGroup {
        // The loading frame is handed to the base class through this override.
        return findViewById<View>(R.id.loading) as FrameLayout
    }


    override fun getLayoutId(): Int {
        return R.layout.module_merchant_home_hotel_gift_activity
    }

    override fun initView() {
        initCourseGuide()
        hideDividerView()
        // Registering both views here is what routes their clicks into onClick.
        addClickView(
                findViewById<View>(R.id.ll_add_gift) as LinearLayout,
                findViewById<View>(R.id.tv_save) as TextView
        )
    }

    private fun initCourseGuide() {
        loadCourseGuide(13L, titleView)
    }

    override fun ready() {
        // First display and a reload request both run the same load.
        viewModel.loadData()
    }

    override fun onRequestReload(view: View) {
        viewModel.loadData()
    }

    override fun onClick(v: View?) {
        // The clicked view is matched by identity against fresh findViewById lookups.
        when (v) {
            findViewById<View>(R.id.ll_add_gift) -> {
                addGift()
            }
            findViewById<View>(R.id.tv_save) -> {
                viewModel.saveGift()
            }
        }
    }

    private fun addGift() {
        // The cap uses the same limit of three as the add button's dimming in setNormalSelectView.
        if (viewModel.contents.size >= 3) {
            toast("最多添加3个优惠信息")
            return
        }
        // An empty string is appended so that the rebuild shows a blank row ready for typing.
        viewModel.contents.add("")

        setNormalSelectView()
    }

    override fun onFetch() {
        visible(
                findViewById(R.id.rl_content)
        )
        viewModel.hotelGiftDetail?.let {
            // Status 3 maps to review state 0 with a pending note, and status 4 maps to 3 with the
            // returned reason. Any other status keeps -1 and empty text.
            var status = -1
            var negativeResult = ""
            if (it.status == 3) {
                negativeResult = " 审核中，审核通过你将收到通知"
                status = 0
            } else if (it.status == 4) {
                negativeResult = "审核未通过原因：" + it.reason
                status = 3
            }
            ReviewHelper.setViewText(
                    status,
                    negativeResult,
                    findViewById(R.id.tv_status)
            )
            // Rows are rebuilt only when a detail object exists.
            setNormalSelectView()
        }
    }

    override fun onBackPressed() {
        // Leaving is direct when the serialized list equals contentStr. For example, ["a"] against
        // an identical stored string exits at once, while any edited text shows the dialog.
        if (TextUtils.equals(viewModel.contents.toJson(), viewModel.contentStr)) {
            super.onBackPressed()
            return
        }
        showDialogSample("确定退出么？") {
            confirmText("确认")
            cancelText("取消")
            confirm {

                super.onBackPressed()

            }
        }
    }

    fun setNormalSelectView() {
        // With three entries the add button is dimmed to half alpha, but clicks are still blocked
        // only by addGift's own check.
        if (viewModel.contents.size >= 3) {
            findViewById<LinearLayout>(R.id.ll_add_gift).alpha = 0.5f
        } else {
            findViewById<LinearLayout>(R.id.ll_add_gift).alpha = 1f
        }
        if (viewModel.contents.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.ll_gift).removeAllViews()
            gone(findViewById<LinearLayout>(R.id.ll_gift))
        } else {
            visible(
                    findViewById<LinearLayout>(R.id.ll_gift)
            )

            val itemCount = viewModel.contents.size
            // All rows are cleared before inflating, so repeated calls never duplicate rows.
            findViewById<LinearLayout>(R.id.ll_gift).removeAllViews()
            var i = 0
            while (i < itemCount) {
                // Inflating with a parent attaches the row to ll_gift, so the new row is always
                // the last child, which the lookup below relies on.
                View.inflate(
                        this@HotelGiftActivity,
                        R.layout.module_merchant_home_hotel_edit_gift_item,
                        findViewById<LinearLayout>(R.id.ll_gift)
                )

                val imageView: ImageView
                //添加
                val linearView = findViewById<LinearLayout>(R.id.ll_gift).getChildAt(
                        findViewById<LinearLayout>(R.id.ll_gift).childCount - 1
                )

                val editText = linearView.findViewById<View>(R.id.et_offer_des) as EditText
                 imageView = linearView.findViewById<View>(R.id.iv_delete) as ImageView
                // The text is set before the watcher is attached, so filling a row does not write
                // back into contents.
                editText.setText(viewModel.contents[i])
                editText.setSelection(editText.length())
                // The position is copied into a val so that each row's listeners keep their own
                // index.
                val index = i
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        viewModel.contents[index] = s.toString()
                    }
                })
                imageView.setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    val content = viewModel.contents[index]
                    // Empty entries are removed without asking, and non-empty ones need
                    // confirmation.
                    if (content.length > 0) {
                        showDialogSample("是否删除该优惠？") {
                            confirmText("确认")
                            cancelText("取消")
                            confirm {
                                viewModel.contents.removeAt(index)
                                // After a removal the full rebuild reassigns every row's captured
                                // index to match the shifted list.
                                setNormalSelectView()
                            }
                        }
                    } else {
                        viewModel.contents.removeAt(index)
                        setNormalSelectView()
                    }
                }
                i++
            }
        }
    }

    override fun onReceiveEmit(emit: Emit) {
        when (emit.type) {
            // Only this emit type is handled; the screen closes and the HOTEL_DEALS event is
            // broadcast.
            169 -> {
                finish()
                RxBus.getDefault()
                        .post(RxEvent(RxEvent.RxEventType.HOTEL_DEALS, null))
            }
        }
    }

}
