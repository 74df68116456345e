/*
 * Runs under Robolectric with LocalServerApplication, whose LocalServer serves the page, and
 * resets the server after each test. The single test carries one flow through every step: the
 * intent startWebView fires is caught from the caller's shadow and used to build the web screen.
 * The page-finished callback is then driven by hand, and the share dialog's third action is tapped
 * to reach the QQ share screen, whose extras are checked.
 */
package com.example.suncloud.hljweblibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljsharelibrary.activities.QQShareActivity;
import com.dratenia.hljsharelibrary.widgets.ShareDialog;
import com.dratenia.hlj_sonic.sdk.SonicEngine;
import com.example.suncloud.hljweblibrary.views.activities.HljWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The in-app browser: after HljWeb.init, startWebView opens the web screen on the page's address
 * with its title bar; an empty address opens nothing. Once the page has loaded, its share button
 * shares the page's title and address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HljWebTest {

    /**
     * Clears what LocalServer serves and records so that nothing carries over into the next test.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void startWebViewOpensThePageWithItsTitleBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HljWeb.init(app);
        // HljWeb.init must have enabled SonicEngine.getInstance before any page opens.
        assertTrue(SonicEngine.isGetInstanceAllowed());

        Activity caller = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        HljWeb.startWebView(caller, "");
        // With an empty address startWebView starts nothing, so the caller's shadow reports no
        // started activity.
        assertNull(shadowOf(caller).getNextStartedActivity());

        String page = LocalServer.start() + "p/wedding/page.html";
        HljWeb.startWebView(caller, page);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(HljWebViewActivity.class.getName(),
                intent.getComponent()
                        .getClassName());
        // The title is added to the caught intent before the screen is built, and the title bar
        // must show exactly this extra.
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

        View share = activity.findViewById(R.id.action_layout)
                .findViewById(R.id.btn_share);
        // The share button stays hidden until the page reports it has finished loading.
        assertEquals(View.GONE, share.getVisibility());
        // No real load happens under Robolectric, so the WebView client's onPageFinished is called
        // directly; idling the main looper afterwards runs the UI updates it posts.
        webView.getWebViewClient()
                .onPageFinished(webView, page);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, share.getVisibility());
        CardTests.click(share);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        RecyclerView actions = ShadowDialog.getLatestDialog()
                .findViewById(com.dratenia.hljsharelibrary.R.id.share_recycler_view);
        // The dialog's list is measured and laid out by hand so that view holders exist for
        // findViewHolderForAdapterPosition.
        actions.measure(0, 0);
        actions.layout(0, 0, 1080, 400);
        // Adapter position 2 is the action that starts QQShareActivity, as the next assertion
        // requires.
        actions.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals(QQShareActivity.class.getName(), qq.getComponent()
                .getClassName());
        // The QQ screen receives the ShareInfo under "share_info", and its title must equal the
        // WebView's title and its URL the page address.
        ShareInfo shared = qq.getParcelableExtra("share_info");
        assertEquals(webView.getTitle(), shared.getTitle());
        assertEquals(page, shared.getUrl());
    }
}
