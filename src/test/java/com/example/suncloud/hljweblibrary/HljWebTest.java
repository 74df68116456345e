package com.example.suncloud.hljweblibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hlj_sonic.sdk.SonicEngine;
import com.example.suncloud.hljweblibrary.views.activities.HljWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The in-app browser: after HljWeb.init, startWebView opens the web screen on the page's address
 * with its title bar; an empty address opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HljWebTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void startWebViewOpensThePageWithItsTitleBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HljWeb.init(app);
        assertTrue(SonicEngine.isGetInstanceAllowed());

        Activity caller = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        HljWeb.startWebView(caller, "");
        assertNull(shadowOf(caller).getNextStartedActivity());

        String page = LocalServer.start() + "p/wedding/page.html";
        HljWeb.startWebView(caller, page);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(HljWebViewActivity.class.getName(),
                intent.getComponent()
                        .getClassName());
        intent.putExtra("title", "Our wedding");
        HljWebViewActivity activity = Robolectric.buildActivity(HljWebViewActivity.class, intent)
                .setup()
                .get();
        com.tencent.smtt.sdk.WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(page, webView.getUrl());
        TextView title = activity.findViewById(R.id.action_layout)
                .findViewById(R.id.tv_title);
        assertEquals("Our wedding", title.getText()
                .toString());
    }
}
