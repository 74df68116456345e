/*
 * Covers three merchant Q&A screens against a local server. The active expert list is shown by
 * intent with an activity id, and its request must carry that id and page 1. When the expert list
 * comes back empty, its prompt leads to the think tank list, whose invite button sends an invite
 * and turns into the invited label. The merchant's own Q&A, opened on position 1, loads the
 * invitation list and follows a question by its id.
 */
package com.dratenia.hljquestionanswer;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljquestionanswer.activities.MyMerchantQaActivity;
import com.dratenia.hljquestionanswer.activities.QaActiveExpertListActivity;
import com.dratenia.hljquestionanswer.activities.QaThinkTankListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The merchant's Q&A: an activity's active experts, and the questions offered to the merchant
 * with their follow switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class QuestionAnswerTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void activeExpertsOfAnActivityAreListed() throws Exception {
        // has_next false with page_count 1 makes the single served expert the whole list.
        LocalServer.serve("p/wedding/index.php/Home/APIQaActivity/merchantList",
                ok("{\"list\":[{\"id\":5,\"name\":\"金牌婚礼策划\",\"answersNum\":12}],"
                        + "\"page_count\":1,\"has_next\":false}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                QaActiveExpertListActivity.class);
        // The id 77 is the activity id the list request must carry as activity_id=77.
        intent.putExtra("id", 77L);
        QaActiveExpertListActivity activity = (QaActiveExpertListActivity) CardTests.show(intent);

        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /p/wedding/index.php/Home/APIQaActivity/merchantList?activity_id=77&page=1"));
        assertTrue(CardTests.texts(activity.getWindow()
                .getDecorView())
                .contains("金牌婚礼策划"));
    }

    @Test
    public void withoutExpertsTheThinkTankIsOfferedAndAnExpertInvited() throws Exception {
        // An empty list with page_count 0 is what brings up the 去找专家 prompt in this test.
        LocalServer.serve("p/wedding/index.php/Home/APIQaActivity/merchantList",
                ok("{\"list\":[],\"page_count\":0}"));
        LocalServer.serve("p/wedding/index.php/Home/APIQaThinkTank/list",
                ok("{\"list\":[{\"id\":6,\"thinkTankName\":\"婚礼策划团\",\"inviteButton\":2}],"
                        + "\"page_count\":1}"));
        LocalServer.serve("p/wedding/index.php/Home/APIQaThinkTank/invite", ok("{}"));
        // No id extra is given here, since only the empty-list path is under test.
        QaActiveExpertListActivity experts = (QaActiveExpertListActivity) CardTests.show(
                new Intent(RuntimeEnvironment.getApplication(), QaActiveExpertListActivity.class));
        View findExperts = CardTests.viewWithText(experts.getWindow()
                .getDecorView(), "去找专家");
        CardTests.click(findExperts);
        // The tap must both start the think tank list and finish the expert list.
        Intent started = shadowOf(experts).getNextStartedActivity();
        assertEquals(QaThinkTankListActivity.class.getName(), started.getComponent()
                .getClassName());
        assertTrue(experts.isFinishing());

        // The started intent is shown as it is, so the think tank screen runs with whatever extras
        // the expert list put in it.
        QaThinkTankListActivity thinkTank = (QaThinkTankListActivity) CardTests.show(started);
        View invite = CardTests.viewWithText(thinkTank.getWindow()
                .getDecorView(), "邀请");
        CardTests.click(invite);
        assertTrue(CardTests.requests()
                .toString()
                .contains("POST /p/wedding/index.php/Home/APIQaThinkTank/invite"));
        // After the invite is accepted, the same row reads 已邀请.
        assertTrue(CardTests.texts(thinkTank.getWindow()
                .getDecorView())
                .contains("已邀请"));
    }

    @Test
    public void anInvitedQuestionIsShownAndFollowed() throws Exception {
        // One question, not yet followed, is served for both the recommend and invitation lists,
        // so either tab the screen loads has the same row.
        String question = "{\"list\":[{\"question\":{\"id\":31,\"title\":\"婚礼当天下雨怎么办\","
                + "\"answer_count\":4},\"is_follow\":false}],\"page_count\":1}";
        LocalServer.serve("p/wedding/index.php/Home/APIQaQuestion/recommendList", ok(question));
        LocalServer.serve("p/wedding/index.php/Home/APIQaQuestion/invitationList", ok(question));
        LocalServer.serve("p/wedding/index.php/Home/APIQaQuestion/follow", ok("{}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                MyMerchantQaActivity.class);
        // Position 1 opens on the invitation tab, which the check on invitationList?page=1
        // confirms.
        intent.putExtra("position", 1);
        MyMerchantQaActivity activity = (MyMerchantQaActivity) CardTests.show(intent);

        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("婚礼当天下雨怎么办") && texts.contains("关注"));
        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /p/wedding/index.php/Home/APIQaQuestion/invitationList?page=1"));

        View follow = activity.findViewById(R.id.tv_follow);
        CardTests.click(follow);
        List<String> requests = CardTests.requests();
        assertTrue(requests.toString(), requests.toString()
                .contains("POST /p/wedding/index.php/Home/APIQaQuestion/follow"));
        // The follow body must name the question by its id, 31.
        assertTrue(requests.toString(), requests.toString()
                .contains("\"question_id\":31"));
        // Following changes the row's label from 关注 to 已关注.
        assertTrue(CardTests.texts(activity.getWindow()
                .getDecorView())
                .contains("已关注"));
    }
}
