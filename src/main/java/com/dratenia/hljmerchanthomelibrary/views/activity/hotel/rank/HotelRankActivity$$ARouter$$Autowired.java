/*
 * Copies the "type" extra from the launching intent into HotelRankActivity.type, keeping the
 * field's current value when the extra is absent, and looks up ARouter's SerializationService
 * first.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.rank;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelRankActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotelRankActivity substitute = (HotelRankActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
