/*
 * Checks the login interceptor through ARouter's InterceptorService while no user is signed in. A
 * postcard for one fixed route is given an extra flag and run through the interceptors. The
 * callback's outcome is reported as "interrupt" or "continue": extra 1 must stop and extra 0 must
 * go on. The callbacks may arrive on another thread, so a latch makes the test wait for the
 * answer.
 */
package com.dratenia.cardmaster.router.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljhttplibrary.authorization.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The login gate: routes flagged [login] (extra 1) stop for a signed-out user; others go on.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInterceptorTest {

    /**
     * Only the postcard's extra varies between calls. The path and group stay fixed, so the flag
     * alone decides the outcome.
     */
    private String intercept(int extra) throws InterruptedException {
        Postcard postcard = new Postcard("/card_lib/balance_activity", "card_lib");
        postcard.setExtra(extra);
        // A one-slot array lets the anonymous callback store its result, since the callback can
        // capture only effectively final locals.
        final String[] result = new String[1];
        final CountDownLatch latch = new CountDownLatch(1);
        ARouter.getInstance()
                .navigation(InterceptorService.class)
                .doInterceptions(postcard, new InterceptorCallback() {
                    @Override
                    public void onContinue(Postcard postcard) {
                        result[0] = "continue";
                        latch.countDown();
                    }

                    @Override
                    public void onInterrupt(Throwable exception) {
                        result[0] = "interrupt";
                        latch.countDown();
                    }
                });
        // Fails the test if neither callback fires within 15 seconds, instead of hanging.
        assertTrue(latch.await(15, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void loginRoutesWaitForSignIn() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Passing null clears the stored user, so the interceptor sees a signed-out session.
        UserSession.getInstance()
                .setUser(context, null);
        assertEquals("interrupt", intercept(1));
        assertEquals("continue", intercept(0));
    }
}
