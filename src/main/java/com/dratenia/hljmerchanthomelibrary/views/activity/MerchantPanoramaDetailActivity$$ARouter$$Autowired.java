/*
 * Copies the merchant id, panorama path and cover path extras from the launching intent into a
 * MerchantPanoramaDetailActivity when ARouter injects it.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MerchantPanoramaDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MerchantPanoramaDetailActivity substitute = (MerchantPanoramaDetailActivity)target;
    // The current field value is the default, so merchantId stays unchanged when the intent has no
    // merchant_id extra, while the two strings become null.
    substitute.merchantId = substitute.getIntent().getLongExtra("merchant_id", substitute.merchantId);
    substitute.path = substitute.getIntent().getStringExtra("path");
    substitute.coverPath = substitute.getIntent().getStringExtra("cover_path");
  }
}
