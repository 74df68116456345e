/*
 * Copies the id and index extras from the launching intent into a MerchantStoryActivity when
 * ARouter injects it.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MerchantStoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MerchantStoryActivity substitute = (MerchantStoryActivity)target;
    // Each field's current value is the default, so a missing id or index extra leaves that field
    // as it was.
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
    substitute.selectIndex = substitute.getIntent().getIntExtra("index", substitute.selectIndex);
  }
}
