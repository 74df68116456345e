/*
 * Copies three long extras, "id", "entity_id" and "user_id", from the target activity's launch
 * intent into its matching fields. When an extra is absent, the field keeps its current value. It
 * also fetches a serialization service from the router.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DiaryReplyListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a DiaryReplyListActivity, or the cast throws ClassCastException.
    DiaryReplyListActivity substitute = (DiaryReplyListActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
    substitute.entityId = substitute.getIntent().getLongExtra("entity_id", substitute.entityId);
    substitute.userId = substitute.getIntent().getLongExtra("user_id", substitute.userId);
  }
}
