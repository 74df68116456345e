/*
 * Opens an appointment confirmation for a hotel merchant and books it when the user confirms. The
 * dialog opens only for a logged-in customer with a non-null merchant. Each reach gift becomes a
 * privilege entry, and the list is passed as JSON inside an AppointmentDataModel.
 */
package com.dratenia.hljmerchanthomelibrary.util.hotel

import android.content.Context

import com.dratenia.hljcommonlibrary.models.appointment.AppointmentDataModel
import com.dratenia.hljcommonlibrary.models.appointment.AppointmentPrivilegeModel
import com.dratenia.hljcorewraplibrary.mvvm.ext.toJson
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isAuthLogin
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant
import com.dratenia.hljmerchanthomelibrary.util.AppointmentKtUtil

class HotelDetailUtil {

    companion object {
        @JvmStatic
        fun onReservation(
                context: Context,
                merchant: HotelMerchant?,
                success: (() -> Unit)?
        )  {
            // Each guard returns silently, so no dialog is shown and success never runs.
            if (!isCustomer()) return
            if (!isAuthLogin()) return
            merchant ?: return
            val privilegeList = ArrayList<AppointmentPrivilegeModel>()
            // A null gift list leaves privilegeList empty, and it is still serialized.
            merchant.hotel.reachGiftList?.forEach {
                privilegeList.add(AppointmentPrivilegeModel("专享礼", it))
            }
            val giftJson = privilegeList.toJson()
            val serviceModel = AppointmentDataModel(
                    merchant.id,
                    merchant.userId,
                    merchant.id,
                    52,
                    1,
                    giftJson,
                    "请确认预约信息",
                    "确定"
            )
            // The dialog callback receives (dialog, name, model, phone), while makeAppointment
            // takes (dialog, model, name, phone). success runs only when makeAppointment invokes
            // its completion.
            AppointmentKtUtil.show(context, serviceModel) { dialog, name, model, phone -> AppointmentKtUtil.makeAppointment(context, dialog, model, name, phone) { success?.invoke() } }
        }
    }
}
