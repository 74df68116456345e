package com.dratenia.hljdiarylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljdiarylibrary.view.activity.DiaryDetailActivityKt;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The Kotlin diary screen, opened from its route: the diary's author comes from the server into
 * the header, and a logged-in reader follows the author from it; the comments panel that the
 * page opens closes from its close icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class DiaryDetailKtTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void diaryShowsItsAuthorWhomTheReaderFollows() throws Exception {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"nick\":\"Reader\"}")
                .commit();
        LocalServer.start();
        LocalServer.serve("p/wedding/home/APIDiary/detail",
                CardTests.ok("{\"id\":9,\"title\":\"Spring wedding\",\"user_id\":3,"
                        + "\"user\":{\"id\":3,\"nick\":\"Bride Lin\"},\"contents\":[]}"));
        LocalServer.serve("p/wedding/index.php/Home/APIUserFollow/follow", CardTests.ok("{}"));

        Activity detail = CardTests.open(ARouter.getInstance()
                .build("/diary_lib/diary_detail_activity_kt")
                .withLong("id", 9));
        assertNotNull(DiaryTests.takeRequest("p/wedding/home/APIDiary/detail?id=9"));
        assertEquals("Bride Lin", ((TextView) detail.findViewById(R.id.tv_user_name)).getText()
                .toString());
        TextView follow = detail.findViewById(R.id.tv_add_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // back and share lie in one bar at the top, back at the left, above the diary's page
        View back = detail.findViewById(R.id.btn_back);
        View share = detail.findViewById(R.id.btn_share);
        assertTrue(DiaryTests.onScreen(detail, back) && DiaryTests.onScreen(detail, share));
        int[] b = new int[2], s = new int[2], page = new int[2];
        back.getLocationInWindow(b);
        share.getLocationInWindow(s);
        detail.findViewById(R.id.fl_content).getLocationInWindow(page);
        assertTrue(b[1] == s[1] && s[0] > b[0] + back.getWidth() && b[1] < 200
                && page[1] >= b[1] + back.getHeight());

        CardTests.click(follow);
        RecordedRequest sent = DiaryTests.takeRequest(
                "p/wedding/index.php/Home/APIUserFollow/follow");
        assertNotNull(sent);
        assertEquals("{\"user_id\":3}", sent.getBody()
                .readUtf8());
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_go_main)
                .getVisibility());

        // the page asks for the comments (message 7 through the handler it was given): the panel
        // lies over the diary, and a finger's tap at the centre of its close icon takes it away
        LocalServer.serve("p/wedding/home/APIMixComment/commentList",
                CardTests.ok("{\"list\":[{\"id\":6,\"content\":\"So beautiful!\","
                        + "\"user\":{\"id\":4,\"nick\":\"Friend\"}}],\"page_count\":1}"));
        Field handler = DiaryDetailActivityKt.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(detail)).sendEmptyMessage(7);
        CardTests.settle();
        FragmentManager fragments = ((FragmentActivity) detail).getSupportFragmentManager();
        View panel = fragments.findFragmentByTag("reply_detail_fragment")
                .getView();
        assertTrue(CardTests.texts(panel)
                .contains("So beautiful!"));
        DiaryTests.tapCentre(detail.getWindow()
                .getDecorView(), panel.findViewById(R.id.img_close));
        CardTests.settle();
        assertNull(fragments.findFragmentByTag("reply_detail_fragment"));
    }
}
