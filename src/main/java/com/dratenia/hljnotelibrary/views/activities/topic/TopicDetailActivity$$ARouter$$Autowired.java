/*
 * Copies the "id" long extra of TopicDetailActivity's launching intent into its id field, after
 * fetching ARouter's serialization service.
 */
package com.dratenia.hljnotelibrary.views.activities.topic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicDetailActivity substitute = (TopicDetailActivity)target;
    // The current id is the fallback, so a missing extra leaves the field unchanged.
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
  }
}
