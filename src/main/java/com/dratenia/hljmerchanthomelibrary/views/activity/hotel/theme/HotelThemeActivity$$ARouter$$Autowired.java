/*
 * Copies the "id" extra from the launching intent into HotelThemeActivity.themeId as a long,
 * keeping the current value when absent, after looking up ARouter's SerializationService.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.theme;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelThemeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotelThemeActivity substitute = (HotelThemeActivity)target;
    substitute.themeId = substitute.getIntent().getLongExtra("id", substitute.themeId);
  }
}
