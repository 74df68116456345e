/*
 * A dialog that collects a phone number and, when it differs from userPhone, an SMS code, then
 * passes the dialog, phone and code to the onConfirm callback. onCreate must run first, because
 * every other method reads views through the lateinit dialog. A watcher on the phone field shows
 * or hides the SMS row. The send button requests a code through requestMix, and a successful reply
 * starts a 30-second countdown that locks that button. onDismiss cancels the countdown and any
 * pending request.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dratenia.ext_master.createCountDown
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_dialog.DialogCustomerInterface
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText
import com.dratenia.hljcorewraplibrary.mvvm.api.CommonService
import com.dratenia.hljcorewraplibrary.mvvm.coroutines.MainScopeDelegate
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.userPhone
import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljmerchanthomelibrary.R

import kotlinx.coroutines.Job

/**
 * 渠道预约弹窗：填写手机号，手机号与当前用户不同时需校验短信验证码
 */
class ChannelHxAppointmentInterface(
        private val context: Context,
        private val onConfirm: ((dialog: Dialog, phone: String, smsCode: String) -> Unit)?
) : DialogCustomerInterface<String>(), MainScopeDelegate {
    /**
     * Set in onCreate. Every handler reads views through it, so calling one before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialog: Dialog
    /**
     * Built once, on the first successful send, and reused by every later send.
     */
    private var timer: CountDownTimer? = null
    private val retrofit by lazy { HljHttp.getRetrofit().create(CommonService::class.java) }
    /**
     * Holds the in-flight SMS request so that a repeat tap or a dismissal can cancel it.
     */
    private var smsCodeJob:Job? = null

    override fun getLayoutId() = R.layout.hotel_channel_hx_appointment___mh

    override fun onCreate(dialog: Dialog) {
        this.dialog = dialog
        val etPhone = dialog.findViewById<ClearableEditText>(R.id.etPhone)
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The SMS row shows only when the typed number differs from userPhone. The
                // trailing block empties the code field.
                visibleOrGone(!TextUtils.equals(s.toString(), userPhone),
                        dialog.findViewById<LinearLayout>(R.id.llSmsCode)) {
                    dialog.findViewById<EditText>(R.id.etSmsCode)
                            .setText(null)
                }
            }
        })
        // Prefilling with userPhone fires the watcher, so for the user's own number the SMS row
        // starts hidden. The next line puts the cursor at the end.
        etPhone.setText(userPhone)
        etPhone.setSelection(etPhone.length())
        dialog.findViewById<ImageView>(R.id.ivClose)
                .setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    dialog.dismiss()
                }
        dialog.findViewById<TextView>(R.id.tvSendSmsCode)
                .setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    onClickSendSmsCode()
                }
        dialog.findViewById<TextView>(R.id.tvConfirm)
                .apply { track("confirm_submit_phone", isClick = true) }
                .setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    onConfirm()
                }
    }

    private fun onClickSendSmsCode() {
        val etPhone = dialog.findViewById<ClearableEditText>(R.id.etPhone)
        val phone = etPhone.text.toString()
        if (phone.isEmpty()) {
            toast("请输入手机号")
            return
        }
        sendSmsCode(phone)
    }

    private fun sendSmsCode(phone: String) {
        // The previous request is cancelled first, so only the latest request's reply can start
        // the countdown.
        smsCodeJob?.cancel()
        smsCodeJob = requestMix({
            retrofit.getSmsCode(phone)
        }, {
            success {
                // The countdown starts only when the reply reports success. Otherwise the server's
                // status message is shown and the send button stays enabled.
                if (it.isSuccess()) {
                    startCountDown()
                    toast("验证码已发送，请注意查收")
                } else {
                    toast(it.status.msg)
                }
            }
        })
    }

    private fun startCountDown() {
        if (timer == null) {
            timer = createCountDown(30_000, onFinish = {
                dialog.findViewById<TextView>(R.id.tvSendSmsCode)
                        .run {
                            isEnabled = true
                            text = "发送验证码"
                        }
            }, onTick = {
                dialog.findViewById<TextView>(R.id.tvSendSmsCode)
                        .run {
                            isEnabled = false
                            // For example, a tick with 12,400 ms left gives 12 and shows "12S后重发".
                            text = String.format("%02dS后重发", (it / 1_000).toInt())
                        }
            })
        }
        // Cancelling before starting restarts the full 30 seconds, even when a countdown is
        // already running.
        timer?.cancel()
        timer?.start()
    }

    private fun onConfirm() {
        val etPhone = dialog.findViewById<ClearableEditText>(R.id.etPhone)
        val phone = etPhone.text.toString()
        val etSmsCode = dialog.findViewById<EditText>(R.id.etSmsCode)
        val smsCode = etSmsCode.text.toString()
        if (phone.isEmpty()) {
            toast("请输入手机号")
            return
        }
        val llSmsCode = dialog.findViewById<LinearLayout>(R.id.llSmsCode)
        // isShown is false while the SMS row is hidden, so the code is required only when the
        // number differs from userPhone. In that case an empty smsCode is passed on.
        if (llSmsCode.isShown && smsCode.isEmpty()) {
            toast("请输入验证码")
            return
        }
        onConfirm?.invoke(dialog, phone, smsCode)
    }

    /**
     * Stops the timer and the request so neither updates the dialog's views after it closes.
     */
    override fun onDismiss() {
        timer?.cancel()
        smsCodeJob?.cancel()
    }
}
