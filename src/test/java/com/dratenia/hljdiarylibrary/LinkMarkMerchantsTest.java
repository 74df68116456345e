package com.dratenia.hljdiarylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljdiaryguidebaselibrary.view.activity.LinkMarkDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The merchants of a mark keyword in a diary's text: the screen asks the server for the keyword's
 * merchants and lists them; with none it shows its empty bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class LinkMarkMerchantsTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    private static Activity open(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                LinkMarkDetailActivity.class);
        intent.putExtra("mark_keyword", keyword);
        return CardTests.show(intent);
    }

    @Test
    public void keywordMerchantsAreListed() throws Exception {
        LocalServer.start();
        LocalServer.serve("p/wedding/index.php/Home/APISearchV3/textLinkMerchantList",
                CardTests.ok("{\"list\":[{\"id\":8,\"name\":\"Rose Hall\"}],\"page_count\":1}"));
        Activity activity = open("Venue");
        assertNotNull(DiaryTests.takeRequest(
                "p/wedding/index.php/Home/APISearchV3/textLinkMerchantList?keyword=Venue&page=1"));
        List<String> texts = DiaryTests.rowTexts(activity.findViewById(R.id.recycler_view));
        assertTrue(texts.toString(), texts.contains("Rose Hall"));
    }

    @Test
    public void firstMerchantShowsBelowTheHeaderAndOpensFromItsCentre() throws Exception {
        LocalServer.start();
        LocalServer.serve("p/wedding/index.php/Home/APISearchV3/textLinkMerchantList",
                CardTests.ok("{\"list\":[{\"id\":8,\"name\":\"Rose Hall\",\"price_start\":3999,"
                        + "\"shop_area\":{\"name\":\"West Lake\"}}],\"page_count\":1}"));
        Activity activity = open("Venue");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View row = CardTests.viewWithText(list, "Rose Hall");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        assertTrue(DiaryTests.onScreen(activity, row));
        View header = activity.findViewById(R.id.app_bar_layout);
        int[] h = new int[2], r = new int[2];
        header.getLocationInWindow(h);
        row.getLocationInWindow(r);
        assertTrue(r[1] >= h[1] + header.getHeight());
        DiaryTests.tapCentre(activity.getWindow()
                .getDecorView(), row);
        Intent merchant = shadowOf(activity).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), merchant.getComponent()
                .getClassName());
        assertEquals(8L, merchant.getLongExtra("id", 0));
    }

    @Test
    public void keywordWithoutMerchantsShowsTheEmptyBar() {
        Activity activity = open("Nothing");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_r_empty)
                .getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_content)
                .getVisibility());
    }
}
