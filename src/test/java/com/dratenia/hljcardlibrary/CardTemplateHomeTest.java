/*
 * Checks the template home on MainActivity against canned responses: categories and their
 * templates with a notice from theme/home, and a banner poster from the poster floors. Navigation
 * goes through ARouter, whose interceptors finish off the main thread, so the tests settle the
 * looper up to 30 times until a started activity appears before reading it. The first test follows
 * the banner and then a category's count to its own template page; the second scrolls the list to
 * its foot and taps the feedback hint there.
 */
package com.dratenia.hljcardlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.theme;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.cardmaster.activities.FeedBackActivity;
import com.dratenia.cardmaster.activities.MainActivity;
import com.dratenia.hljcardlibrary.views.activities.CustomerCardThemeMarkActivity;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The template home, the first tab of the program's main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CardTemplateHomeTest {

    @After
    public void tearDown() {
        // Resets the local server after each test so its served routes do not carry over.
        LocalServer.reset();
    }

    @Test
    public void homeShowsTheCategoriesTheirTemplatesAndTheNotice() throws Exception {
        // Category 3 carries totalCount 1, which is why a view reading 全部1 is tapped later;
        // category 4 has no count.
        LocalServer.serve("hms/eInvitation/appApi/theme/home",
                ok("{\"list\":[{\"id\":3,\"name\":\"中式\",\"totalCount\":1,\"list\":[" + theme(11,
                        "红妆") + "]},{\"id\":4,\"name\":\"森系\",\"list\":[" + theme(12,
                        "林间") + "]}],\"notice\":{\"id\":7,\"msg\":\"新模板上线\"}}"));
        // start() returns the base URL, used so the banner's image and link both point at the
        // local server.
        String host = LocalServer.start();
        LocalServer.serve("p/wedding/index.php/Home/APIPoster/banner",
                ok("{\"floors\":{\"SITE_CARD_FEATURE_NOTICE\":[{\"id\":1,\"path\":\"" + host
                        + "b.jpg\",\"url\":\"" + host + "p/activity.html\"}]}}"));

        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class)
                .setup()
                .get();
        // Lets the home and banner requests answer before the screen is read.
        CardTests.settle();

        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(),
                texts.contains("中式") && texts.contains("森系") && texts.contains("新模板上线"));

        // The banner's poster opens its page.
        CardTests.click(activity.findViewById(com.dratenia.hljcommonviewlibrary.R.id.img_flow));
        // peek leaves the intent queued, so the get below still finds it; after 30 rounds with
        // nothing started, the get returns null and the test fails.
        for (int i = 0; i < 30 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            CardTests.settle(); // the route's interceptors run off the main thread
        }
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The banner hands its url to the started screen as the path extra.
        assertEquals(host + "p/activity.html", web.getStringExtra("path"));

        // A category's count opens its own page of templates.
        LocalServer.serve("hms/eInvitation/appApi/theme/list",
                ok("{\"list\":[" + theme(13, "锦绣") + "],\"page_count\":1}"));
        // Drains the log so the check below sees only the category list's request.
        CardTests.requests();
        CardTests.click(CardTests.viewWithText(activity.getWindow()
                .getDecorView(), "全部1"));
        for (int i = 0; i < 30 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            CardTests.settle(); // the route's interceptors run off the main thread
        }
        Activity mark = CardTests.show(shadowOf(activity).getNextStartedActivity());
        assertEquals(CustomerCardThemeMarkActivity.class, mark.getClass());
        // The category id 3 becomes markId, with page 1 as the first page asked for.
        assertTrue(CardTests.requests()
                .toString()
                .contains("theme/list?markId=3&page=1"));
        assertTrue(CardTests.texts(mark.getWindow()
                .getDecorView())
                .contains("中式"));
    }

    @Test
    public void theListsFootSaysThereIsNoMoreAndItsHintOpensTheFeedback() throws Exception {
        LocalServer.serve("hms/eInvitation/appApi/theme/home",
                ok("{\"list\":[{\"id\":3,\"name\":\"中式\",\"list\":[" + theme(11, "红妆")
                        + "]}]}"));
        // An empty floors object leaves the home with no banner.
        LocalServer.serve("p/wedding/index.php/Home/APIPoster/banner", ok("{\"floors\":{}}"));
        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class)
                .setup()
                .get();
        CardTests.settle();
        RecyclerView list = activity.findViewById(R.id.card_theme_rv);
        // a finger's swipe: the header goes up and the list to its end
        ((ScrollableLayout) activity.findViewById(R.id.content_scrollable_layout)).scrollToFix();
        list.scrollToPosition(list.getAdapter()
                .getItemCount() - 1);
        CardTests.settle();

        assertTrue(CardTests.texts(list)
                .contains("没有更多了"));
        // tap sends real touch events at the hint's centre rather than calling performClick, so
        // the hint must answer touches where it lies on screen.
        CardTests.tap(CardTests.viewWithText(list, "没有找到想要的模板？点这里告诉我们"));
        for (int i = 0; i < 30 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            CardTests.settle(); // the route's interceptors run off the main thread
        }
        assertEquals(FeedBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity()
                .getComponent()
                .getClassName());
    }
}
