/*
 * Checks Cml.launch with two links from a bare activity. A link without wx_addr starts nothing; a
 * link with it starts HljCmlActivity carrying the same url and a generated instance id. That
 * intent then builds the screen, which must be finishing once the main looper has run.
 */
package com.dratenia.hljcmlwraplibrary.cml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcmlwraplibrary.cml.activity.Cml;
import com.dratenia.hljcmlwraplibrary.cml.activity.HljCmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * CML pages: Cml.launch opens the CML screen for a page link that names its Weex bundle (wx_addr) and nothing for
 * any other link; without the Weex engine (a stand-in) the screen falls back from the native page and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CmlLaunchTest {

    @Test
    public void pageLinkOpensTheCmlScreenWhichFallsBackWithoutTheEngine() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // This link has only a path parameter and no wx_addr, so launch must not start any screen.
        Cml.launch(caller, "http://127.0.0.1/page?path=%2Fpages%2Findex");
        assertNull(shadowOf(caller).getNextStartedActivity());

        String url = "http://127.0.0.1/page?wx_addr=http%3A%2F%2F127.0.0.1%2Fweex%2Fa.js&path=%2Fpages%2Findex";
        Cml.launch(caller, url);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(HljCmlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertNotNull(intent.getStringExtra("instance_id"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HljCmlActivity page = Robolectric.buildActivity(HljCmlActivity.class, intent).setup().get();
        // Idling the main looper lets posted work run; the screen finishing is the expected end
        // for a page it cannot show natively.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }
}
