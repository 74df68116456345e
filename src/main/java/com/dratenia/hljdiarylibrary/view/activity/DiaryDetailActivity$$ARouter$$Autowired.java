/*
 * ARouter injector for DiaryDetailActivity. It copies the launching intent's "id" long extra into
 * diaryId. When that extra is absent, the field keeps the value it already held.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DiaryDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DiaryDetailActivity substitute = (DiaryDetailActivity)target;
    substitute.diaryId = substitute.getIntent().getLongExtra("id", substitute.diaryId);
  }
}
