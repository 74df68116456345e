/*
 * Copies the card id, theme id and partner flag from the launching Intent's extras into a
 * MvCardWebActivity's fields when it is injected.
 */
package com.dratenia.hljvideocardlibrary.views.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MvCardWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MvCardWebActivity substitute = (MvCardWebActivity)target;
    // Each field's current value is the default, so an extra missing from the Intent leaves that
    // field as it was instead of resetting it.
    substitute.cardId = substitute.getIntent().getLongExtra("arg_card_id", substitute.cardId);
    substitute.themeId = substitute.getIntent().getLongExtra("arg_theme_id", substitute.themeId);
    substitute.isPartner = substitute.getIntent().getBooleanExtra("arg_is_partner", substitute.isPartner);
  }
}
