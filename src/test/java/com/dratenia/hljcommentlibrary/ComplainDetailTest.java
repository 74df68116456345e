/*
 * Opens the complaint detail screen through its ARouter route for comment 5, with proofInfo and
 * proofMaterialList served by the local server. In the evidence stage (appealStatus 4) the screen
 * shows the reason and the stage. Its 补充证据 control starts the supplement screen for entity 5,
 * whose submit posts the text and the entity id and then closes. A decided complaint (status 2)
 * hides that control. Picking ascending order from the sort sheet reloads the list with
 * timeSort=asc, and a refresh event posted later keeps that order.
 */
package com.dratenia.hljcommentlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommentlibrary.view.detail.SupplementComplaintActivity;
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A complaint about a comment: its state and reason from the server; in the evidence stage the
 * user goes on to add evidence for the same complaint and sends it; the evidence is listed in the
 * order picked from the sort sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class ComplainDetailTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /**
     * Serves both endpoints for entity 5 with the given appeal status and joins the evidence JSON
     * objects into the list; with no evidence given, the list is empty. It then opens the detail
     * route with comment id 5, the same value the requests use as entityId.
     */
    private static Activity open(int appealStatus, String... evidence) {
        LocalServer.serve("hms/hljComplaint/appApi/orderCommentProof/proofInfo",
                ok("{\"entityId\":5,\"reason\":\"评价与事实不符\",\"appealStatus\":" + appealStatus
                        + "}"));
        LocalServer.serve("hms/hljComplaint/appApi/orderCommentProof/proofMaterialList",
                ok("{\"page_count\":1,\"list\":[" + String.join(",", evidence) + "]}"));
        return CardTests.open(ARouter.getInstance()
                .build("/comment_base/complain_detail_activity")
                .withLong("arg_comment_id", 5L));
    }

    @Test
    public void evidenceStageShowsTheComplaintAndLeadsToAddingEvidence() throws Exception {
        Activity activity = open(4);
        List<String> requests = CardTests.requests();
        assertTrue(requests.toString(), requests.toString()
                .contains("GET /hms/hljComplaint/appApi/orderCommentProof/proofInfo?entityId=5"));
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("评价与事实不符"));
        assertTrue(texts.toString(), texts.contains("举证阶段"));

        // the user finds the control by its word
        View add = CardTests.viewWithText(activity.getWindow()
                .getDecorView(), "补充证据");
        assertEquals(activity.findViewById(R.id.add_tv), add);
        CardTests.click(add);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplementComplaintActivity.class.getName(), next.getComponent()
                .getClassName());
        // The comment id passed to the route reaches the supplement screen as arg_entity_id.
        assertEquals(5L, next.getLongExtra("arg_entity_id", 0));

        // the evidence: a text, sent for the same complaint
        LocalServer.serve("hms/hljComplaint/appApi/orderCommentProof/submitProof", ok("{}"));
        Activity supplement = CardTests.show(next);
        ((EditText) supplement.findViewById(R.id.et_content)).setText("聊天记录可以证明");
        CardTests.click(supplement.findViewById(R.id.btn_submit));
        requests = CardTests.requests();
        assertTrue(requests.toString(), requests.toString()
                .contains("POST /hms/hljComplaint/appApi/orderCommentProof/submitProof"));
        assertTrue(requests.toString(), requests.toString()
                .contains("\"desc\":\"聊天记录可以证明\""));
        assertTrue(requests.toString(), requests.toString()
                .contains("\"entityId\":5"));
        // After a successful submit, the supplement screen closes itself.
        assertTrue(supplement.isFinishing());
    }

    @Test
    public void aDecidedComplaintTakesNoMoreEvidence() {
        // Status 2 is a complaint decided against the user: its label is 投诉未成功 and the
        // add-evidence control is gone.
        Activity activity = open(2);
        assertTrue(CardTests.texts(activity.getWindow()
                .getDecorView())
                .contains("投诉未成功"));
        assertEquals(View.GONE, activity.findViewById(R.id.add_tv)
                .getVisibility());
    }

    /**
     * This test taps through the sort sheet, so the qualifiers pin the screen size and density for
     * it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anOrderPickedFromTheSortSheetReloadsTheEvidence() throws Exception {
        // One evidence item is served so the list has a row.
        Activity activity = open(4, "{\"id\":1,\"content\":\"聊天记录可以证明\","
                + "\"created_at\":\"2026-12-01 10:00:00\"}");
        View root = activity.getWindow()
                .getDecorView();
        // Tapping the current order's label (descending by proof time) opens the sort sheet.
        CardTests.tap(CardTests.viewWithText(root, "按举证时间倒序排列"));
        // the sheet hides the page under its rows
        View list = activity.findViewById(R.id.recyclerView);
        // The recyclerView found after the tap is taken as the sheet's list of orders, since the
        // ascending label is looked up inside it next.
        assertNotNull(((View) list.getParent()).getBackground());
        // Reads and discards the request log, so the next check runs against what requests()
        // returns after the pick.
        CardTests.requests();

        // The label's parent is tapped, as the row that takes the pick; the reload restarts at
        // page 1 with pageSize 20 and timeSort=asc.
        CardTests.tap((View) CardTests.viewWithText(list, "按举证时间正序排列")
                .getParent());
        assertTrue(CardTests.requests()
                .toString()
                .contains("proofMaterialList?entityId=5&pageNum=1&pageSize=20&timeSort=asc"));

        // evidence sent from the supplement screen reloads the list in the order picked
        LiveEventBus.get(LiveBusEvent.class)
                .post(new LiveBusEvent(LiveBusEvent.LiveBusEventType.REFRESH_COMPLAIN_DETAIL, null));
        // settle lets the event reach the screen before the requests are read; the reload must
        // keep timeSort=asc rather than go back to descending.
        CardTests.settle();
        assertTrue(CardTests.requests()
                .toString()
                .contains("proofMaterialList?entityId=5&pageNum=1&pageSize=20&timeSort=asc"));
    }
}
