/*
 * Fills the activity's id field from the launching intent's "arg_entity_id" long extra, keeping
 * the field's current value when that extra is absent.
 */
package com.dratenia.hljcommentlibrary.view.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SupplementComplaintActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is fetched first, but only a primitive long is injected, and it is read straight
    // from the intent.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SupplementComplaintActivity substitute = (SupplementComplaintActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("arg_entity_id", substitute.id);
  }
}
