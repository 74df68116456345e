/*
 * Provider contract for booking an appointment with a merchant. The call returns an RxJava
 * Subscription and may report back through an optional callback.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;

import rx.Subscription;

public interface AppointmentService extends IProvider {

    /**
     * Keep the returned Subscription so the caller can unsubscribe. callback may be null.
     */
    Subscription makeAppointment(Context context,
                                 long merchantId,
                                 long propertyId,
                                 int type,
                                 String remark,
                                 @Nullable AppointmentCallback callback);

    interface AppointmentCallback {
        void onCallback();
    }
}
