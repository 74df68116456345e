/*
 * A phone and SMS-code entry view. The phone field starts with the user's own number, and changing
 * it to any other number shows the SMS code row and clears its text. Tapping send checks that the
 * phone is not empty, cancels any pending request and asks for a code; a successful reply starts a
 * 30-second countdown that disables the button. onConfirm checks the fields and passes them to a
 * caller callback. Inside a FragmentActivity the view watches its lifecycle, so the timer and
 * request are cancelled on destroy.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dratenia.ext_master.createCountDown
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.api.CommonService
import com.dratenia.hljcorewraplibrary.mvvm.coroutines.MainScopeDelegate
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.userPhone
import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljmerchanthomelibrary.R
import kotlinx.android.synthetic.main.layout_hotel_calendar_appointment___mh.view.*
import kotlinx.coroutines.Job

class HotelCalendarAppointmentView : FrameLayout, LifecycleObserver, MainScopeDelegate {

    /**
     * Built on first use, without synchronization.
     */
    private val retrofit: CommonService by lazy(LazyThreadSafetyMode.NONE) {
        HljHttp.getRetrofit()
            .create(CommonService::class.java)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_hotel_calendar_appointment___mh, this)
        initView()
        // Only a FragmentActivity context adds the observer; with any other context onDestroy is
        // never called automatically.
        if(context is FragmentActivity){
            context.lifecycle.addObserver(this)
        }
    }

    private fun initView() {
        etPhone.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The sms code is only needed when the phone differs from the user's own
                visibleOrGone(!TextUtils.equals(s.toString(), userPhone),llSmsCode,line){
                    etSmsCode.setText(null)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Set after the watcher is attached, so the watcher runs with the user's own number and
        // the SMS row starts hidden.
        etPhone.setText(userPhone)
        etPhone.setSelection(etPhone.length())
        tvSendSmsCode.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onClickSendSmsCode()
        }
    }

    private var smsCodeJob: Job? = null

    private fun onClickSendSmsCode() {
        val phone = etPhone.text.toString()
        if (phone.isEmpty()) {
            toast("请输入手机号")
            return
        }
        sendSmsCode(phone)
    }

    private fun sendSmsCode(phone: String) {
        // Cancels the earlier request, so only the latest reply can start the countdown.
        smsCodeJob?.cancel()
        smsCodeJob = requestMix({
            retrofit.getSmsCode(phone)
        }) {
            success {
                if (it.isSuccess()) {
                    startCountDown()
                    toast("验证码已发送，请注意查收")
                } else {
                    toast(it.status.msg)
                }
            }
        }
    }

    private var timer: CountDownTimer? = null
    internal fun startCountDown(){
        // The timer is built once and reused. Cancel followed by start restarts the full 30
        // seconds even when a countdown is running. For example, with 12400 ms left, 12400/1000
        // gives 12, so the label reads "12S后重发".
        if(timer==null){
            timer= createCountDown(30_000,onTick = {
                tvSendSmsCode.isEnabled = false
                tvSendSmsCode.text = String.format("%02dS后重发",(it/1000).toInt())
            },onFinish = {
                tvSendSmsCode.isEnabled = true
                tvSendSmsCode.text = "发送验证码"
            })
        }
        timer?.cancel()
        timer?.start()
    }

    /**
     * Shows a toast and stops on the first failed check; a null callback means nothing is invoked.
     */
    fun onConfirm(onConfirm: ((phone: String, smsCode: String) -> Unit)?) {
        val phone = etPhone.text.toString()
        val smsCode = etSmsCode.text.toString()
        if (phone.isEmpty()) {
            toast("请输入手机号")
            return
        }
        // isShown is false while the row is gone, so a code is required only when the phone
        // differs from userPhone.
        if (llSmsCode.isShown && smsCode.isEmpty()) {
            toast("请输入验证码")
            return
        }
        onConfirm?.invoke(phone, smsCode)
    }

    /**
     * Runs when the hosting activity is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        this.timer?.cancel()
        this.smsCodeJob?.cancel()
    }
}
