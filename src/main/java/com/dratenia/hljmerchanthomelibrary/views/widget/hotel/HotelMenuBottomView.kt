/*
 * A bottom action bar for a hotel page that inflates its layout and sends four button clicks
 * (merchant, call, chat, reservation) to handlers, firing a view-tracking click event first. The
 * handlers read two pieces of state set from outside: the merchant passed to setMerchant and the
 * public menu property. Until the merchant is set, every handler does nothing, and chat and
 * reservation also need a menu. Each handler returns early unless the user is a customer. When
 * HotelEM reports a support entry for the merchant id, call, chat and reservation go through that
 * support path instead of the merchant's own phones, chat screen or appointment helper.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.models.appointment.AppointmentDataModel
import com.dratenia.hljcommonlibrary.models.appointment.AppointmentPrivilegeModel
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu
import com.dratenia.hljcommonlibrary.utils.DialogUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.toJson
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.NumberFormatExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isAuthLogin
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.navigationMerchantDetail
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant
import com.dratenia.hljmerchanthomelibrary.support.HotelEM
import com.dratenia.hljmerchanthomelibrary.util.AppointmentKtUtil
import com.dratenia.hljmerchanthomelibrary.util.AppointmentUtil

class HotelMenuBottomView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // The layout must be inflated before the findViewById lookups below, because each lookup
        // expects a non-null view.
        View.inflate(context, R.layout.layout_hotel_menu_bottom___mh, this)
        HljVTTagger.buildTagger(findViewById<TextView>(R.id.tv_reservation))
                .tagName("merchant_home_bottom_appointment")
                .tag()
        findViewById<LinearLayout>(R.id.ll_merchant).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onMerchant()
        }
        findViewById<LinearLayout>(R.id.ll_call).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onCall()
        }
        findViewById<LinearLayout>(R.id.ll_chat).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onChat()
        }
        findViewById<TextView>(R.id.tv_reservation).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onReservation()
        }
    }

    /**
     * Set by the caller; while null, chat and reservation return at once.
     */
    var menu: HotelMenu? = null

    private var merchant: HotelMerchant? = null

    /**
     * Hides the call entry for hotels flagged isReptileHotel and shows it otherwise.
     */
    fun setMerchant(merchant: HotelMerchant) {
        this.merchant = merchant
        // 爬虫酒店不显示电话入口
        visibleOrGone(!merchant.isReptileHotel, findViewById<LinearLayout>(R.id.ll_call))
    }

    private fun onMerchant() {
        if (!isCustomer) return
        merchant?.let {
            context.navigationMerchantDetail(it.id)
        }
    }

    /**
     * Phone choice without support: null or empty contactPhones shows a toast, one number such as
     * ["a"] dials it directly, and two or more such as ["a","b"] open a list dialog where the
     * tapped index is dialed.
     */
    fun onCall() {
        if (!isCustomer) return
        merchant?.let {
            // 如果新人有酒店的微聊和电话则直接拨打该酒店专属服务经理的电话
            if (HotelEM.hasSupport(context, it.id)) {
                val support = HotelEM.getSupport(context, it.id)
                // The support contact is recorded before dialing even when its phone is null, in
                // which case callUp dials nothing.
                HotelEM.phoneContacted(context, it.name, it.id, support?.phone)
                callUp(support?.phone)
            } else {
                val merchantPhones = it.contactPhones
                if (merchantPhones.isNullOrEmpty()) {
                    toast(context.getString(R.string.msg_no_merchant_number___mh))
                } else if (merchantPhones.size == 1) {
                    callUp(merchantPhones[0])
                } else {
                    DialogUtil.createPhoneListDialog(context, merchantPhones) { _, _, which, _ ->
                        callUp(merchantPhones[which])
                    }.show()
                }
            }
        }
    }

    // 号码去掉首尾空白后为空时不拨打
    private fun callUp(phone: String?) {
        // Trimming drops every character at or below a space, so "  " counts as empty and dials
        // nothing. Dialing happens only when the context is an HljBaseActivity.
        if (phone?.trim { it <= ' ' }.isNullOrEmpty()) return
        if (context is HljBaseActivity) {
            (context as HljBaseActivity).callUp(phone)
        }
    }

    fun onChat() {
        if (!isCustomer) return
        if (menu == null) return
        merchant?.let {
            // A customer who is not logged in gets no response here.
            if (isAuthLogin) {
                // 如果新人有酒店的微聊和电话则直接跳转到专属服务经理微聊
                if (HotelEM.hasSupport(context, it.id)) {
                    // The message carries the merchant name, id, menu name and menu price
                    // formatted by NumberFormatExt.
                    val text = "新人查看了${it.name}（酒店ID：${it.id}的菜单:${menu?.name}-￥${NumberFormatExt.formatDouble2String(menu?.price)}/桌。"
                    HotelEM.jump(context, menu, it.id, text)
                } else {
                    // Without support, the customer chat route opens with the merchant's userId
                    // and a WSTrack built from the menu.
                    val wsTrack = WSTrack.getWSTrack(menu)
                    context.navigationTo("/app/ws_customer_chat_activity") {
                        this.withLong("id", it.userId)
                        this.withParcelable("ws_track", wsTrack)
                    }
                }
            }
        }
    }

    fun onReservation() {
        if (!isCustomer) return
        if (!isAuthLogin) return
        if (menu == null) return
        merchant?.let { merchant ->
            val type = 34
            // The list holds at most one entry, the reach gift, and is serialized to JSON; with no
            // gift it is an empty list.
            val privileges = ArrayList<AppointmentPrivilegeModel>().also {
                val hotelPrivilege = merchant.hotel.reachGift
                hotelPrivilege?.let { hg -> it.add(AppointmentPrivilegeModel("到店礼", hg)) }
            }.toJson()
            // The lambda runs when the dialog is confirmed and receives the dialog, the entered
            // text, the model and the phone.
            AppointmentKtUtil.show(context, AppointmentDataModel(
                    merchant.id,
                    merchant.userId,
                    merchant.id,
                    type,
                    1,
                    privileges,
                    "请确认预约信息",
                    "确定"
            )) { dialog, text, model, phone ->
                if (HotelEM.hasSupport(context, merchant.id)) {
                    // With support, the appointment is made through AppointmentUtil with the menu
                    // id; otherwise the dialog's model goes to makeAppointment.
                    AppointmentUtil.hotelAppointment(context,
                            merchant.id, type,
                            merchant.id, menu!!.id,
                            dialog, text, phone)
                } else {
                    AppointmentKtUtil.makeAppointment(context, dialog, model, text, phone)
                }
            }
        }
    }
}
