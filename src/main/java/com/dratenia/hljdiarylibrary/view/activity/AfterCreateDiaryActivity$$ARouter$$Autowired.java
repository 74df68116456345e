/*
 * Copies the routed intent's extras into AfterCreateDiaryActivity's fields when inject is called:
 * the parcelable diary detail, the merchant and product counts, and the from-comment flag.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;

public class AfterCreateDiaryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AfterCreateDiaryActivity substitute = (AfterCreateDiaryActivity)target;
    substitute.diaryDetail = substitute.getIntent().getParcelableExtra("diary_detail");
    // Each primitive extra falls back to the field's current value, so a missing key leaves
    // merchantCount, productCount or isFromComment unchanged rather than reset.
    substitute.merchantCount = substitute.getIntent().getIntExtra("merchant_count", substitute.merchantCount);
    substitute.productCount = substitute.getIntent().getIntExtra("product_count", substitute.productCount);
    substitute.isFromComment = substitute.getIntent().getBooleanExtra("is_from_comment", substitute.isFromComment);
  }
}
