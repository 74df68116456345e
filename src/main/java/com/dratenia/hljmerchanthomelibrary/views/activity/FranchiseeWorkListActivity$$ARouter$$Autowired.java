/*
 * Copies the "merchant_id", "property_id" and "kind" extras from the launching intent into a
 * FranchiseeWorkListActivity; the route service lookup runs first, and each field keeps its
 * current value when its extra is absent.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FranchiseeWorkListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FranchiseeWorkListActivity substitute = (FranchiseeWorkListActivity)target;
    // The field's own value is passed as the default, so an absent extra leaves it unchanged
    // instead of resetting it to zero.
    substitute.merchantId = substitute.getIntent().getLongExtra("merchant_id", substitute.merchantId);
    substitute.propertyId = substitute.getIntent().getLongExtra("property_id", substitute.propertyId);
    substitute.kind = substitute.getIntent().getIntExtra("kind", substitute.kind);
  }
}
