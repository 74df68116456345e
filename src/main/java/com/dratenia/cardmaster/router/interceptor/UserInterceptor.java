/*
 * Route interceptor that runs on navigation: it first reports a tracking event when the postcard
 * carries an element type, then checks login for routes whose extra flags have bit 0 set, and
 * otherwise lets navigation continue. The context for the login check is the current foreground
 * activity when one exists, falling back to the context saved by init.
 */
package com.dratenia.cardmaster.router.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.dratenia.cardmaster.HljActivityLifeCycleImpl;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.AuthUtil;

public class UserInterceptor implements IInterceptor {

    /**
     * Context saved by init, used only when no current activity is available.
     */
    Context context;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Context context = getContext();
        try {
            String elementType = CommonUtil.getStringValue(postcard, "elementType");
            long elementId = CommonUtil.getLongValue(postcard, "elementId", 0);
            // The tracking event fires only for a non-empty element type; the element id defaults
            // to 0.
            if (!CommonUtil.isEmpty(elementType)) {
                HljViewTracker.fireRouteElementEvent(elementType, elementId, String.valueOf(postcard.getUri()));
            }
        } catch (Exception e) {

        }
        //登录权限拦截
        if ((postcard.getExtra() & 1) == 1) {
            // Example: route extras 3 (binary 11) has bit 0 set, so login is checked; extras 2
            // skips the check.
            if (!AuthUtil.loginBindCheck(context)) {
                // A null exception tells ARouter to stop this navigation.
                callback.onInterrupt(null);
                return;
            }
        }
        callback.onContinue(postcard);
    }

    private Context getContext() {
        if (HljActivityLifeCycleImpl.getInstance().getCurrentActivity() != null) {
            return HljActivityLifeCycleImpl.getInstance()
                    .getCurrentActivity();
        }
        return context;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
