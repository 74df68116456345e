/*
 * Opens the card main screen by its ARouter path at tab index 0, with canned responses for the
 * category marks, the banner and the theme list. It checks that both category names appear and
 * that templates were requested for the first category. tearDown clears the served responses after
 * each test.
 */
package com.dratenia.hljcardcustomerlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.theme;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The card main screen that the collection, the preview and the gift pages open: its first tab
 * shows the template categories from the server with the first one's templates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CustomerCardMainTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void firstTabShowsTheCategoriesAndTheirTemplates() throws Exception {
        // The first mark has id 3, which is the markId the theme-list request is expected to
        // carry.
        LocalServer.serve("hms/eInvitation/appApi/theme/marks",
                ok("{\"list\":[{\"id\":3,\"name\":\"中式\"},{\"id\":4,\"name\":\"森系\"}]}"));
        // An empty floors object is enough to answer the banner request the screen makes.
        LocalServer.serve("p/wedding/index.php/Home/APIPoster/banner", ok("{\"floors\":{}}"));
        LocalServer.serve("hms/eInvitation/appApi/theme/list",
                ok("{\"list\":[" + theme(11, "红妆") + "],\"page_count\":1}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/card_lib/customer_card_main_activity")
                .withInt("arg_index", 0));
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("中式") && texts.contains("森系"));
        // markId=3 with page=1 shows that the first category in the marks list was loaded first,
        // starting at page 1.
        assertTrue(CardTests.requests()
                .toString()
                .contains("theme/list?markId=3&page=1"));
    }
}
