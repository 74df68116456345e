/*
 * Fills TopWeddingCustomActivity's propertyId from the launching intent's "propertyId" extra when
 * routing injection runs on it, casting the target to that activity first.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopWeddingCustomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopWeddingCustomActivity substitute = (TopWeddingCustomActivity)target;
    // The field's current value is the default, so a missing extra leaves propertyId unchanged.
    substitute.propertyId = substitute.getIntent().getIntExtra("propertyId", substitute.propertyId);
  }
}
