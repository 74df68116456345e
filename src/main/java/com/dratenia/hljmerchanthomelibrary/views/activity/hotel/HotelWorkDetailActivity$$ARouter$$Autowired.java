/*
 * Fills HotelWorkDetailActivity.workId from the launching intent's long extra "id" when ARouter
 * injects into the activity. If the extra is absent, the field keeps its current value, which
 * serves as the default.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelWorkDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotelWorkDetailActivity substitute = (HotelWorkDetailActivity)target;
    substitute.workId = substitute.getIntent().getLongExtra("id", substitute.workId);
  }
}
