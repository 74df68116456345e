/*
 * Fills a HotelMenuActivity's menuId and merchantId from the "menu_id" and "merchant_id" long
 * extras of the intent that launched it.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelMenuActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HotelMenuActivity substitute = (HotelMenuActivity) target;
        // The field's current value is passed as the default, so the field stays as it was when
        // the extra is absent.
        substitute.menuId = substitute.getIntent().getLongExtra("menu_id", substitute.menuId);
        substitute.merchantId = substitute.getIntent().getLongExtra("merchant_id", substitute.merchantId);
    }
}
