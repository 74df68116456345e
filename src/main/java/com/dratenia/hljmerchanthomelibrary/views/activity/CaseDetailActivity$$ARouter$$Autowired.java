/*
 * Reads the launching intent's "id" long extra into the activity's caseId, keeping the field's
 * current value when the extra is absent, after looking up the router's serialization service.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CaseDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CaseDetailActivity substitute = (CaseDetailActivity)target;
        substitute.caseId = substitute.getIntent().getLongExtra("id", substitute.caseId);
    }
}
