/*
 * Sets HotelMediaPageViewActivity.merchant from the "merchant" Parcelable extra of the launching
 * intent, leaving it null when that extra is absent, after fetching ARouter's
 * SerializationService.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;

public class HotelMediaPageViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotelMediaPageViewActivity substitute = (HotelMediaPageViewActivity)target;
    substitute.merchant = substitute.getIntent().getParcelableExtra("merchant");
  }
}
