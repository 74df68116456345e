/*
 * Registers an empty hotel subscription service implementation under an ARouter path; its init
 * does nothing with the context.
 */
package com.dratenia.hljmerchanthomelibrary.modules;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.modules.services.SubscribeHotelService;

@Route(path = "/merchant_lib_service/subscribe_hotel_service")
public class SubscribeHotelServiceImpl implements SubscribeHotelService {
    @Override
    public void init(Context context) {

    }
}
