/*
 * Hosts the content centre fragment in a plain FragmentActivity, with the server answering the
 * content centre request with week counts and one hot question. It checks that the request was
 * made and that the hot question's title appears among the window's texts.
 */
package com.dratenia.hljquestionanswer;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljquestionanswer.fragments.content.ContentCenterFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The merchant's content centre: the week's figures and the hot questions from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class ContentCenterTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void contentCentreShowsTheHotQuestions() throws Exception {
        // Only the hot question's title is checked on screen; the week counts just make the
        // response complete.
        LocalServer.serve("p/wedding/index.php/Home/APIQaContent/contentCenter",
                ok("{\"noteWeekCount\":3,\"answerWeekCount\":2,\"hotDiscuss\":[{\"id\":31,"
                        + "\"title\":\"婚礼预算怎么分配\",\"answerCount\":10}]}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class)
                .setup()
                .get();
        // commitNow attaches the fragment at once, so its view exists and its request is under way
        // before settle runs; a plain commit would leave the transaction pending.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, new ContentCenterFragment())
                .commitNow();
        // Settling lets the served response reach the fragment before the texts are read.
        CardTests.settle();
        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /p/wedding/index.php/Home/APIQaContent/contentCenter"));
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("婚礼预算怎么分配"));
    }
}
