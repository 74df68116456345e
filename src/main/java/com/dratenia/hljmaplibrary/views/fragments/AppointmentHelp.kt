/*
 * Opens the shared appointment dialog for a merchant. It looks up CommonAppointmentService through
 * ARouter, shows the dialog with a data model built from the merchant, and hands the dialog's
 * callback to the service's makeAppointment. Nothing is shown when the merchant is null or the
 * lookup yields no service.
 */
package com.dratenia.hljmaplibrary.views.fragments

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant
import com.dratenia.hljcommonlibrary.models.appointment.AppointmentDataModel
import com.dratenia.hljcommonlibrary.modules.services.CommonAppointmentService

class AppointmentHelp {
    companion object {
        fun onReservation(context: Context, merchant: BaseServerMerchant?) {
            // Returning early on null lets the model below read merchant fields without further
            // checks.
            if (null == merchant) {
                return
            }
            // A null result from navigation makes the safe call skip the whole dialog.
            ARouter.getInstance()
                .navigation(CommonAppointmentService::class.java)?.also { service ->
                    service.show(
                        context,
                        AppointmentDataModel(
                            merchant.id,
                            merchant.userId,
                            merchant.id,
                            if (merchant.shopType == 3) {
                                32
                            } else {
                                1
                            },
                            1,
                            null,
                            "请确认预约信息",
                            "确定"
                        )
                    ) { dialog, info, model, extra ->
                        service.makeAppointment(
                            context,
                            dialog,
                            model,
                            info,
                            extra
                        )
                    }
                }
        }
    }
}
