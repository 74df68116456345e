package com.example.suncloud.hljweblibrary.views.fragments;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The web page fragment that its route hands out binds its views and loads the page it is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class DynamicWebViewFragmentTest {

    @Test
    public void fragmentFromItsRouteLoadsItsPage() throws Exception {
        String page = LocalServer.start() + "p/wedding/intro.html";
        // As the program's callers of fragment routes do, the arguments are set on the fragment.
        Fragment fragment = (Fragment) ARouter.getInstance()
                .build("/web_lib/dynamic_web_view_fragment")
                .navigation();
        Bundle args = new Bundle();
        args.putString("path", page);
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class)
                .setup()
                .get();
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, fragment)
                .commitNow();
        CardTests.settle();
        String url = ((DynamicWebViewFragment) fragment).webView.getUrl();
        assertTrue(url, url.startsWith(page));
    }
}
