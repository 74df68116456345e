/*
 * Fills HotelHallMenuManageActivity's type, position and isRecord fields from the int extras
 * "type", "position" and "is_record" when ARouter injects the activity. A missing extra keeps the
 * field's current value, which is 0 for a fresh instance.
 */
package com.dratenia.merchantmanage.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelHallMenuManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotelHallMenuManageActivity substitute = (HotelHallMenuManageActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.isRecord = substitute.getIntent().getIntExtra("is_record", substitute.isRecord);
  }
}
