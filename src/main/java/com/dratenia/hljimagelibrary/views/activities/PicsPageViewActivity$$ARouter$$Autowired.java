/*
 * Copies the "position" and "download" extras of the launching Intent into the matching fields of
 * a PicsPageViewActivity, keeping each field's current value when the extra is absent.
 */
package com.dratenia.hljimagelibrary.views.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PicsPageViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target passed in must be a PicsPageViewActivity, or this cast throws.
    PicsPageViewActivity substitute = (PicsPageViewActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.showDownload = substitute.getIntent().getBooleanExtra("download", substitute.showDownload);
  }
}
