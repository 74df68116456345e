/*
 * Copies the plannerId and propertyId intent extras into a WeddingPlannerActivity, keeping each
 * field's current value when its extra is missing.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WeddingPlannerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on each inject but is not used by the two primitive
    // fields.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WeddingPlannerActivity substitute = (WeddingPlannerActivity)target;
    substitute.plannerId = substitute.getIntent().getLongExtra("plannerId", substitute.plannerId);
    substitute.propertyId = substitute.getIntent().getIntExtra("propertyId", substitute.propertyId);
  }
}
