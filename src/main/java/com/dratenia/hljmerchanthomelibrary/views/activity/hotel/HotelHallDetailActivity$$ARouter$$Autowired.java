/*
 * Fills HotelHallDetailActivity's id field from the launching intent's "id" long extra when the
 * router injects into that activity.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelHallDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotelHallDetailActivity substitute = (HotelHallDetailActivity)target;
    // The field's current value is the default, so a missing extra leaves id unchanged, e.g. still
    // 0 on a fresh activity.
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
  }
}
