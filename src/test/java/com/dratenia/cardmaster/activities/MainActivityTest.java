/*
 * Starts the app the way the launcher would and checks the main screen against canned server
 * replies. Three paths are served before launch: the theme home with one category holding one
 * theme, the poster banner with empty floors, and the theme list with one theme on one page. The
 * test resolves the launch intent from the package manager, asserts that it names MainActivity,
 * shows it and reads the visible texts. It then clicks the VIP tab and checks that this requests
 * the member templates and fills the list.
 */
package com.dratenia.cardmaster.activities;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.theme;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The program's start: the manifest's launcher is MainActivity, which shows the main screen's
 * tabs with the template categories the server lists, and its VIP tab lists the member
 * templates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void launcherShowsTabsAndTemplatesFromTheServer() throws Exception {
        // The home reply lists one category, id 3, with totalCount 1 and a single theme built by
        // CardTests.theme. These are the values the text check below expects to find on screen.
        LocalServer.serve("hms/eInvitation/appApi/theme/home",
                ok("{\"list\":[{\"id\":3,\"name\":\"中式\",\"totalCount\":1,\"list\":[" + theme(11,
                        "红妆") + "]}]}"));
        LocalServer.serve("p/wedding/index.php/Home/APIPoster/banner", ok("{\"floors\":{}}"));
        LocalServer.serve("hms/eInvitation/appApi/theme/list",
                ok("{\"list\":[" + theme(12, "金榜") + "],\"page_count\":1}"));
        Context app = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager's launch entry. So the assertion checks which
        // activity the manifest makes the entry point, not just that MainActivity can start.
        Intent launch = app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(),
                launch.getComponent()
                        .getClassName());

        Activity activity = CardTests.show(launch);
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        // containsAll ignores order and extra texts. If one expected text is missing, the message
        // prints every text found.
        assertTrue(texts.toString(),
                texts.containsAll(List.of("模板", "会员", "我的请帖", "中式", "全部1")));

        // Drops the requests recorded during launch, so the next read holds only what the VIP
        // click sent.
        CardTests.requests();
        // vip_layout is taken from the customer library's R, not from the app's.
        CardTests.click(activity.findViewById(com.dratenia.hljcardcustomerlibrary.R.id.vip_layout));
        // The member list's first page must be requested with member=1 and page=1 in the query.
        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /hms/eInvitation/appApi/theme/list?member=1&page=1"));
        RecyclerView memberTemplates = activity.findViewById(
                com.dratenia.hljcardlibrary.R.id.recycler_view);
        assertEquals(2, memberTemplates.getAdapter()
                .getItemCount()); // the one member template and the list's footer
    }
}
