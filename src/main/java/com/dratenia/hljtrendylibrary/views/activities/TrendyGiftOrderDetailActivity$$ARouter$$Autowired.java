/*
 * Copies the "order_no" string extra of the launching Intent into TrendyGiftOrderDetailActivity's
 * orderNo when ARouter injects fields into that activity; a missing extra leaves orderNo null.
 */
package com.dratenia.hljtrendylibrary.views.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrendyGiftOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrendyGiftOrderDetailActivity substitute = (TrendyGiftOrderDetailActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("order_no");
  }
}
