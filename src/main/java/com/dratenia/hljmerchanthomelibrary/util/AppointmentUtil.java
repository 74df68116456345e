/*
 * Sends a merchant appointment request and reacts to the server's return code with a caller
 * callback, a toast or navigation. Every overload builds an AppointmentPostBody, posts it through
 * MerchantApi.makeAppointmentObb and subscribes an HljHttpSubscriber that carries a progress
 * dialog and the result handling. Unsubscribing the returned Subscription runs that subscriber's
 * onUnsubscribe hook. The hotel variant also dismisses a dialog the caller supplies, and on
 * success jumps through HotelEMUtil when it reports support for the merchant.
 */
package com.dratenia.hljmerchanthomelibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.modules.services.AppointmentService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.utils.hotel.HotelEMUtil;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.models.AppointmentPostBody;

import rx.Subscription;
import rx.functions.Action0;

public class AppointmentUtil {

    /**
     * Convenience overload with no SMS code; it delegates to the full version, so the result
     * handling is identical.
     */
    public static Subscription makeAppointment(
            final Context context,
            final long merchantId,
            final int type,
            long fromId,
            String phone,
            AppointmentService.AppointmentCallback callback) {
        return makeAppointment(context, merchantId, type, fromId, phone, null, callback);
    }

    /**
     * Full appointment request. A null callback means a successful reply opens the reservation
     * detail screen for merchantId instead.
     */
    public static Subscription makeAppointment(
            final Context context,
            final long merchantId,
            final int type,
            long fromId,
            String phone,
            String smsCode,
            @Nullable final AppointmentService.AppointmentCallback callback) {

        final HljHttpSubscriber postSubscriber = HljHttpSubscriber.buildSubscriber(context)
                .setProgressDialog(DialogUtil.createProgressDialog(context))
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult<JsonElement>>() {
                    @Override
                    public void onNext(HljHttpResult<JsonElement> result) {
                        // An exception while reading the result, such as a missing status, is
                        // caught and only printed, so the user then sees no toast and no
                        // navigation.
                        try {
                            int retCode = result.getStatus()
                                    .getRetCode();
                            // Both 1001 and 0 count as accepted; any other code only shows the
                            // server's message.
                            if (retCode == 1001 || retCode == 0) {

                                // For type 2 a 1001 reply is shown to the user as a message rather
                                // than treated as success.
                                if (retCode == 1001 && type == 2) {
                                    ToastUtil.showToast(context, result.getStatus()
                                            .getMsg(), 0);
                                } else {
                                    // The selector is the type only for 1001 and 0 otherwise, so a
                                    // reply of 0 always reaches default. Example: retCode 1001
                                    // with type 33 toasts the message; retCode 0 with type 33 runs
                                    // the callback or navigation.
                                    switch (retCode == 1001 ? type : 0) {
                                        case 32:
                                        case 33:
                                        case 34:
                                        case 35:
                                            ToastUtil.showToast(context, result.getStatus()
                                                    .getMsg(), 0);
                                            break;
                                        default:
                                            // The callback replaces the default navigation;
                                            // exactly one of the two runs.
                                            if (callback != null) {
                                                callback.onCallback();
                                            } else {
                                                ARouter.getInstance()
                                                        .build("/app/reservation_detail_activity")
                                                        .withLong("id", merchantId)
                                                        .navigation(context);
                                            }
                                            break;
                                    }

                                }
                            } else {
                                ToastUtil.showToast(context, result.getStatus()
                                        .getMsg(), 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build();
        // The type becomes the from type; phone and SMS code are set only when non-empty and stay
        // unset otherwise.
        AppointmentPostBody appointmentPostBody = new AppointmentPostBody();
        appointmentPostBody.setFromType(type);
        appointmentPostBody.setFromId(fromId);
        if (!CommonUtil.isEmpty(phone)) {
            appointmentPostBody.setPhone(phone);
        }
        appointmentPostBody.setMerchantId(merchantId);
        if (!TextUtils.isEmpty(smsCode)) {
            appointmentPostBody.setSmsCode(smsCode);
        }
        // Unsubscribing the returned Subscription also calls the subscriber's onUnsubscribe, so
        // the subscriber learns when the caller cancels.
        return MerchantApi.makeAppointmentObb(appointmentPostBody)
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        postSubscriber.onUnsubscribe();
                    }
                })
                .subscribe(postSubscriber);
    }

    /**
     * Overload without phone or SMS code; extraId is accepted but not passed on, so it has no
     * effect on the request.
     */
    public static Subscription makeAppointment(
            final Context context,
            final long merchantId,
            long extraId,
            final int type,
            long fromId,
            @Nullable final AppointmentService.AppointmentCallback callback) {
        return makeAppointment(context, merchantId, type, fromId, null, null, callback);
    }

    /**
     * Hotel appointment request. progressDialog is separate from the subscriber's own progress
     * dialog and is dismissed on both reply and error, if it is showing.
     */
    public static Subscription hotelAppointment(
            final Context context,
            final long merchantId,
            int fromType,
            long fromId,
            long hotelMenuId,
            Dialog progressDialog,
            String phone,
            String smsCode) {

        final HljHttpSubscriber postSubscriber = HljHttpSubscriber.buildSubscriber(context)
                .setProgressDialog(DialogUtil.createProgressDialog(context))
                .setOnNextListener((SubscriberOnNextListener<HljHttpResult>) result -> {
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        int retCode = result.getStatus()
                                .getRetCode();
                        if (retCode == 1001 || retCode == 0) {
                            // On an accepted code the only visible action is the HotelEMUtil jump,
                            // and only when it supports this merchant; otherwise nothing happens.
                            if (HotelEMUtil.hasSupport(context, merchantId)) {
                                HotelEMUtil.jump(context, merchantId);
                            }

                        } else {
                            ToastUtil.showToast(context, result.getStatus()
                                    .getMsg(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setOnErrorListener(e -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                })
                .build();
        AppointmentPostBody appointmentPostBody = new AppointmentPostBody();
        appointmentPostBody.setFromType(fromType);
        appointmentPostBody.setMerchantId(merchantId);

        // Ids are sent only when positive, so 0 or a negative value leaves the field unset.
        if (fromId > 0) {
            appointmentPostBody.setFromId(fromId);
        }
        if (hotelMenuId > 0) {
            appointmentPostBody.setHotelMenuId(hotelMenuId);
        }
        // Unlike makeAppointment, phone and SMS code are always set, even when null or empty.
        appointmentPostBody.setPhone(phone);
        appointmentPostBody.setSmsCode(smsCode);

        return MerchantApi.makeAppointmentObb(appointmentPostBody)
                .doOnUnsubscribe(() -> postSubscriber.onUnsubscribe())
                .subscribe(postSubscriber);
    }
}
