/*
 * Fills InvitedToHelpDetailActivity's id from the launching Intent's "id" long extra, keeping the
 * field's current value when that extra is absent, after first looking up the router's
 * serialization service.
 */
package com.dratenia.hljcardlibrary.views.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvitedToHelpDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvitedToHelpDetailActivity substitute = (InvitedToHelpDetailActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
  }
}
