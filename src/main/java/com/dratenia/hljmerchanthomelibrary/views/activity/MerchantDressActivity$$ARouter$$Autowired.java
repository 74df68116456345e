/*
 * Copies MerchantDressActivity's route arguments from its launching intent: category_id goes into
 * id_2 and merchant_id into merchantId.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MerchantDressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MerchantDressActivity substitute = (MerchantDressActivity)target;
    // The field's own value is passed as the default, so a missing extra leaves it unchanged.
    substitute.id_2 = substitute.getIntent().getLongExtra("category_id", substitute.id_2);
    substitute.merchantId = substitute.getIntent().getLongExtra("merchant_id", substitute.merchantId);
  }
}
