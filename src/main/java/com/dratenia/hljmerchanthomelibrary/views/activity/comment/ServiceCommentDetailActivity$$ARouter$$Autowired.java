/*
 * Copies the three routed extras from the target activity's launch intent into its fields, using
 * each field's current value as the default when an extra is missing.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ServiceCommentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ServiceCommentDetailActivity, or this cast throws ClassCastException.
    ServiceCommentDetailActivity substitute = (ServiceCommentDetailActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
    substitute.isFromMerchantHome = substitute.getIntent().getBooleanExtra("is_from_merchant_home", substitute.isFromMerchantHome);
    substitute.isFromWorkDetail = substitute.getIntent().getBooleanExtra("is_from_work_detail", substitute.isFromWorkDetail);
  }
}
