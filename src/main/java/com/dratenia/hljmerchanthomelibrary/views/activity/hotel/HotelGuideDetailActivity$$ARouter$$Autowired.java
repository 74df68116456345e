/*
 * Copies the "id" and "sort" intent extras into the matching fields of the
 * HotelGuideDetailActivity passed to inject. When the "id" extra is absent, id keeps its current
 * value, while sort takes whatever getStringExtra returns. It also fetches a SerializationService
 * from the router, which these two fields do not use.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelGuideDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotelGuideDetailActivity substitute = (HotelGuideDetailActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
    substitute.sort = substitute.getIntent().getStringExtra("sort");
  }
}
