package com.dratenia.hljdiarylibrary;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljdiarylibrary.view.activity.PersonalBrideDiaryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * My diary book: the logged-in bride's book, her diaries grouped by wedding stage and the refined
 * diaries load, and the list shows each stage with its diaries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class PersonalBrideDiaryTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void myDiaryBookListsMyDiariesByStage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":3,\"nick\":\"Bride Lin\"}")
                .commit();
        LocalServer.start();
        LocalServer.serve("p/wedding/index.php/home/APIDiaryBook/Info",
                DiaryTests.ok("{\"id\":4,\"title\":\"Lin's wedding book\","
                        + "\"user\":{\"id\":3,\"nick\":\"Bride Lin\"}}"));
        LocalServer.serve("p/wedding/index.php/home/APIDiaryBook/StageDiary",
                DiaryTests.ok("{\"list\":[{\"id\":2,\"title\":\"Wedding day\",\"diaries\":"
                        + "[{\"id\":9,\"title\":\"Spring wedding\",\"stage_id\":2,"
                        + "\"is_published\":true}]}],\"page_count\":1}"));
        LocalServer.serve("p/wedding/home/APIDiary/OptimizationDiary",
                DiaryTests.ok("{\"list\":[],\"page_count\":0}"));

        Activity mine = DiaryTests.show(new Intent(app, PersonalBrideDiaryActivity.class));

        assertNotNull(DiaryTests.takeRequest("p/wedding/index.php/home/APIDiaryBook/StageDiary"));
        RecyclerView list = ((PullToRefreshVerticalRecyclerView) mine.findViewById(
                R.id.recycler_view)).getRefreshableView();
        List<String> rows = DiaryTests.rowTexts(list);
        assertTrue(rows.toString(), rows.contains("Wedding day"));
        assertTrue(rows.toString(), rows.toString()
                .contains("Spring wedding"));
    }
}
