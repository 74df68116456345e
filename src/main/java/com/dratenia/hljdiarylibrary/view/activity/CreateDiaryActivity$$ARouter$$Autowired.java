/*
 * Copies the four long extras diary_id, stage_id, community_activity_id and mark_id from a
 * CreateDiaryActivity's launching intent into its matching fields. If an extra is absent, the
 * field keeps its current value.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CreateDiaryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a CreateDiaryActivity; any other object makes this cast throw
    // ClassCastException.
    CreateDiaryActivity substitute = (CreateDiaryActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("diary_id", substitute.id);
    substitute.stageId = substitute.getIntent().getLongExtra("stage_id", substitute.stageId);
    substitute.communityActivityId = substitute.getIntent().getLongExtra("community_activity_id", substitute.communityActivityId);
    substitute.markId = substitute.getIntent().getLongExtra("mark_id", substitute.markId);
  }
}
