/*
 * Drives LinkMarkDetailActivity against LocalServer. Each test serves the keyword's merchant list,
 * opens the screen through open(), and reads what the list, the header and the bars show. Layout
 * checks lay the window out at 1080x1920 so positions and taps have fixed coordinates. A tap is
 * judged by the activity the screen starts. tearDown resets the server after every test.
 */
package com.dratenia.hljdiarylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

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

    /**
     * The keyword goes in the "mark_keyword" extra. The tests expect it back as the request's
     * keyword parameter and as the collapsed bar's title.
     */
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
        // The recorded path is matched as a prefix, so this confirms that the screen's first call
        // carries keyword=Venue and page=1 in that order.
        assertNotNull(DiaryTests.takeRequest(
                "p/wedding/index.php/Home/APISearchV3/textLinkMerchantList?keyword=Venue&page=1"));
        // rowTexts scrolls every position into view, so the merchant's name is found even if its
        // row was not bound when the screen first showed.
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
        // The view holding the name sits inside the row. Climbing parents until reaching the
        // list's direct child gives the whole item view, which the size, position and tap checks
        // below need.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        assertTrue(DiaryTests.onScreen(activity, row));
        View header = activity.findViewById(R.id.app_bar_layout);
        int[] h = new int[2], r = new int[2];
        header.getLocationInWindow(h);
        row.getLocationInWindow(r);
        // The row's top y must be at or below the header's top plus its height, so the first
        // merchant starts under the app bar rather than behind it.
        assertTrue(r[1] >= h[1] + header.getHeight());
        DiaryTests.tapCentre(activity.getWindow()
                .getDecorView(), row);
        Intent merchant = shadowOf(activity).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), merchant.getComponent()
                .getClassName());
        // The started intent must carry id 8, the id of the served merchant, as a long "id" extra;
        // 0 comes back if the extra is missing.
        assertEquals(8L, merchant.getLongExtra("id", 0));
    }

    @Test
    public void collapsedHeaderShowsTheWhiteBarWhoseBackCloses() throws Exception {
        LocalServer.start();
        // Builds twelve merchants, ids 1 to 12 named "Hall 1" to "Hall 12", so the list has enough
        // rows for the drag below to scroll it.
        StringBuilder merchants = new StringBuilder("{\"id\":1,\"name\":\"Hall 1\"}");
        for (int i = 2; i <= 12; i++) {
            merchants.append(",{\"id\":").append(i).append(",\"name\":\"Hall ").append(i).append("\"}");
        }
        LocalServer.serve("p/wedding/index.php/Home/APISearchV3/textLinkMerchantList",
                CardTests.ok("{\"list\":[" + merchants + "],\"page_count\":1}"));
        Activity activity = open("Venue");
        View root = activity.getWindow()
                .getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // a finger drags the list up by 1200 px, the header collapses
        long now = SystemClock.uptimeMillis();
        // Thirty steps of 40 px run from y=1600 to y=400 at x=540. The first event is DOWN, the
        // last one at 400 is UP, and the 29 between are MOVEs. Each event is stamped 500 ms after
        // the previous one, so the last lands 15000 ms after the first.
        for (int y = 1600, i = 0; y >= 400; y -= 40, i++) {
            int action = y == 1600 ? MotionEvent.ACTION_DOWN : y == 400 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(now, now + i * 500L, action, 540, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        CardTests.settle();
        View bar = activity.findViewById(R.id.rl_r);
        // Shown and with alpha above 0 means the white bar has actually faded in, not just been
        // laid out with zero opacity.
        assertTrue(bar.isShown() && bar.getAlpha() > 0);
        assertEquals("Venue", ((TextView) activity.findViewById(R.id.tv_title_r))
                .getText().toString());
        DiaryTests.tapCentre(root, activity.findViewById(R.id.btn_back_r));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keywordWithoutMerchantsShowsTheEmptyBar() {
        // Nothing is started or served for this keyword here. The checks run straight after the
        // screen shows: the empty bar must be visible and the content area gone.
        Activity activity = open("Nothing");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_r_empty)
                .getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_content)
                .getVisibility());
    }
}
