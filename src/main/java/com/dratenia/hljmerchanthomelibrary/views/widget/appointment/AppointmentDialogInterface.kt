/*
 * Builds a dialog that collects a phone number and, when the number differs from the logged-in
 * user's, an SMS verification code, then hands both to the caller's onConfirm callback. onCreate
 * binds the views and listeners and stores the Dialog that every later method reads. Sending a
 * code starts a request whose success starts a reusable 30-second countdown on the send button.
 * onShow and onDismiss pair up to add and remove a click-source entry in HljViewTracker, and
 * onDismiss also stops the timer and any pending request.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.appointment

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.createCountDown
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_dialog.DialogCustomerInterface
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hlj_widget.recycler.decoration.VItemDecoration
import com.dratenia.hljcommonlibrary.models.appointment.AppointmentPrivilegeModel
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter
import com.dratenia.hljcorewraplibrary.mvvm.api.CommonService
import com.dratenia.hljcorewraplibrary.mvvm.coroutines.MainScopeDelegate
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.getUserPhone
import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljmerchanthomelibrary.R
import kotlinx.coroutines.Job

/**
 * phone is read once, at construction, to pre-fill the field, while the SMS-row check calls
 * getUserPhone() again on every edit.
 */
class AppointmentDialogInterface(
    private val context: Context,
    private val phone: String? = getUserPhone(),
    val privileges: List<AppointmentPrivilegeModel>? = null,
    private val title: String? = null,
    private val tip: String? = null,
    private val buttonName: String? = null,
    private val onConfirm: ((dialog: Dialog, phone: String, smsCode: String) -> Unit)? = null
) : DialogCustomerInterface<String>(), MainScopeDelegate {
    override fun getLayoutId(): Int {
        return R.layout.module_merchant_appointment_dialog
    }

    /**
     * Built lazily and attached to the list only when there are privileges to show.
     */
    private val adapter by lazy {
        object : BaseSimpleRecyclerAdapter<AppointmentPrivilegeModel>() {
            override fun getItemViewHolder(parent: ViewGroup): AppointmentPrivilegeViewHolder {
                return AppointmentPrivilegeViewHolder(parent)
            }

        }
    }
    private val retrofit: CommonService by lazy {
        HljHttp.getRetrofit().create(CommonService::class.java)
    }

    /**
     * Created on the first countdown and kept for reuse, so repeated sends restart one timer
     * instead of stacking several.
     */
    private var timer: CountDownTimer? = null
    /**
     * Assigned in onCreate; startCountDown is public, and calling it before onCreate would throw
     * because this is still uninitialised.
     */
    private lateinit var dialog: Dialog

    /**
     * Remembers the click source captured on the first show, so later shows restore the same entry
     * instead of reading whatever was clicked last.
     */
    private var lastTracker: String? = null
    /**
     * Index of the click-source slot; -1 means none has been added yet.
     */
    private var lastTrackerIndex: Int = -1
    private var smsCodeJob: Job? = null

    /**
     * Every view lookup goes through the stored dialog, so this must run before any click handler
     * or timer callback.
     */
    override fun onCreate(dialog: Dialog) {
        this.dialog = dialog
        if (title != null) {
            dialog.findViewById<TextView>(R.id.tvTitle)
                .apply {
                    text = title
                }
        }
        if (tip != null) {
            dialog.findViewById<TextView>(R.id.tvSubTitle)
                .apply {
                    text = tip
                }
        }

        dialog.findViewById<ClearableEditText>(R.id.etPhone).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // The SMS code row is only needed for a phone other than the user's own; hiding it clears the code
                override fun afterTextChanged(s: Editable?) {
                    val userPhone = getUserPhone()
                    visibleOrGone(!TextUtils.equals(s.toString(), userPhone), dialog.findViewById<LinearLayout>(
                        R.id.llSmsCode), goneBlock = {
                        dialog.findViewById<EditText>(R.id.etSmsCode)
                            .text = null
                    })
                }
            })
            // Set after the watcher is attached, so afterTextChanged runs for the initial value
            // and the SMS row starts in the matching state.
            setText(phone)
            setSelection(length())
        }
        dialog.findViewById<RecyclerView>(R.id.rvPrivileges)
            .apply {
                // A null or empty list leaves the RecyclerView gone, and in that case no layout
                // manager, adapter or decoration is attached.
                visibleOrGone(privileges.isNullOrEmpty()
                    .not(), this) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@AppointmentDialogInterface.adapter
                    addItemDecoration(
                        VItemDecoration(0, 8.dp, 0, 8.dp, 0, 0)
                    )
                    this@AppointmentDialogInterface.adapter.setData(privileges)
                }
            }

        dialog.findViewById<TextView>(R.id.tvSendSmsCode)
            .apply {
                setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    onClickSendSmsCode()
                }
            }



        dialog.findViewById<TextView>(R.id.tvConfirm)
            .apply {
                buttonName?.let { text = buttonName }
                // Tracking is registered here during setup, separately from the per-click event
                // fired in the listener.
                track("confirm_submit_phone", isClick = true)
                setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    onConfirm()
                }
            }


    }

    /**
     * Reads the current field text rather than the constructor's phone, so an edited number is the
     * one the code is sent to.
     */
    private fun onClickSendSmsCode() {
        val phone = dialog.findViewById<ClearableEditText>(R.id.etPhone)
            .run {
                text.toString()
            }
        when {
            phone.isEmpty() -> toast("请输入手机号")
            else -> sendSmsCode(phone)
        }
    }

    private fun sendSmsCode(phone: String) {
        // Cancelling the previous request first means only the latest send can start the countdown
        // or show its toast.
        smsCodeJob?.cancel()
        smsCodeJob = requestMix({ retrofit.getSmsCode(phone) }) {
            success {
                when {
                    // A response that fails this check shows its status message and leaves the
                    // button enabled for another try.
                    it.isSuccess() -> {
                        startCountDown()
                        toast("验证码已发送，请注意查收")
                    }
                    else -> toast(it.status.msg)
                }
            }
        }
    }

    /**
     * Each call restarts the full 30 seconds, even while an earlier countdown is still running.
     */
    fun startCountDown() {
        if (timer == null) {
            timer = createCountDown(30000, onTick = {
                dialog.findViewById<TextView>(R.id.tvSendSmsCode)
                    .apply {
                        isEnabled = false
                        // The tick value is divided by 1000 as milliseconds and padded to two
                        // digits, so 12400 shows as 12 and 5400 as 05.
                        text = String.format("%02dS后重发", (it / 1000).toInt())
                    }
            }, onFinish = {
                dialog.findViewById<TextView>(R.id.tvSendSmsCode)
                    .apply {
                        isEnabled = true
                        text = "发送验证码"
                    }
            })
        }
        // Cancel before start, so a running countdown restarts cleanly instead of overlapping.
        timer?.cancel()
        timer?.start()
    }

    /**
     * Checks run in order, so an empty phone is reported before a missing code and the callback
     * fires only when both pass.
     */
    private fun onConfirm() {
        val phone = dialog.findViewById<ClearableEditText>(R.id.etPhone)
            .run {
                text.toString()
            }
        val smsCode = dialog.findViewById<EditText>(R.id.etSmsCode)
            .run {
                text.toString()
            }
        when {
            phone.isEmpty() -> toast("请输入手机号")
            // isShown is used instead of checking visibility, so the code is required only when
            // the row and its parents are actually on screen.
            dialog.findViewById<LinearLayout>(R.id.llSmsCode).isShown && smsCode.isEmpty() -> toast(
                "请输入验证码"
            )
            else -> onConfirm?.invoke(dialog, phone, smsCode)
        }
    }

    /**
     * Stopping the timer and the request keeps their callbacks from touching a dismissed dialog;
     * lastTrackerIndex is kept so the next show reuses the same slot.
     */
    override fun onDismiss() {
        timer?.cancel()
        smsCodeJob?.cancel()
        if (lastTrackerIndex >= 0) {
            HljViewTracker.removeClickSource(lastTrackerIndex)
        }
    }

    override fun onShow() {
        super.onShow()
        // On a later show, the remembered source goes back into its old slot; it gets a new slot
        // only if none was assigned yet.
        if (!TextUtils.isEmpty(lastTracker)) {
            if (lastTrackerIndex >= 0) {
                HljViewTracker.addClickSource(lastTrackerIndex, lastTracker)
            } else {
                lastTrackerIndex = HljViewTracker.addClickSource(lastTracker)
            }
        } else if (HljViewTracker.lastClickSourceTrack != null) {
            lastTracker = HljViewTracker.lastClickSourceTrack
            lastTrackerIndex = HljViewTracker.addClickSource(lastTracker)
        }
    }
}
