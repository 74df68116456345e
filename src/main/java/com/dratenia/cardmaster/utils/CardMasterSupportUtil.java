package com.dratenia.cardmaster.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the support chat for a kind of question (8 is the app's general support).
 */
public class CardMasterSupportUtil {

    public static void goToSupport(Context context, int kind) {
        if (context == null) {
            return;
        }
        ARouter.getInstance()
                .build("/app/em_chat_activity")
                .withInt("kind", kind)
                .navigation(context);
    }
}
