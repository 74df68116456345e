/*
 * Copies three intent extras into a WeddingMvListVideoActivity's fields when inject is called,
 * casting the parcelable extra to WeddingSiteMvParams; a SerializationService is also fetched
 * through ARouter and kept in a field.
 */
package com.ixtefen.hljmvlibrary.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.WeddingSiteMvParams;

public class WeddingMvListVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WeddingMvListVideoActivity substitute = (WeddingMvListVideoActivity)target;
    // Passing the field as the default keeps its current value when the extra is absent, for both
    // int extras.
    substitute.currentIndex = substitute.getIntent().getIntExtra("arg_mv_index", substitute.currentIndex);
    substitute.jumpToMv = substitute.getIntent().getIntExtra("isJumpToMyMv", substitute.jumpToMv);
    // This stays null when the intent has no "params" extra.
    substitute.mMvParams = (WeddingSiteMvParams) substitute.getIntent().getParcelableExtra("params");
  }
}
