/*
 * Router service that sends support requests from other modules to the app's support chat, but
 * only after the login-and-bind check passes.
 */
package com.dratenia.cardmaster.moudles;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.cardmaster.utils.CardMasterSupportUtil;
import com.dratenia.hljcommonlibrary.modules.services.SupportJumpService;
import com.dratenia.hljhttplibrary.utils.AuthUtil;

@Route(path = "/app_service/go_to_support")
public class SupportJumpImpl implements SupportJumpService {

    @Override
    public void gotoSupport(Context context, int status) {
        // If the check fails, this returns without opening anything; what the user sees in that
        // case is up to AuthUtil.
        if (!AuthUtil.loginBindCheck(context)) {
            return;
        }
        CardMasterSupportUtil.goToSupport(context, status);
    }

    @Override
    public void init(Context context) {

    }
}
