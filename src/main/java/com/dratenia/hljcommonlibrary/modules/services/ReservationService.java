/*
 * It declares no methods of its own, only a nested no-argument ReservationCallback interface.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ReservationService extends IProvider {

    interface ReservationCallback {
        void onCallback();
    }
}
