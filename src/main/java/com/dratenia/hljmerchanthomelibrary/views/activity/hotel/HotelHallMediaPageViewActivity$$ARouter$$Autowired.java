/*
 * Copies the "tag" and "merchant_id" long extras from the launching intent into a
 * HotelHallMediaPageViewActivity, keeping each field's current value when its extra is absent, and
 * fetches ARouter's SerializationService first.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelHallMediaPageViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotelHallMediaPageViewActivity substitute = (HotelHallMediaPageViewActivity)target;
    substitute.tag = substitute.getIntent().getLongExtra("tag", substitute.tag);
    substitute.merchantId = substitute.getIntent().getLongExtra("merchant_id", substitute.merchantId);
  }
}
