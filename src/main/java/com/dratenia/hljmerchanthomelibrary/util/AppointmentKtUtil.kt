/*
 * Runs a merchant appointment request. show checks the login binding, then either sends the
 * request at once or opens a dialog that collects a phone number and SMS code. Those go to the
 * caller's callback or to makeAppointment, which sends the request through AppointmentUtil. On
 * success, makeAppointment closes the dialog and picks the next screen from merchant support and
 * fromType. showWithCallBack opens a separate login-gated dialog that only forwards what was
 * entered.
 */
package com.dratenia.hljmerchanthomelibrary.util

import android.app.Dialog
import android.content.Context
import com.google.gson.reflect.TypeToken
import com.dratenia.hlj_dialog.showDialogCustomer
import com.dratenia.hljcommonlibrary.models.appointment.AppointmentDataModel
import com.dratenia.hljcommonlibrary.models.appointment.AppointmentPrivilegeModel
import com.dratenia.hljcommonlibrary.modules.services.AppointmentService
import com.dratenia.hljcommonlibrary.utils.DialogUtil
import com.dratenia.hljcommonlibrary.utils.GsonUtil
import com.dratenia.hljcommonlibrary.utils.hotel.HotelEMUtil
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isAuthLogin
import com.dratenia.hljhttplibrary.utils.AuthUtil
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.ChannelHxAppointmentInterface
import com.dratenia.hljmerchanthomelibrary.views.widget.appointment.AppointmentDialogInterface

/**
 *
 * 预约Util
 */
object AppointmentKtUtil {
    fun show(
            context: Context,
            dataModel: AppointmentDataModel?,
            callBack: ((dialog: Dialog, phone: String, dataModel: AppointmentDataModel?, smsCode: String) -> Unit)?
    ) {
        // When loginBindCheck returns false, the method stops with nothing shown, so neither the
        // direct request nor the dialog runs.
        if (!AuthUtil.loginBindCheck(context)) return

        // dialogMode 0 skips the dialog, so the request goes out with no phone, no SMS code and no
        // dialog to dismiss; a null dataModel always gets the dialog.
        if (dataModel != null&&dataModel.dialogMode==0){//无弹窗,直接发起预约
            makeAppointment(context,dataModel =dataModel )
            return
        }

        // Malformed privileges JSON is logged and becomes null, so the dialog still opens, just
        // without a privilege list.
        val list = try {
            GsonUtil.getGsonInstance()
                    .fromJson<List<AppointmentPrivilegeModel>?>(dataModel?.privileges,
                            object : TypeToken<List<AppointmentPrivilegeModel>?>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        showDialogCustomer(context,
                AppointmentDialogInterface(context,
                        privileges = list,
                        title = dataModel?.title,
                        tip = dataModel?.tip,
                        buttonName = dataModel?.buttonName,
                        onConfirm = { dialog: Dialog, phone: String, smsCode: String ->
                            if (callBack != null) {
                                // A supplied callBack takes over the whole request, and the dialog
                                // is handed to it so the callback decides when to close it.
                                callBack(dialog, phone, dataModel, smsCode)
                            } else {
                                makeAppointment(context, dialog, dataModel, phone, smsCode)
                            }
                        })) {

        }
    }

    fun showWithCallBack(
            context: Context,
            callBack: ((dialog: Dialog, phone: String, smsCode: String) -> Unit)?
    ) {
        // This checks isAuthLogin instead of loginBindCheck, so only login status gates this
        // dialog.
        if (!isAuthLogin()) return
        showDialogCustomer(context,
                ChannelHxAppointmentInterface(context = context) { dialog, phone,smsCode ->
                    callBack?.invoke(dialog, phone, smsCode)
                }
        ) {
        }
    }


    /**
     * 发起预约
     */
    fun makeAppointment(
            context: Context,
            dialog: Dialog? = null,
            dataModel: AppointmentDataModel?,
            phone: String? = null,
            smsCode: String? = null,
            success: (() -> Unit)? = null
    ) {
        // A missing merchantId, fromType or fromId falls back to 0, and the returned subscriber is
        // kept so it can be tied to the activity below.
        val hljHttpSubscriber = AppointmentUtil.makeAppointment(context,
                dataModel?.merchantId ?: 0,
                dataModel?.fromType ?: 0,
                dataModel?.fromId ?: 0,
                phone,
                smsCode,
                AppointmentService.AppointmentCallback {
                    // The dialog is null on the no-dialog path and may already be closed, hence
                    // both checks before dismissing.
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                    if (HotelEMUtil.hasSupport(context, dataModel?.merchantId ?: 0)) {
                        HotelEMUtil.jump(context, dataModel?.merchantId ?: 0)
                    } else {
                        // For example, fromType 33 runs success or shows the stock appointment
                        // dialog, while fromType 1 or a null dataModel opens the reservation
                        // detail screen with the merchant id, or 0 when missing.
                        if (dataModel?.fromType in listOf(32,33,34,35,36,52,2)) {
                            if (success != null) {
                                success()
                            }else{
                                DialogUtil.createAppointmentDlg(context)
                                        .show()
                            }
                        } else {
                            context.navigationTo("/app/reservation_detail_activity") {
                                extraOf("id" to (dataModel?.merchantId ?: 0L))
                            }

                        }
                    }
                })
        // Only an HljBaseActivity context gets the subscriber registered; for any other context
        // nothing here holds on to it.
        if (context is HljBaseActivity) {
            context.insertSubFromOutSide(hljHttpSubscriber)
        }


    }


}
