/*
 * Gate helpers that return whether the caller may continue, and otherwise open the login screen or
 * the member screen through ARouter with the given context.
 */
package com.dratenia.hljhttplibrary.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljhttplibrary.R;
import com.dratenia.hljhttplibrary.authorization.UserSession;

public class AuthUtil {

    /**
     * Passes only for a user with a positive id; anyone else is sent to the login screen with a
     * slide-up transition.
     */
    public static boolean loginBindCheck(Context context) {
        User user =  UserSession.getInstance()
                .getUser(context);
        if (user != null && user.getId() > 0) {
            return true;
        }
        ARouter.getInstance()
                .build("/app/login_activity")
                .withInt("type", 57)
                .withTransition(R.anim.slide_in_up, R.anim.activity_anim_default)
                .navigation(context);
        return false;
    }

    public static boolean isMemberCheck(Context context) {
        User user = UserSession.getInstance()
                .getUser(context);
        // Here only a null user or an id of exactly 0 counts as signed out.
        if (user == null || user.getId() == 0) {
            ARouter.getInstance()
                    .build("/app/login_activity")
                    .withInt("type", 57)
                    .withTransition(R.anim.slide_in_up, R.anim.activity_anim_default)
                    .navigation(context);
            return false;
        }

        // Signed-in users that aren't CustomerUser get false with no screen opened; customers who
        // aren't members are sent to the member screen.
        if (user instanceof CustomerUser) {
            if (((CustomerUser) user).isMember()) {
                return true;
            }
            ARouter.getInstance()
                    .build("/app/open_member_activity")
                    .navigation(context);
        }
        return false;
    }

}
