/*
 * Runs the final diary step against a local server. The step screen is shown with a DiaryDetail
 * parsed from JSON, a consumption category is picked from its dialog, and publishing posts the
 * checklist. The follow-up screen is then built from the intent the application recorded. The
 * routes are served before the screen is shown, since its stage-property request is checked right
 * after. The second test types a lone decimal point as the amount and checks that the checklist is
 * still sent.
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
import android.widget.ListView;
import android.widget.TextView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljdiarylibrary.view.activity.AfterCreateDiaryActivity;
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
 * The last step of a published diary sends its merchants and spending list, then the page after
 * publishing shows the diary's counts and applies for "refined" status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CreateDiaryLastStepTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test even when an assertion fails, so the next test's start
        // finds a fresh server.
        LocalServer.reset();
    }

    @Test
    public void lastStepSendsTheMerchantsThenTheDiaryAppliesForRefined() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.start();
        LocalServer.serve("p/wedding/home/APIDiary/stageProperty",
                CardTests.ok("[\"Photos\",\"Hotel\"]"));
        LocalServer.serve("p/wedding/home/APIDiary/updateChecklist", CardTests.ok("{}"));
        LocalServer.serve("p/wedding/home/APIDiary/refinedDiary",
                CardTests.ok("{\"list\":[],\"page_count\":0}"));
        LocalServer.serve("p/wedding/index.php/home/APIDiary/ApplyRefined", CardTests.ok("{}"));
        // Two entities are attached: a Merchant with a nested entity and a Hotel without one. The
        // request checked below carries only the Merchant, reduced to its id and type.
        DiaryDetail diary = GsonUtil.getGsonInstance()
                .fromJson("{\"id\":9,\"stage_id\":2,\"word_count\":120,\"pics_count\":3,"
                        + "\"entities\":[{\"entity_id\":5,\"entity_type\":\"Merchant\","
                        + "\"entity\":{\"id\":5,\"name\":\"Rose Studio\"}},"
                        + "{\"entity_id\":6,\"entity_type\":\"Hotel\"}],"
                        + "\"diary_book\":{\"activity\":{\"path\":\"a.png\"}}}", DiaryDetail.class);
        Intent intent = new Intent(app, CreateDiaryLastStepActivity.class);
        intent.putExtra("diary_id", 9L);
        intent.putExtra("diary_detail", diary);
        Activity lastStep = CardTests.show(intent);
        // The query must name diary 9, the id given in the intent extra.
        assertNotNull(DiaryTests.takeRequest("p/wedding/home/APIDiary/stageProperty?diary_id=9"));

        // the empty consumption row offers the stage's categories; the one picked is sent
        TextView category = ((ViewGroup) lastStep.findViewById(R.id.consumer_list_layout))
                .getChildAt(0)
                .findViewById(R.id.tv_select_consume);
        assertTrue(DiaryTests.onScreen(lastStep, category));
        CardTests.click(category);
        View hotel = CardTests.viewWithText(ShadowDialog.getLatestDialog()
                .getWindow()
                .getDecorView(), "Hotel");
        ((ListView) hotel.getParent()).performItemClick(hotel, 1, 1);
        assertEquals("Hotel", category.getText()
                .toString());
        // Publish is clicked only after it is shown to be on screen, so a layout that pushes it
        // away fails here rather than at the click.
        assertTrue(DiaryTests.onScreen(lastStep, lastStep.findViewById(R.id.tv_publish_diary)));

        CardTests.click(lastStep.findViewById(R.id.tv_publish_diary));
        RecordedRequest sent = DiaryTests.takeRequest("p/wedding/home/APIDiary/updateChecklist");
        assertNotNull(sent);
        // The body is parsed as JSON, so the order of top-level fields does not matter; entities
        // is compared as serialized text, so its key order does.
        JsonObject body = JsonParser.parseString(sent.getBody()
                .readUtf8())
                .getAsJsonObject();
        assertEquals(9, body.get("diary_id")
                .getAsLong());
        // only merchants and shop products are carried over
        assertEquals("[{\"entity_id\":5,\"entity_type\":\"Merchant\"}]", body.get("entities")
                .toString());
        assertEquals("Hotel", body.getAsJsonArray("checklists")
                .get(0)
                .getAsJsonObject()
                .get("title")
                .getAsString());

        // Waits up to 50 settles for the application to record a started activity; peek leaves it
        // queued, so the get below still returns it.
        for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            CardTests.settle();
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AfterCreateDiaryActivity.class.getName(), next.getComponent()
                .getClassName());
        Activity after = CardTests.show(next);
        assertNotNull(DiaryTests.takeRequest("p/wedding/home/APIDiary/refinedDiary"));
        // The message argument lists every text on the screen, so a failure shows what was
        // rendered. The format arguments are the word count 120, the picture count 3, then 1 and
        // 0.
        assertTrue(CardTests.texts(after.getWindow()
                .getDecorView())
                .toString(), CardTests.viewWithText(after.getWindow()
                .getDecorView(), after.getString(R.string.label_diary_detail_count___diary,
                "120", "3", "1", "0")) != null);
        // the event banner spans the screen less 32dp
        assertEquals(CommonUtil.getDeviceSize(after).x - CommonUtil.dp2px(after, 32),
                after.findViewById(R.id.img_event_diary)
                        .getWidth());

        TextView addRefined = after.findViewById(R.id.tv_add_refund);
        CardTests.click(addRefined);
        // The apply path includes index.php, matching the route served above, and differs from the
        // other APIDiary paths.
        RecordedRequest apply = DiaryTests.takeRequest(
                "p/wedding/index.php/home/APIDiary/ApplyRefined");
        assertNotNull(apply);
        assertEquals("{\"id\":9}", apply.getBody()
                .readUtf8());
        // The button's own text changes to the confirmation once the apply request has been
        // answered.
        assertEquals("已申请加精，我们将尽快回复", addRefined.getText()
                .toString());
    }

    @Test
    public void anAmountThatIsNoNumberStillPublishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.start();
        LocalServer.serve("p/wedding/home/APIDiary/stageProperty",
                CardTests.ok("[\"Photos\",\"Hotel\"]"));
        // Only the two routes this test reaches are served; refinedDiary and ApplyRefined are left
        // out because it stops at the checklist request.
        LocalServer.serve("p/wedding/home/APIDiary/updateChecklist", CardTests.ok("{}"));
        DiaryDetail diary = GsonUtil.getGsonInstance()
                .fromJson("{\"id\":9,\"stage_id\":2,\"word_count\":120,\"pics_count\":3,"
                        + "\"entities\":[{\"entity_id\":5,\"entity_type\":\"Merchant\","
                        + "\"entity\":{\"id\":5,\"name\":\"Rose Studio\"}},"
                        + "{\"entity_id\":6,\"entity_type\":\"Hotel\"}],"
                        + "\"diary_book\":{\"activity\":{\"path\":\"a.png\"}}}", DiaryDetail.class);
        Intent intent = new Intent(app, CreateDiaryLastStepActivity.class);
        intent.putExtra("diary_id", 9L);
        intent.putExtra("diary_detail", diary);
        Activity lastStep = CardTests.show(intent);
        ViewGroup rows = lastStep.findViewById(R.id.consumer_list_layout);
        TextView category = rows.getChildAt(0)
                .findViewById(R.id.tv_select_consume);
        assertTrue(DiaryTests.onScreen(lastStep, category));
        CardTests.click(category);
        View hotel = CardTests.viewWithText(ShadowDialog.getLatestDialog()
                .getWindow()
                .getDecorView(), "Hotel");
        ((ListView) hotel.getParent()).performItemClick(hotel, 1, 1);
        // a lone decimal point typed as the amount
        ((TextView) rows.getChildAt(0)
                .findViewById(R.id.et_consume_amount)).setText(".");
        assertTrue(DiaryTests.onScreen(lastStep, lastStep.findViewById(R.id.tv_publish_diary)));

        // A lone "." is not a valid number; publishing must still post the checklist with the
        // picked Hotel title.
        CardTests.click(lastStep.findViewById(R.id.tv_publish_diary));
        RecordedRequest sent = DiaryTests.takeRequest("p/wedding/home/APIDiary/updateChecklist");
        assertNotNull(sent);
        assertEquals("Hotel", JsonParser.parseString(sent.getBody()
                .readUtf8())
                .getAsJsonObject()
                .getAsJsonArray("checklists")
                .get(0)
                .getAsJsonObject()
                .get("title")
                .getAsString());
    }
}
