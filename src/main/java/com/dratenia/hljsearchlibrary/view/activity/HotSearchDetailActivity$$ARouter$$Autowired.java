/*
 * Copies the launching intent's "keyword" string extra into HotSearchDetailActivity.keyWord when
 * ARouter runs injection on that activity.
 */
package com.dratenia.hljsearchlibrary.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotSearchDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    HotSearchDetailActivity substitute = (HotSearchDetailActivity)target;
    substitute.keyWord = substitute.getIntent().getStringExtra("keyword");
  }
}
