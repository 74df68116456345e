/*
 * ARouter's injector for CommentMediasPageViewActivity: it reads the "comment" parcelable and the
 * "need_load_comment" flag from the activity's launch intent into its fields.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.Comment;

public class CommentMediasPageViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentMediasPageViewActivity substitute = (CommentMediasPageViewActivity)target;
    substitute.comment = (Comment) substitute.getIntent().getParcelableExtra("comment");
    // The field's current value is the default, so a missing extra leaves needLoadNextComment
    // unchanged rather than forcing it to false.
    substitute.needLoadNextComment = substitute.getIntent().getBooleanExtra("need_load_comment", substitute.needLoadNextComment);
  }
}
