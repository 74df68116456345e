package com.example.suncloud.hljweblibrary.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljsharelibrary.widgets.ShareDialog;
import com.example.suncloud.hljweblibrary.R;
import com.example.suncloud.hljweblibrary.jsinterface.HljWebJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The web page fragment: an app page (on the app's host) loads with the app's JS bridge ("handler", answered by the
 * app's /app_service/web_handler), another site's page gets none; alipays:// and weixin:// links go to the payment
 * app, and with none installed the page does not try to load them; its share button shares the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HljWebViewFragmentTest {

    private static HljWebViewFragment show(String path) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HljWebViewFragment fragment = new HljWebViewFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, fragment)
                .commitNow();
        return fragment;
    }

    @Test
    public void appPageGetsTheJsBridgeAndSharesAndPaymentLinksNeedTheirApp() throws Exception {
        String page = LocalServer.start() + "p/wedding/page.html";
        HljWebViewFragment fragment = show(page);

        assertTrue(fragment.webView.getUrl(), fragment.webView.getUrl().startsWith(page));
        assertNotNull(fragment.jsInterfaces.get("handler"));
        assertTrue(fragment.jsInterfaces.get("handler") instanceof HljWebJsInterface);

        // No payment app is installed: starting one fails as on a device without it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(fragment.shouldUrlLoading(fragment.webView, "alipays://platformapi/startapp?appId=1"));
        assertTrue(fragment.shouldUrlLoading(fragment.webView, "weixin://wap/pay?prepayid=1"));
        assertFalse(fragment.shouldUrlLoading(fragment.webView, page + "#next"));

        // The share button shows for the page, and the share dialog shares its address.
        fragment.checkShareInfo();
        shadowOf(Looper.getMainLooper()).idle();
        View share = fragment.getView().findViewById(R.id.btn_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        CardTests.click(share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(fragment.getShareUtil().getShareInfo().getUrl().startsWith(page));

        fragment.initWebViewJsInterface("https://other.example/page.html");
        assertNull(fragment.jsInterfaces.get("handler"));
        assertEquals(0, fragment.jsInterfaces.size());
    }

    @Test
    public void anInstalledPaymentAppTakesItsLinkAndThePageDoesNotLoadIt() throws Exception {
        HljWebViewFragment fragment = show(LocalServer.start() + "p/wedding/page.html");
        assertTrue(fragment.shouldUrlLoading(fragment.webView, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()
                .getDataString());
    }
}
