/*
 * Declares an ARouter provider for appointments. The show callback hands back a dialog, phone,
 * model and SMS code, which are the same values makeAppointment takes, so a callback can pass them
 * straight on.
 */
package com.dratenia.hljcommonlibrary.modules.services

import android.app.Dialog
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.dratenia.hljcommonlibrary.models.appointment.AppointmentDataModel

interface CommonAppointmentService : IProvider {
    /**
     * Everything after context may be null, including the callback itself.
     */
    fun show(
        context: Context,
        dataModel: AppointmentDataModel?,
        callBack: ((dialog: Dialog?, phone: String?, model: AppointmentDataModel?, smsCode: String?) -> Unit)?
    )

    /**
     * 预约
     */
    fun makeAppointment(
        context: Context,
        dialog: Dialog?,
        dataModel: AppointmentDataModel?,
        phone: String?,
        smsCode: String?
    )
}
