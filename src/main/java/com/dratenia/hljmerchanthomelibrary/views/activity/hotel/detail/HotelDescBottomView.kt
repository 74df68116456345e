/*
 * Bottom action bar for the hotel detail screen: it inflates its layout and routes taps on call,
 * chat and booking to handlers that act on the assigned merchant. Each tap fires a view-click
 * tracking event before running its handler. Every handler returns silently unless isCustomer()
 * holds and merchant is non-null; chat and booking also require isAuthLogin(). For calling and
 * chatting, hotels that HotelEM reports as having support take a separate HotelEM path instead of
 * the merchant's own phones or generic chat.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.models.appointment.AppointmentDataModel
import com.dratenia.hljcommonlibrary.models.appointment.AppointmentPrivilegeModel
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack
import com.dratenia.hljcommonlibrary.utils.DialogUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.toJson
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isAuthLogin
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljkefulibrary.models.EMHotelMerchant
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant
import com.dratenia.hljmerchanthomelibrary.support.HotelEM
import com.dratenia.hljmerchanthomelibrary.util.AppointmentKtUtil
import kotlinx.android.synthetic.main.layout_hotel_desc_bottom___mh.view.*

/**
 * 酒店详情底部模块
 */
class HotelDescBottomView : FrameLayout {

    // Must be set before the user taps anything, because every handler returns early while this is
    // null.
    var merchant: HotelMerchant? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Inflation has to come first, since the synthetic ll_call, ll_chat and tv_reservation
        // lookups resolve children of this view.
        View.inflate(context, R.layout.layout_hotel_desc_bottom___mh, this)
        ll_call.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onCall()
        }
        ll_chat.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onChat()
        }
        tv_reservation.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onReservation()
        }

        // Attaches tracking keys so clicks on each button are reported under their own name.
        ll_chat.track("merchant_home_bottom_message", isClick = true)
        ll_call.track("merchant_home_bottom_call", isClick = true)
        tv_reservation.track("merchant_home_bottom_appointment", isClick = true)
    }

    // Picks the number to dial: the support phone if one exists, otherwise the merchant phones,
    // where an empty list shows a toast, a single entry is dialed directly, and two or more open a
    // list dialog.
    fun onCall() {
        if (!isCustomer()) {
            return
        }
        if (merchant == null) {
            return
        }
        // 有客服的酒店优先拨打客服电话
        if (HotelEM.hasSupport(context, merchant!!.id)) {
            val callPhone = HotelEM.getSupport(
                context,
                merchant!!.id
            )?.phone
            // The contact is recorded before dialing, even when the support phone is null; callUp
            // then does nothing.
            HotelEM.phoneContacted(context, merchant!!.name, merchant!!.id, callPhone)
            callUp(callPhone)
            return
        }
        val phones = merchant!!.contactPhones
        if (phones.isNullOrEmpty()) {
            toast("商家没有留下联系电话")
            return
        }
        if (phones.size == 1) {
            callUp(phones[0])
            return
        }
        // The dialog's item callback dials phones at the tapped position, so with two numbers
        // tapping the second row calls phones[1].
        DialogUtil.createPhoneListDialog(
            context,
            phones,
            { parent: AdapterView<*>, view: View?, position: Int, id: Long ->
                callUp(
                    phones[position]
                )
            }).show()
    }

    // Ignores null, empty and whitespace-only numbers such as "  ", and dials only when the
    // context is an HljBaseActivity.
    fun callUp(phone: String?) {
        if (phone.isNullOrEmpty() || phone.trim { it <= ' ' }.isEmpty()) {
            return
        }
        (context as? HljBaseActivity)?.callUp(phone)
    }

    fun onChat() {
        if (!isCustomer()) {
            return
        }
        if (!isAuthLogin()) {
            return
        }
        if (merchant == null) {
            return
        }
        if (HotelEM.hasSupport(context, merchant!!.id)) {
            // Builds the opening text, with the name inserted by the string template and the id
            // filling the %s placeholder.
            val star = String.format(
                "新人正在查看${merchant?.name}（酒店ID：%s）",
                merchant!!.id
            )
            val em = EMHotelMerchant(
                merchant!!.id,
                merchant!!.logoPath,
                merchant!!.share?.url
            )
            HotelEM.jump(context, em, merchant!!.id, star)
            return
        }
        // Without support, the generic chat screen is opened with the merchant's userId, not its
        // id, plus a tracking payload.
        val wsTrack = WSTrack.getWSTrack(merchant)
        context.navigationTo("/app/ws_customer_chat_activity") {
            withLong("id", merchant!!.userId)
            withParcelable("ws_track", wsTrack)
        }

    }

    fun onReservation() {
        if (!isCustomer()) {
            return
        }
        if (!isAuthLogin()) {
            return
        }
        if (merchant == null) {
            return
        }
        val privileges = mutableListOf<AppointmentPrivilegeModel>()

        // Each reach gift becomes one privilege entry; if the hotel or its gift list is null, an
        // empty list is serialized.
        merchant?.hotel?.reachGiftList?.forEach {
            privileges.add(AppointmentPrivilegeModel("专享礼", it))
        }
        // The confirm callback hands the dialog, entered content, model and chosen time on to
        // makeAppointment.
        AppointmentKtUtil.show(
            context,
            AppointmentDataModel(
                merchant!!.id, merchant!!.userId, merchant!!.id, 32,
                1, privileges.toJson(), "请确认预约信息", "确定"
            )
        ) { dialog, content, model, time ->
            AppointmentKtUtil.makeAppointment(
                context,
                dialog,
                model, content, time
            )
        }
    }
}
