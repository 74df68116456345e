/*
 * Copies the "arg_is_mv" and "select_tab_id" intent extras into a CardThemeActivity's isMv and
 * tabId fields, keeping each field's current value when that extra is absent.
 */
package com.dratenia.hljcardlibrary.views.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CardThemeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a CardThemeActivity; any other object makes this cast throw
    // ClassCastException.
    CardThemeActivity substitute = (CardThemeActivity)target;
    substitute.isMv = substitute.getIntent().getBooleanExtra("arg_is_mv", substitute.isMv);
    substitute.tabId = substitute.getIntent().getLongExtra("select_tab_id", substitute.tabId);
  }
}
