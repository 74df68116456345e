/*
 * ARouter provider contract with two no-argument ad tracking hooks, one for chat and one for
 * appointments.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdTrackingService extends IProvider {
    void onChatProductTrack();
    void onMakeAppointmentTrack();
}
