/*
 * Opens a question tag's page by route with id 6 and checks that it asks for the tag's questions
 * with mark_id=6 on page 1. The tag's name is served only inside the question's marks, so finding
 * 户外婚礼 on screen shows the page takes the name from there.
 */
package com.dratenia.hljquestionanswer;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
 * A question tag's page, as the search results open it: the tag's questions from the server, and
 * the tag's name taken from them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class QaMarkDetailTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void tagPageListsItsQuestionsUnderItsName() throws Exception {
        // The single question carries mark 6, the same id the page is opened with, so its name is
        // the one the page can show.
        LocalServer.serve("p/wedding/Home/APIQaQuestion/list",
                ok("{\"list\":[{\"id\":31,\"title\":\"婚礼当天下雨怎么办\",\"marks\":[{\"id\":6,"
                        + "\"name\":\"户外婚礼\"}]}],\"page_count\":1}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/question_answer_lib/qa_mark_detail_activity")
                .withLong("id", 6));
        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /p/wedding/Home/APIQaQuestion/list?mark_id=6&page=1"));
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        // Both the question's title and the tag's name must be among the window's texts.
        assertTrue(texts.toString(), texts.contains("婚礼当天下雨怎么办") && texts.contains("户外婚礼"));
    }
}
