/*
 * Opens the template category screen and the user's collection against canned theme responses and
 * checks what they show and request. The category screen should name both marks and load the first
 * mark's first page. The collection screen asks for collected themes and, when the list comes back
 * empty, offers a button that opens the category screen.
 */
package com.dratenia.hljcardlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.theme;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.views.activities.CardThemeActivity;
import com.dratenia.hljcardlibrary.views.activities.MyCardCollectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Template categories (CardThemeActivity with a CardThemeFragment per category) and the user's
 * collection (MyCardCollectActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CardThemeJobsTest {

    @After
    public void tearDown() {
        // Resets the local server after each test so its served routes do not carry over.
        LocalServer.reset();
    }

    @Test
    public void categoriesOpenAsTabsAndTheFirstShowsItsTemplates() throws Exception {
        LocalServer.serve("hms/eInvitation/appApi/theme/marks",
                ok("{\"list\":[{\"id\":3,\"name\":\"中式\"},{\"id\":4,\"name\":\"森系\"}]}"));
        // One page of two templates, with page_count 1.
        LocalServer.serve("hms/eInvitation/appApi/theme/list",
                ok("{\"list\":[" + theme(11, "红妆") + "," + theme(12, "金榜") + "],\"page_count\":1}"));

        Activity activity = CardTests.show(new Intent(RuntimeEnvironment.getApplication(),
                CardThemeActivity.class));

        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("中式") && texts.contains("森系"));
        // The first tab's list is requested with markId 3, the id of the first mark served.
        List<String> requests = CardTests.requests();
        assertTrue(requests.toString(),
                requests.toString()
                        .contains("GET /hms/eInvitation/appApi/theme/list?markId=3&page=1"));
    }

    @Test
    public void anEmptyCollectionLeadsToTheTemplates() throws Exception {
        // An empty list with page_count 0 stands for a collection with nothing in it.
        LocalServer.serve("hms/eInvitation/appApi/theme/list", ok("{\"list\":[],\"page_count\":0}"));

        Activity activity = CardTests.show(new Intent(RuntimeEnvironment.getApplication(),
                MyCardCollectActivity.class));

        // collect=1 asks for the user's collected themes, starting at page 1.
        assertTrue(CardTests.requests()
                .toString()
                .contains("theme/list?collect=1&page=1"));
        android.view.View browse = CardTests.viewWithText(activity.getWindow()
                .getDecorView(), "去逛逛");
        assertNotNull(browse);
        // The button is clicked directly without settling, and the started intent is read straight
        // from the shadow.
        browse.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardThemeActivity.class.getName(),
                next.getComponent()
                        .getClassName());
    }
}
