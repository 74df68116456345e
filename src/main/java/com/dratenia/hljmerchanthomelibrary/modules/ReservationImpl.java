/*
 * Registers an empty reservation service implementation under an ARouter path; its init does
 * nothing with the context.
 */
package com.dratenia.hljmerchanthomelibrary.modules;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.modules.services.ReservationService;

@Route(path = "/merchant_lib_service/reservation")
public class ReservationImpl implements ReservationService {
    @Override
    public void init(Context context) {

    }
}
