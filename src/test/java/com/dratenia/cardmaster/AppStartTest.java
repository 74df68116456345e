/*
 * Starts the app under Robolectric and checks that the application created is
 * CardMasterApplication. It also checks that ARouter, which throws from getInstance until it has
 * been initialised, resolves an InterceptorService.
 */
package com.dratenia.cardmaster;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationRegistersRouteTables() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CardMasterApplication);
        assertNotNull(ARouter.getInstance().navigation(InterceptorService.class));
    }
}
