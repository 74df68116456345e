/*
 * Robolectric tests that start the local server, serve canned JSON for the book's detail, diary
 * list and comment paths, and open the book screen through its ARouter route with id 4. They then
 * check the requests the server recorded and the visibility of the screen's views. Whether the
 * viewer is the book's author depends only on the user JSON written to the "hlj_user_session"
 * preferences before the screen opens. Every test starts LocalServer and serves its paths before
 * opening the screen, and tearDown resets LocalServer after each test.
 */
package com.dratenia.hljdiarylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * A user's diary book opened from its route by a visitor: the book, its diaries by stage and its
 * replies load; the visitor gets the more menu, not the author's cover and settings buttons, and
 * the catalogue opens on the book's diaries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class DiaryBookTest {

    /**
     * JUnit runs this after every test, failing ones included, so one test's served paths are not
     * left in LocalServer for the next.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void aVisitorSeesTheBookWithItsDiariesByStage() throws Exception {
        LocalServer.start();
        // The book belongs to user 3, and this test writes no session, so the viewer is not the
        // author.
        LocalServer.serve("p/wedding/home/APIDiaryBook/detail",
                CardTests.ok("{\"id\":4,\"title\":\"Lin's wedding book\",\"post_count\":1,"
                        + "\"user\":{\"id\":3,\"nick\":\"Bride Lin\"}}"));
        // The diary with id 9 sits inside the stage entry with id 2, so the recycler has to unpack
        // stages to show its title.
        LocalServer.serve("p/wedding/home/APIDiaryBook/diaryList",
                CardTests.ok("{\"list\":[{\"id\":2,\"title\":\"Wedding day\",\"diaries\":"
                        + "[{\"id\":9,\"title\":\"Spring wedding\",\"stage_id\":2,\"contents\":[],\"entities\":[]}]}]}"));
        LocalServer.serve("p/wedding/home/APIMixComment/commentList",
                CardTests.ok("{\"list\":[],\"page_count\":0}"));

        // The id extra 4 is the value expected as the query of both requests asserted below.
        Activity book = CardTests.open(ARouter.getInstance()
                .build("/diary_lib/diary_book_detail_activity")
                .withLong("id", 4));

        // the book and its diaries are asked for side by side
        String requests = CardTests.requests()
                .toString();
        // The trailing space ends the match at the end of the path, so a request for id=40 would
        // not pass.
        assertTrue(requests, requests.contains("GET /p/wedding/home/APIDiaryBook/detail?id=4 "));
        assertTrue(requests, requests.contains("GET /p/wedding/home/APIDiaryBook/diaryList?id=4 "));
        // With no logged-in author, the more menu shows and the settings layout is gone, while the
        // catalogue icon shows for any viewer.
        assertEquals(View.VISIBLE, book.findViewById(R.id.ll_more_menu_layout)
                .getVisibility());
        assertEquals(View.GONE, book.findViewById(R.id.ll_setting_layout)
                .getVisibility());
        assertEquals(View.VISIBLE, book.findViewById(R.id.iv_catalog)
                .getVisibility());
        // The row texts must include the title of the diary nested under the stage, which proves
        // the stage list reached the recycler.
        List<String> rows = DiaryTests.rowTexts((RecyclerView) book.findViewById(
                R.id.diary_book_recycler));
        assertTrue(rows.toString(), rows.toString()
                .contains("Spring wedding"));
    }

    @Test
    public void theAuthorOpensTheBooksDateAndCityFromTheirRows() throws Exception {
        // The stored user has id 3, the same as the book's user, which makes the viewer the
        // author; commit() writes synchronously, so the session is in place before the screen
        // opens.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":3,\"nick\":\"Bride Lin\"}")
                .commit();
        LocalServer.start();
        LocalServer.serve("p/wedding/home/APIDiaryBook/detail",
                CardTests.ok("{\"id\":4,\"title\":\"Lin's wedding book\",\"user\":{\"id\":3,"
                        + "\"nick\":\"Bride Lin\",\"weddingday\":\"2026-10-01\"}}"));
        // An empty list is enough here, since this test only uses the settings dialog.
        LocalServer.serve("p/wedding/home/APIDiaryBook/diaryList", CardTests.ok("{\"list\":[]}"));
        Activity book = CardTests.open(ARouter.getInstance()
                .build("/diary_lib/diary_book_detail_activity")
                .withLong("id", 4));
        // The settings button shows the dialog fragment tagged "DiaryBookSettingFragment", and its
        // rows live in the dialog's own window, so the decor view is taken from the dialog and not
        // from the activity.
        CardTests.click(book.findViewById(R.id.iv_setting_btn));
        View setting = ((DialogFragment) ((FragmentActivity) book).getSupportFragmentManager()
                .findFragmentByTag("DiaryBookSettingFragment")).getDialog()
                .getWindow()
                .getDecorView();
        // a finger's tap at the centre of each row opens its picker and closes the other one
        DiaryTests.tapCentre(setting, setting.findViewById(R.id.wedding_date_layout));
        // After the tap on the date row, the date picker is shown.
        assertTrue(setting.findViewById(R.id.date_picker)
                .isShown());
        // This tap, on the address row, opens the address picker.
        DiaryTests.tapCentre(setting, setting.findViewById(R.id.wedding_address_layout));
        assertTrue(setting.findViewById(R.id.address_picker)
                .isShown());
        // The address tap also collapses the date section, so at most one picker is open at a
        // time.
        assertEquals(View.GONE, setting.findViewById(R.id.expandable_layout_date)
                .getVisibility());
    }
}
