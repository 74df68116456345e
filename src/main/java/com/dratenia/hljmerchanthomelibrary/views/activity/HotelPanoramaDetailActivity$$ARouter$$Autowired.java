/*
 * Copies the "id" and "merchant_id" long extras from the activity's launch Intent into its fields
 * when inject runs, keeping each field's current value whenever the extra is absent.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelPanoramaDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed anything other than a
    // HotelPanoramaDetailActivity.
    HotelPanoramaDetailActivity substitute = (HotelPanoramaDetailActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
    substitute.merchantId = substitute.getIntent().getLongExtra("merchant_id", substitute.merchantId);
  }
}
