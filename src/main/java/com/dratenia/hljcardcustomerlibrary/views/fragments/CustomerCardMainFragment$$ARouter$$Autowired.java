/*
 * Copies the fragment's argument bundle values into its fields when ARouter injects it: the
 * boolean under "arg_is_mv" goes to isMv and the long under "select_tab_id" goes to tabId. It also
 * fetches the serialization service from ARouter.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomerCardMainFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CustomerCardMainFragment substitute = (CustomerCardMainFragment)target;
        substitute.isMv = substitute.getArguments().getBoolean("arg_is_mv");
        substitute.tabId = substitute.getArguments().getLong("select_tab_id");
    }
}
