/*
 * Copies the "id" and "merchant_id" long extras from the launch intent of a
 * JewelrySeriesDetailActivity into its seriesId and merchantId fields; when an extra is absent,
 * the field keeps its current value. A target of any other type throws ClassCastException.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.jewelry;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JewelrySeriesDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JewelrySeriesDetailActivity substitute = (JewelrySeriesDetailActivity)target;
    substitute.seriesId = substitute.getIntent().getLongExtra("id", substitute.seriesId);
    substitute.merchantId = substitute.getIntent().getLongExtra("merchant_id", substitute.merchantId);
  }
}
