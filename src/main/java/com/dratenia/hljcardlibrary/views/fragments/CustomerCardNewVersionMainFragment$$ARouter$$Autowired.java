/*
 * Copies the "arg_is_mv" and "select_tab_id" fragment arguments into the target fragment's isMv
 * and tabId fields when ARouter injection calls inject; it also looks up ARouter's
 * SerializationService first.
 */
package com.dratenia.hljcardlibrary.views.fragments;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomerCardNewVersionMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a CustomerCardNewVersionMainFragment, or the cast fails.
    CustomerCardNewVersionMainFragment substitute = (CustomerCardNewVersionMainFragment)target;
    substitute.isMv = substitute.getArguments().getBoolean("arg_is_mv");
    substitute.tabId = substitute.getArguments().getLong("select_tab_id");
  }
}
