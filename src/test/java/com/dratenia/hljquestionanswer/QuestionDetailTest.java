/*
 * Reads a question and its answers through the local server. The first test, signed in as the
 * answer's author, opens the question by route and checks both requests. It lays the whole list
 * out to read the header and answer rows, then follows an answer into the answer pages. The
 * second, signed in as another user, praises the answer and then sees a refused oppose leave the
 * row unchanged. The third submits a new question with a given title and tag and opens the id the
 * server returns.
 */
package com.dratenia.hljquestionanswer;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljquestionanswer.activities.AnswerDetailActivity;
import com.dratenia.hljquestionanswer.activities.CreateQuestionTitleActivity;
import com.dratenia.hljquestionanswer.activities.QuestionDetailActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Reading a question: its route opens it with its answers, an answer opens the answer pages,
 * and asking sends the new question and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class QuestionDetailTest {

    /**
     * Question 12; its content must end up as the body of the page the question's WebView loads.
     */
    private static final String QUESTION = "{\"id\":12,\"title\":\"婚礼当天下雨怎么办\",\"content\":\"场地在户外\"}";
    /**
     * One answer, id 41 by user 7 with 3 up votes; the tests rely on these numbers for the author
     * check, the answerId extra and the count rising to 4.
     */
    private static final String ANSWERS = "{\"total_count\":1,\"page_count\":1,\"list\":[{\"id\":41,"
            + "\"summary\":\"提前准备室内备选场地\",\"content\":\"<p>提前准备室内备选场地</p>\","
            + "\"up_count\":3,\"user\":{\"id\":7,\"name\":\"策划师小周\"}}]}";

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void questionShowsItsAnswersAndAnAnswerOpensItsPage() throws Exception {
        LocalServer.serve("p/wedding/index.php/Home/APIQaQuestion/detail", ok(QUESTION));
        LocalServer.serve("p/wedding/index.php/Home/APIQaAnswer/list", ok(ANSWERS));
        LocalServer.serve("p/wedding/index.php/Home/APIQaAnswer/detail",
                ok("{\"id\":41,\"summary\":\"提前准备室内备选场地\",\"content\":\"<p>x</p>\","
                        + "\"user\":{\"id\":7,\"name\":\"策划师小周\"}}"));
        // signed in as the answer's author
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(),
                        new Gson().fromJson("{\"id\":7}", User.class));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/question_answer_lib/question_detail_activity")
                .withLong("questionId", 12L));
        // The route must resolve to QuestionDetailActivity itself.
        assertEquals(QuestionDetailActivity.class, activity.getClass());
        List<String> requests = CardTests.requests();
        assertTrue(requests.toString(), requests.toString()
                .contains("APIQaQuestion/detail?id=12"));
        assertTrue(requests.toString(), requests.toString()
                .contains("APIQaAnswer/list?question_id=12&page=1"));
        // The pull-to-refresh wrapper holds the RecyclerView that lists the header and the
        // answers.
        RecyclerView list = ((PullToRefreshVerticalRecyclerView) activity.findViewById(
                R.id.recycle_view)).getRefreshableView();
        // the whole list laid out at once, header and answers
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        View root = list;
        List<String> texts = CardTests.texts(root);
        assertTrue(texts.toString(), texts.contains("婚礼当天下雨怎么办"));
        assertTrue(texts.toString(), texts.contains("提前准备室内备选场地"));
        // the question's text goes into the page of assets/question_content.txt
        WebView question = (WebView) ((com.tencent.smtt.sdk.WebView) list.findViewById(
                R.id.web_view)).getView();
        // The platform WebView behind the com.tencent.smtt view records its last
        // loadDataWithBaseURL call, and the question's content must appear as the whole body.
        assertTrue(shadowOf(question).getLastLoadDataWithBaseURL().data
                .contains("<body>场地在户外</body>"));

        // The answer row is found by climbing from its summary text until the parent is the
        // RecyclerView, so answer ends as the list's direct child.
        View answer = CardTests.viewWithText(root, "提前准备室内备选场地");
        while (!(answer.getParent() instanceof RecyclerView)) {
            answer = (View) answer.getParent();
        }
        // the answer's 赞同 control has a size and a tap; the author can't praise his own answer
        View praise = answer.findViewById(R.id.cl_praise_view);
        // A control with zero width or height would have nothing to tap in the laid-out row.
        assertTrue(praise.getWidth() > 0 && praise.getHeight() > 0);
        CardTests.click(praise);
        // User 7 owns answer 41, so the tap only raises the self-praise toast.
        assertEquals(activity.getString(R.string.msg_answer_praise_self___qa),
                ShadowToast.getTextOfLatestToast());
        // The row itself, not its praise control, is what starts the answer pages.
        CardTests.click(answer);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), next.getComponent()
                .getClassName());
        assertEquals(41L, next.getLongExtra("answerId", 0));

        // Replacing the closing }}]} appends a bare answer with id 42 after answer 41, so the
        // answer pages have two entries to lay out.
        LocalServer.serve("p/wedding/index.php/Home/APIQaAnswer/list",
                ok(ANSWERS.replace("}}]}", "}},{\"id\":42}]}")));
        Activity answers = CardTests.show(next);
        View decor = answers.getWindow()
                .getDecorView();
        assertTrue(CardTests.texts(decor)
                .contains("策划师小周"));
        // in a window of another size the next answer still waits whole below the one shown
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Laid out at 1080 by 1920, a size different from the 6000 high question list.
        decor.layout(0, 0, 1080, 1920);
        ViewPager pager = answers.findViewById(R.id.viewpager);
        // Both answers, 41 and 42, are held as pages.
        assertEquals(2, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Translation is added to the layout position, so each page is judged where it is
            // drawn.
            float top = page.getTop() + page.getTranslationY();
            // Every page sits at the pager's current horizontal scroll, so the answers stack
            // vertically.
            assertEquals(pager.getScrollX(), page.getLeft() + page.getTranslationX(), 0);
            // Top 0 is the page shown; any other page must start at or below the pager's height,
            // e.g. with a 1920 high pager the second page's top is 1920 or more, so none of it
            // shows.
            assertTrue(top == 0 || top >= pager.getHeight());
        }
    }

    @Test
    public void praisingAnotherUsersAnswerSendsItAndCountsIt() throws Exception {
        LocalServer.serve("p/wedding/index.php/Home/APIQaQuestion/detail", ok(QUESTION));
        LocalServer.serve("p/wedding/index.php/Home/APIQaAnswer/list", ok(ANSWERS));
        // An ok body of null stands for a successful praise here.
        LocalServer.serve("p/wedding/index.php/Home/APIQaAnswer/praise", ok("null"));
        // User 1 is not the author, user 7, so the praise goes to the server.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(),
                        new Gson().fromJson("{\"id\":1}", User.class));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/question_answer_lib/question_detail_activity")
                .withLong("questionId", 12L));
        RecyclerView list = ((PullToRefreshVerticalRecyclerView) activity.findViewById(
                R.id.recycle_view)).getRefreshableView();
        // The 6000 high layout binds the answer row, so its praise and oppose controls can be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // The result is dropped; the requests checked after the tap are read by the call below.
        CardTests.requests();
        CheckableLinearLayout praise = list.findViewById(R.id.cl_praise_view);
        CardTests.click(praise);
        String requests = CardTests.requests()
                .toString();
        assertTrue(requests, requests.contains("POST /p/wedding/index.php/Home/APIQaAnswer/praise"));
        // like_type 1 marks this request as a praise of answer 41.
        assertTrue(requests, requests.contains("\"answer_id\":41") && requests.contains(
                "\"like_type\":1"));
        assertTrue(praise.isChecked());
        // The count moves from the served 3 to 4 once the praise succeeds.
        assertEquals("4", ((TextView) list.findViewById(R.id.up_count)).getText()
                .toString());

        // a refused 反对 leaves the row as it was
        LocalServer.serve("p/wedding/index.php/Home/APIQaAnswer/praise",
                "{\"status\":{\"RetCode\":1,\"msg\":\"失败\"},\"data\":null}");
        // The praise route now answers with RetCode 1 instead of going through ok, so this oppose
        // request is refused.
        CheckableLinearLayout oppose = list.findViewById(R.id.cl_oppose_view);
        CardTests.click(oppose);
        assertTrue(praise.isChecked() && !oppose.isChecked());
        assertEquals("4", ((TextView) list.findViewById(R.id.up_count)).getText()
                .toString());
    }

    @Test
    public void askingSendsTheQuestionAndOpensIt() throws Exception {
        // Create answers with QUESTION, so the id 12 the detail screen must receive comes from
        // this response.
        LocalServer.serve("p/wedding/index.php/Home/APIQaQuestion/create", ok(QUESTION));
        // as the Q&A cells start it (QaGotoQuestionViewHolder), with a tag and a title given
        Activity ask = CardTests.show(new Intent(RuntimeEnvironment.getApplication(),
                CreateQuestionTitleActivity.class).putExtra("title", "婚礼当天下雨怎么办")
                .putExtra("markId", 5L));
        // Submit sends the given title and tag without any typing, since both came in as extras.
        CardTests.click(ask.findViewById(R.id.btn_submit));
        List<String> requests = CardTests.requests();
        assertTrue(requests.toString(), requests.toString()
                .contains("POST /p/wedding/index.php/Home/APIQaQuestion/create"));
        assertTrue(requests.toString(), requests.toString()
                .contains("\"title\":\"婚礼当天下雨怎么办\""));
        assertTrue(requests.toString(), requests.toString()
                .contains("\"mark_id\":5"));
        // The detail screen is started with the server's id 12.
        Intent next = shadowOf(ask).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent()
                .getClassName());
        assertEquals(12L, next.getLongExtra("questionId", 0));
    }
}
