/*
 * Copies the "find_hotel" parcelable extra from the activity's launching intent into
 * FindHotelActivity.findHotel when inject is given that activity as its target.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FindHotelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    FindHotelActivity substitute = (FindHotelActivity)target;
    substitute.findHotel = substitute.getIntent().getParcelableExtra("find_hotel");
  }
}
