/*
 * Fills HotelCommentDetailActivity's commentId from the launching intent when the router injects
 * into it.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelCommentDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HotelCommentDetailActivity substitute = (HotelCommentDetailActivity)target;
        // Reads the long extra "id" and falls back to the field's current value, so a missing
        // extra leaves commentId unchanged.
        substitute.commentId = substitute.getIntent().getLongExtra("id", substitute.commentId);
    }
}
