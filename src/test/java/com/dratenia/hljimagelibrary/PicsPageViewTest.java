/*
 * Opens the picture pager through ARouter with two picture URLs on LocalServer, position 1 and
 * downloading allowed. It checks the page counter, then checks that tapping download requests the
 * second picture and shows the saved toast. tearDown resets LocalServer after each test.
 */
package com.dratenia.hljimagelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The picture pager from its route: it opens at the asked page and saves that page's picture
 * from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class PicsPageViewTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void pagerOpensAtTheAskedPictureAndSavesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String host = LocalServer.start();
        // Only b.jpg is served, because the picture saved must be the one at the opened position.
        LocalServer.serve("pics/b.jpg", "picture b");
        Activity pager = CardTests.open(ARouter.getInstance()
                .build("/image_lib/pics_page_view_activity")
                .withStringArrayList("images",
                        new ArrayList<>(Arrays.asList(host + "pics/a.jpg", host + "pics/b.jpg")))
                .withInt("position", 1)
                .withBoolean("download", true)
                .setTimeout(5));
        // Position 1 is zero-based, so the counter reads "2/2".
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.tv_count)).getText()
                .toString());
        // requests() is called once before the tap, so the check after the tap reads the result of
        // a separate call.
        CardTests.requests();

        CardTests.click(pager.findViewById(R.id.img_download_photo));
        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /pics/b.jpg"));
        assertEquals("图片已保存至相册", ShadowToast.getTextOfLatestToast());
    }
}
