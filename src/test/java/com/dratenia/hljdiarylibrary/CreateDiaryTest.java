/*
 * Runs the diary editor against a local server. The edit detail and the stage list are served, and
 * CreateDiaryActivity is shown for diary 9 in stage 2. Its save and publish buttons are pressed
 * after typing into the title and text rows. Each request is taken from the server and its JSON
 * body checked: saving sends is_published 0, while publishing sends is_published 1 and then starts
 * CreateDiaryLastStepActivity. The second test saves twice to show that a title changed after a
 * save is the one the next save sends.
 */
package com.dratenia.hljdiarylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljdiarylibrary.view.activity.CreateDiaryActivity;
import com.dratenia.hljdiarylibrary.view.activity.CreateDiaryLastStepActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Editing a diary: the diary and the wedding stages load, "save" sends the diary with its stage,
 * title and text as a draft, and "publish" sends it published and goes on to the last step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CreateDiaryTest {

    /**
     * Depth-first search that clicks the first TextView whose text equals the given string and
     * returns performClick's result. contentEquals compares the CharSequence, so styled text
     * matches too. A match that has no click listener returns false, and the search goes on to
     * later siblings.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so the next test starts a fresh server.
        LocalServer.reset();
    }

    @Test
    public void anEditedDiaryIsSavedAsDraftThenPublished() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.start();
        String diary = "{\"id\":9,\"title\":\"Spring wedding\",\"stage_id\":2,"
                + "\"contents\":[{\"id\":31,\"type\":2,\"content\":\"We met in spring\"}]}";
        // EditDetail is served under Home with a capital H, the path the screen requests, as the
        // takeRequest below confirms; the other routes use lowercase home.
        LocalServer.serve("p/wedding/Home/APIDiary/EditDetail", CardTests.ok(diary));
        LocalServer.serve("p/wedding/home/APIDiary/stages",
                CardTests.ok("[{\"id\":1,\"title\":\"Proposal\"},{\"id\":2,\"title\":\"Wedding\"}]"));
        // Save and publish both post to this one update route and are told apart by is_published
        // in the body.
        LocalServer.serve("p/wedding/home/APIDiary/update", CardTests.ok(diary));
        Intent intent = new Intent(app, CreateDiaryActivity.class);
        intent.putExtra("diary_id", 9L);
        intent.putExtra("stage_id", 2L);
        Activity edit = CardTests.show(intent);
        assertNotNull(DiaryTests.takeRequest("p/wedding/Home/APIDiary/EditDetail?id=9"));
        // the bar's controls are on screen, above the list and the emoji panel
        for (int id : new int[]{R.id.btn_back, R.id.tv_preview, R.id.tv_save, R.id.btn_publish}) {
            assertTrue(DiaryTests.onScreen(edit, edit.findViewById(id)));
        }

        // the title and text rows show the diary; what is typed in them is what is saved
        EditText title = edit.findViewById(R.id.et_diary_title);
        EditText text = edit.findViewById(R.id.et_diary_content);
        assertEquals("Spring wedding", title.getText()
                .toString());
        assertTrue(DiaryTests.onScreen(edit, title) && DiaryTests.onScreen(edit, text));
        title.requestFocus();
        title.setText("Summer wedding");
        text.requestFocus();
        text.setText("We met in summer");
        edit.findViewById(R.id.tv_save)
                .performClick();
        CardTests.settle();
        RecordedRequest save = DiaryTests.takeRequest("p/wedding/home/APIDiary/update");
        assertNotNull(save);
        JsonObject body = JsonParser.parseString(save.getBody()
                .readUtf8())
                .getAsJsonObject();
        assertEquals(9, body.get("id")
                .getAsLong());
        assertEquals(2, body.get("stage_id")
                .getAsLong());
        assertEquals("Summer wedding", body.get("title")
                .getAsString());
        assertEquals(0, body.get("is_published")
                .getAsInt());
        // The text is searched for anywhere in the serialized body because the contents are
        // nested; the message argument prints the body on failure.
        assertTrue(body.toString(), body.toString()
                .contains("We met in summer"));

        edit.findViewById(R.id.btn_publish)
                .performClick();
        // a diary with no photo asks first whether to add one; "publish directly" goes on
        clickText(ShadowDialog.getLatestDialog()
                .getWindow()
                .getDecorView(), "直接发布");
        CardTests.settle();
        RecordedRequest publish = DiaryTests.takeRequest("p/wedding/home/APIDiary/update");
        assertNotNull(publish);
        // This is compared as raw text, so it depends on is_published being serialized with no
        // space after the colon.
        assertTrue(publish.getBody()
                .readUtf8()
                .contains("\"is_published\":1"));
        // The next screen is read from the editor's own shadow, because the editor is the activity
        // that started it.
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(CreateDiaryLastStepActivity.class.getName(),
                next.getComponent()
                        .getClassName());
    }

    @Test
    public void aTitleEditedAfterASaveIsSavedNextTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.start();
        String diary = "{\"id\":9,\"title\":\"Spring wedding\",\"stage_id\":2,"
                + "\"contents\":[{\"id\":31,\"type\":2,\"content\":\"We met in spring\"}]}";
        LocalServer.serve("p/wedding/Home/APIDiary/EditDetail", CardTests.ok(diary));
        LocalServer.serve("p/wedding/home/APIDiary/stages",
                CardTests.ok("[{\"id\":1,\"title\":\"Proposal\"},{\"id\":2,\"title\":\"Wedding\"}]"));
        LocalServer.serve("p/wedding/home/APIDiary/update", CardTests.ok(diary));
        Intent intent = new Intent(app, CreateDiaryActivity.class);
        intent.putExtra("diary_id", 9L);
        intent.putExtra("stage_id", 2L);
        Activity edit = CardTests.show(intent);
        // Save must be on screen before the first click.
        assertTrue(DiaryTests.onScreen(edit, edit.findViewById(R.id.tv_save)));
        edit.findViewById(R.id.tv_save)
                .performClick();
        CardTests.settle();
        assertNotNull(DiaryTests.takeRequest("p/wedding/home/APIDiary/update"));

        // after the save, the title typed in the row is the one the next save sends
        assertTrue(DiaryTests.onScreen(edit, edit.findViewById(R.id.tv_save)));
        EditText title = edit.findViewById(R.id.et_diary_title);
        title.requestFocus();
        title.setText("Autumn wedding");
        // The second save's body must carry the newly typed "Autumn wedding", not the served
        // "Spring wedding" title that the first save left in place.
        edit.findViewById(R.id.tv_save)
                .performClick();
        CardTests.settle();
        RecordedRequest save = DiaryTests.takeRequest("p/wedding/home/APIDiary/update");
        assertNotNull(save);
        assertEquals("Autumn wedding", JsonParser.parseString(save.getBody()
                .readUtf8())
                .getAsJsonObject()
                .get("title")
                .getAsString());
    }
}
