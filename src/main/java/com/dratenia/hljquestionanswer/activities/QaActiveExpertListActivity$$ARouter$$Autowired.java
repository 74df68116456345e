/*
 * Injects the routed "id" long extra from the launching intent into
 * QaActiveExpertListActivity.activityId, keeping the field's current value when the extra is
 * absent.
 */
package com.dratenia.hljquestionanswer.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QaActiveExpertListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QaActiveExpertListActivity substitute = (QaActiveExpertListActivity)target;
    substitute.activityId = substitute.getIntent().getLongExtra("id", substitute.activityId);
  }
}
