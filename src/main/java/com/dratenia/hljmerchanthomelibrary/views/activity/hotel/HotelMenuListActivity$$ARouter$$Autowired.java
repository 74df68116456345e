/*
 * Copies the "merchant_id" long extra from the launching intent into a HotelMenuListActivity's
 * merchantId, and keeps the field's current value when the extra is absent.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelMenuListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a HotelMenuListActivity, or the cast fails.
        HotelMenuListActivity substitute = (HotelMenuListActivity) target;
        substitute.merchantId = substitute.getIntent()
                .getLongExtra("merchant_id", substitute.merchantId);
    }
}
