/*
 * Copies the "id" long extra from the launching intent into HotelReservationSuccessActivity's id
 * field through ARouter's injection interface. When the extra is absent, the field keeps its
 * current value.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelReservationSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotelReservationSuccessActivity substitute = (HotelReservationSuccessActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
  }
}
