package com.dratenia.hljdiarylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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
import org.robolectric.annotation.Config;

/**
 * A user's diary book opened from its route by a visitor: the book, its diaries by stage and its
 * replies load; the visitor gets the more menu, not the author's cover and settings buttons, and
 * the catalogue opens on the book's diaries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class DiaryBookTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void aVisitorSeesTheBookWithItsDiariesByStage() throws Exception {
        LocalServer.start();
        LocalServer.serve("p/wedding/home/APIDiaryBook/detail",
                DiaryTests.ok("{\"id\":4,\"title\":\"Lin's wedding book\",\"post_count\":1,"
                        + "\"user\":{\"id\":3,\"nick\":\"Bride Lin\"}}"));
        LocalServer.serve("p/wedding/home/APIDiaryBook/diaryList",
                DiaryTests.ok("{\"list\":[{\"id\":2,\"title\":\"Wedding day\",\"diaries\":"
                        + "[{\"id\":9,\"title\":\"Spring wedding\",\"stage_id\":2,\"contents\":[],\"entities\":[]}]}]}"));
        LocalServer.serve("p/wedding/home/APIMixComment/commentList",
                DiaryTests.ok("{\"list\":[],\"page_count\":0}"));

        Activity book = CardTests.open(ARouter.getInstance()
                .build("/diary_lib/diary_book_detail_activity")
                .withLong("id", 4));

        // the book and its diaries are asked for side by side
        String requests = CardTests.requests()
                .toString();
        assertTrue(requests, requests.contains("GET /p/wedding/home/APIDiaryBook/detail?id=4 "));
        assertTrue(requests, requests.contains("GET /p/wedding/home/APIDiaryBook/diaryList?id=4 "));
        assertEquals(View.VISIBLE, book.findViewById(R.id.ll_more_menu_layout)
                .getVisibility());
        assertEquals(View.GONE, book.findViewById(R.id.ll_setting_layout)
                .getVisibility());
        assertEquals(View.VISIBLE, book.findViewById(R.id.iv_catalog)
                .getVisibility());
        List<String> rows = DiaryTests.rowTexts((RecyclerView) book.findViewById(
                R.id.diary_book_recycler));
        assertTrue(rows.toString(), rows.toString()
                .contains("Spring wedding"));
    }
}
