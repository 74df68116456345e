/*
 * Opens a merchant's question list by route with merchant id 9, against a local server serving the
 * list and create endpoints. It checks that the list request carries merchant_id=9 and page 1 and
 * that the served title is shown. It then types a question, taps ask, and checks for a POST to
 * create carrying merchant id 9 and the typed text, followed by a fresh list request for the same
 * merchant.
 */
package com.dratenia.hljquestionanswer;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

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
 * A merchant's questions, from the route the merchant homes open: listed from the server, and a
 * typed question is sent for that merchant and the list reloads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class AskQuestionListTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void merchantsQuestionsAreListedAndANewOneIsAsked() throws Exception {
        // The list is served without index.php in its path and create with it; each must match the
        // path the screen calls.
        LocalServer.serve("p/wedding/Home/APIQaQuestion/list",
                ok("{\"list\":[{\"id\":31,\"title\":\"档期还有吗\"}],\"page_count\":1}"));
        LocalServer.serve("p/wedding/index.php/Home/APIQaQuestion/create", ok("{\"id\":32}"));
        // The merchant id 9 given here must come back in both the list query and the create body.
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/question_answer_lib/ask_question_list_activity")
                .withLong("merchant_id", 9));
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("档期还有吗"));
        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /p/wedding/Home/APIQaQuestion/list?merchant_id=9&page=1"));

        ((EditText) activity.findViewById(R.id.et_content)).setText("可以带宠物吗");
        CardTests.click(activity.findViewById(R.id.tv_ask_question));
        String requests = CardTests.requests()
                .toString();
        assertTrue(requests, requests.contains("POST /p/wedding/index.php/Home/APIQaQuestion/create"));
        // Both the merchant id and the typed text must appear among the recorded requests; this is
        // how the body of the create call is checked.
        assertTrue(requests, requests.contains("\"merchant_id\":9") && requests.contains("可以带宠物吗"));
        assertTrue(requests, requests.contains("GET /p/wedding/Home/APIQaQuestion/list?merchant_id=9"));
    }
}
