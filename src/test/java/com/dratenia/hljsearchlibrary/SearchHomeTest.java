/*
 * Drives the search home screen under Robolectric against the static LocalServer, which answers
 * fixed JSON for each API path. The first test serves the banner, hot-word and autocomplete routes
 * and opens the screen through its ARouter path. It then types a word, fires the search action,
 * and checks the result screen that was started and the keyword history that was stored. The
 * second test leaves the banner route unserved and shows that the hot words still appear. tearDown
 * resets the shared server after each test.
 */
package com.dratenia.hljsearchlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljsearchlibrary.model.HistoryKeyWord;
import com.dratenia.hljsearchlibrary.util.NewSearchKeywordHistoryHelper;
import com.dratenia.hljsearchlibrary.view.activity.NewSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The search home: the server's hot words, suggestions while typing, and a search that opens the
 * result page and keeps the word in the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class SearchHomeTest {

    @After
    public void tearDown() {
        // Clears the static LocalServer after each test, since each test registers its own routes
        // with serve.
        LocalServer.reset();
    }

    @Test
    public void homeShowsHotWordsAndASearchOpensTheResults() throws Exception {
        // The banner route answers an empty object, so only the hot words and the suggestions
        // carry content.
        LocalServer.serve("p/wedding/index.php/Home/APIPoster/banner", ok("{}"));
        LocalServer.serve("hms/hljBusinessSearch/appApi/preSearch/hotWordsAndTrends",
                ok("{\"hotWords\":[{\"title\":\"婚纱摄影\"},{\"title\":\"婚宴酒店\"}]}"));
        LocalServer.serve("hms/hljBusinessSearch/appApi/preSearch/autocomplete",
                ok("{\"list\":[{\"entity_type\":\"merchant\",\"entity\":{\"id\":9,\"name\":\"红妆婚宴\",\"fans_count\":128}}]}"));
        // The screen is opened by its route path rather than by class, so the cast also fails if
        // that path does not resolve to NewSearchActivity.
        NewSearchActivity activity = (NewSearchActivity) CardTests.open(ARouter.getInstance()
                .build("/search_lib/search_activity"));

        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("婚纱摄影") && texts.contains("婚宴酒店"));

        EditText keyword = activity.findViewById(R.id.et_keyword);
        keyword.setText("婚宴");
        // The autocomplete request is checked only after settle, once the typed text has had its
        // turn to trigger it.
        CardTests.settle();
        // The keyword travels in the autocomplete query as the percent-encoded UTF-8 form of the
        // typed text.
        assertTrue(CardTests.requests()
                .toString()
                .contains("/hms/hljBusinessSearch/appApi/preSearch/autocomplete?keyword=%E5%A9%9A%E5%AE%B4"));
        // The merchant's fans_count of 128 from the autocomplete reply is shown with a suffix,
        // which proves the suggestion row was bound.
        assertTrue(CardTests.texts(activity.getWindow()
                .getDecorView())
                .contains("128关注"));

        // Triggers the same editor action that the keyboard's search key sends.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CardTests.settle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.dratenia.hljsearchlibrary.view.activity.NewSearchResultActivity",
                started.getComponent()
                        .getClassName());
        assertEquals("婚宴", started.getStringExtra("keyword"));
        // The history is read under the key built from two nulls; toBlocking().first() waits for
        // the observable's first list, and index 0 must be the word just searched.
        List<HistoryKeyWord> history = NewSearchKeywordHistoryHelper.getHistoryWordObb(activity,
                NewSearchKeywordHistoryHelper.getSearchKeywordKey(null, null))
                .toBlocking()
                .first();
        assertEquals("婚宴", history.get(0)
                .getKeyword());
    }

    @Test
    public void homeKeepsTheHotWordsWhenTheAwardPostersFail() throws Exception {
        // The banner is not served, so the award-poster request fails.
        LocalServer.serve("hms/hljBusinessSearch/appApi/preSearch/hotWordsAndTrends",
                ok("{\"hotWords\":[{\"title\":\"婚纱摄影\"}]}"));
        NewSearchActivity activity = (NewSearchActivity) CardTests.open(ARouter.getInstance()
                .build("/search_lib/search_activity"));

        assertTrue(CardTests.texts(activity.getWindow()
                .getDecorView())
                .contains("婚纱摄影"));
    }
}
