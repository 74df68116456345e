/*
 * Drives PersonalBrideDiaryActivity for a stored session user against LocalServer. The test saves
 * the user, serves the book info, stage diaries, refined diaries, delete and edit paths, and then
 * opens the screen. It reads the stage list row by row, deletes the first draft it can see through
 * the confirm dialog, and saves a new title through the settings fragment. After each step it
 * checks the request the server recorded. Order matters: the delete and edit are only tried once
 * the StageDiary request has been seen.
 */
package com.dratenia.hljdiarylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljdiarylibrary.view.activity.PersonalBrideDiaryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * My diary book: the logged-in bride's book, her diaries grouped by wedding stage and the refined
 * diaries load, and the list shows each stage with its diaries; a draft's 删除 deletes it after
 * asking; the book's settings send its new title.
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
        // The stored session user, id 3, is the same user as the owner in the served book info.
        app.getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":3,\"nick\":\"Bride Lin\"}")
                .commit();
        LocalServer.start();
        LocalServer.serve("p/wedding/index.php/home/APIDiaryBook/Info",
                CardTests.ok("{\"id\":4,\"title\":\"Lin's wedding book\","
                        + "\"user\":{\"id\":3,\"nick\":\"Bride Lin\"}}"));
        // Stage 2 holds diary 10, which has no is_published, and diary 9, which is published. The
        // delete below expects id=10, so diary 10's row is the one whose draft delete control is
        // shown.
        LocalServer.serve("p/wedding/index.php/home/APIDiaryBook/StageDiary",
                CardTests.ok("{\"list\":[{\"id\":2,\"title\":\"Wedding day\",\"diaries\":"
                        + "[{\"id\":10,\"title\":\"Our rings\",\"stage_id\":2},"
                        + "{\"id\":9,\"title\":\"Spring wedding\",\"stage_id\":2,"
                        + "\"is_published\":true}]}],\"page_count\":1}"));
        LocalServer.serve("p/wedding/index.php/home/APIDiaryBook/Edit", CardTests.ok("{}"));
        LocalServer.serve("p/wedding/home/APIDiary/DelDiary", CardTests.ok("{}"));
        LocalServer.serve("p/wedding/home/APIDiary/OptimizationDiary",
                CardTests.ok("{\"list\":[],\"page_count\":0}"));

        Activity mine = CardTests.show(new Intent(app, PersonalBrideDiaryActivity.class));

        assertNotNull(DiaryTests.takeRequest("p/wedding/index.php/home/APIDiaryBook/StageDiary"));
        RecyclerView list = ((PullToRefreshVerticalRecyclerView) mine.findViewById(
                R.id.recycler_view)).getRefreshableView();
        List<String> rows = DiaryTests.rowTexts(list);
        assertTrue(rows.toString(), rows.contains("Wedding day"));
        // The joined text of all rows is searched, so the title still matches when it shares a
        // text view with other words.
        assertTrue(rows.toString(), rows.toString()
                .contains("Spring wedding"));

        // a finger's tap at the centre of the draft's 删除 asks first, then deletes the draft
        View delete = null;
        // Rows are scrolled to one at a time until a bound row shows tv_delete_diary_draft. The
        // loop stops at the first such row; delete stays null if no row shows one.
        for (int i = 0; i < list.getAdapter()
                .getItemCount() && delete == null; i++) {
            list.scrollToPosition(i);
            CardTests.settle();
            View candidate = list.findViewHolderForAdapterPosition(i).itemView.findViewById(
                    R.id.tv_delete_diary_draft);
            delete = candidate != null && candidate.isShown() ? candidate : null;
        }
        DiaryTests.tapCentre(mine.getWindow()
                .getDecorView(), delete);
        // The tap opens a dialog. Pressing that dialog's confirm button is the step after which
        // DelDiary with id=10 is expected.
        CardTests.click(ShadowDialog.getLatestDialog()
                .findViewById(R.id.btn_confirm));
        assertNotNull(DiaryTests.takeRequest("p/wedding/home/APIDiary/DelDiary?id=10"));

        // the book's settings: a new title is sent to the book
        CardTests.click(mine.findViewById(R.id.tv_setting));
        // The settings view is read from the fragment added under the tag
        // "DiaryBookSettingFragment" once tv_setting has been clicked.
        View settings = ((FragmentActivity) mine).getSupportFragmentManager()
                .findFragmentByTag("DiaryBookSettingFragment")
                .getView();
        ((EditText) settings.findViewById(R.id.et_diary_book_title)).setText("Our book");
        CardTests.click(settings.findViewById(R.id.btn_save));
        RecordedRequest edit = DiaryTests.takeRequest("p/wedding/index.php/home/APIDiaryBook/Edit");
        assertNotNull(edit);
        // The body must be exactly this JSON: the id 4 from the served book info and the typed
        // title, in this key order and with no other fields.
        assertEquals("{\"id\":4,\"title\":\"Our book\"}", edit.getBody()
                .readUtf8());
    }
}
