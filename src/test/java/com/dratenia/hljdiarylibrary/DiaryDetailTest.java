package com.dratenia.hljdiarylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A diary opened from its route loads the diary with its replies, related diaries, mentions and
 * the dynamic styles; the diary's top merchant card is built from the "diary_dynamic_style"
 * style, its texts filled from the diary's JSON by a JSON path and by a script run in Rhino; a
 * reader's like is sent to the diary.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class DiaryDetailTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void diaryFromItsRouteShowsTheTopMerchantCardOfTheDynamicStyle() throws Exception {
        // a logged-in reader
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"nick\":\"Reader\"}")
                .commit();
        LocalServer.start();
        LocalServer.serve("p/wedding/home/APIDiary/detail",
                CardTests.ok("{\"id\":9,\"title\":\"Spring wedding\",\"user_id\":3,"
                        + "\"user\":{\"id\":3,\"nick\":\"Bride Lin\"},\"contents\":[],"
                        + "\"top_data\":{\"fixed_dynamic_style\":\"top_merchant\","
                        + "\"data\":{\"name\":\"Rose Studio\",\"score\":4.9}}}"));
        LocalServer.serve("p/wedding/home/APIMixComment/commentList",
                CardTests.ok("{\"list\":[],\"page_count\":0}"));
        LocalServer.serve("p/wedding/index.php/Home/APIDiary/RelatedRecDiaryList",
                CardTests.ok("{\"list\":[],\"page_count\":0}"));
        LocalServer.serve("hps/home/diary/diary/diaryMention", CardTests.ok("[]"));
        LocalServer.serve("p/wedding/home/APICommunityPraise/like", CardTests.ok("{}"));
        LocalServer.serve("p/wedding/index.php/Home/APIDynamic/compress_style_v2",
                CardTests.ok("{\"top_merchant\":{\"type\":\"UIView\","
                        + "\"layout\":{\"flexDirection\":\"row\",\"padding\":\"8\"},"
                        + "\"children\":[{\"type\":\"UILabel\",\"id\":\"merchant_name\","
                        + "\"actions\":[{\"type\":\"action_text\",\"json_path\":\"$.data.name\"}]},"
                        + "{\"type\":\"UILabel\",\"layout\":{\"marginLeft\":\"6\"},"
                        + "\"actions\":[{\"type\":\"action_text\",\"functionName\":\"score\","
                        + "\"js\":\"function score() { return 'Score ' + (4 + 0.9); }\"}]}]}}"));

        Activity detail = CardTests.open(ARouter.getInstance()
                .build("/diary_lib/diary_detail_activity")
                .withLong("id", 9));

        assertNotNull(DiaryTests.takeRequest("p/wedding/home/APIDiary/detail?id=9"));
        // the sticky card is built at once; the list shows it only once its row scrolls away
        List<String> card = CardTests.texts(((android.view.ViewGroup) detail.findViewById(
                R.id.fl_top_merchant)).getChildAt(0));
        assertTrue(card.toString(), card.contains("Rose Studio"));
        assertTrue(card.toString(), card.contains("Score 4.9"));

        // a like counts at once and is sent to the diary
        CardTests.click(detail.findViewById(R.id.tv_praise));
        RecordedRequest like = DiaryTests.takeRequest("p/wedding/home/APICommunityPraise/like");
        assertNotNull(like);
        assertTrue(like.getBody()
                .readUtf8()
                .contains("\"entity_type\":\"Diary\""));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_praise)).getText()
                .toString());
    }
}
