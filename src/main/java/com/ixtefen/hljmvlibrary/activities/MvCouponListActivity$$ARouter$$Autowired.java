/*
 * Copies launch extras into a MvCouponListActivity when ARouter injects it. The integer "type"
 * keeps the field's current value when the extra is absent, while "params" is read as a Parcelable
 * and is null when missing.
 */
package com.ixtefen.hljmvlibrary.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.WeddingSiteMvParams;

public class MvCouponListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MvCouponListActivity substitute = (MvCouponListActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.mParams = substitute.getIntent().getParcelableExtra("params");
  }
}
