/*
 * Exposes CommonAppointmentService as an ARouter service at this path by forwarding each call
 * unchanged to AppointmentKtUtil; init does no setup.
 */
package com.dratenia.hljmerchanthomelibrary.modules

import android.app.Dialog
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hljcommonlibrary.models.appointment.AppointmentDataModel
import com.dratenia.hljcommonlibrary.modules.services.CommonAppointmentService
import com.dratenia.hljmerchanthomelibrary.util.AppointmentKtUtil

@Route(path = "/merchant_lib_service/common_appointment_service")
class CommonAppointmentServiceImpl : CommonAppointmentService {
    override fun init(context: Context?) {
    }

    /**
     * The callback gets a dialog, phone, data model and SMS code, the same values makeAppointment
     * takes to submit the appointment.
     */
    override fun show(
        context: Context,
        dataModel: AppointmentDataModel?,
        callBack: ((dialog: Dialog?, phone: String?, dataModel: AppointmentDataModel?, smsCode: String?) -> Unit)?
    ) {
        AppointmentKtUtil.show(context, dataModel, callBack)
    }

    override fun makeAppointment(
        context: Context,
        dialog: Dialog?,
        dataModel: AppointmentDataModel?,
        phone: String?,
        smsCode: String?
    ) {
        AppointmentKtUtil.makeAppointment(context, dialog, dataModel, phone, smsCode)
    }
}
