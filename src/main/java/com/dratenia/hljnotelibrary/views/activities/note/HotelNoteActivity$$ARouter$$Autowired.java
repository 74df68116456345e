/*
 * Fills the activity's routed fields from its launch intent when injected: the two ids keep their
 * current field value if the extra is missing, while the name and logo path are read with no
 * default and so become null. It also looks up the routing library's serialization service before
 * the cast.
 */
package com.dratenia.hljnotelibrary.views.activities.note;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelNoteActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance()
                .navigation(SerializationService.class);
        com.dratenia.hljnotelibrary.views.activities.note.HotelNoteActivity substitute =
                (com.dratenia.hljnotelibrary.views.activities.note.HotelNoteActivity) target;
        substitute.merchantId = substitute.getIntent()
                .getLongExtra("merchant_id", substitute.merchantId);
        substitute.merchantUserId = substitute.getIntent()
                .getLongExtra("merchant_user_id", substitute.merchantUserId);
        substitute.merchantName = substitute.getIntent()
                .getStringExtra("merchant_name");
        substitute.logoPath = substitute.getIntent()
                .getStringExtra("logo_path");
    }
}
