/*
 * Fills HotelWorkListActivity.merchantId from the launching intent's long extra "merchant_id" when
 * ARouter injects into the activity. If the extra is absent, the field keeps its current value.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelWorkListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotelWorkListActivity substitute = (HotelWorkListActivity)target;
    substitute.merchantId = substitute.getIntent().getLongExtra("merchant_id", substitute.merchantId);
  }
}
