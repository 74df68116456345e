/*
 * Drives the contract info screen through its ARouter route against a local server that answers
 * the detail and input endpoints, then checks the form contents, the toasts and the recorded
 * requests. Each test starts the server itself, and the After hook resets it, so served responses
 * and recorded requests don't carry over to the next test. The edit test runs in a fixed order:
 * load, submit with an empty mobile, submit with a new mobile, then delete the photo and submit
 * again. Each step relies on the form state the step before it left.
 */
package com.dratenia.hljtrendylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljdiarylibrary.DiaryTests;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Editing a trendy contract's info, opened from its route: the contract's name, mobile and photo
 * fill the form; a form without a mobile is not sent; the edited form is sent to the contract. A
 * contract opened without "is_edit" is shown read-only, with its review status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class TrendyContractInfoTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void editedContractInfoIsSentOnlyWhenComplete() throws Exception {
        LocalServer.start();
        // The detail has one contract photo and categoryId 13. The photo lets the second submit
        // pass, and 13 must come back unchanged in the sent body.
        LocalServer.serve("hms/hljTrendyDay/appApi/contract/detail",
                CardTests.ok("{\"contractNo\":\"C100\",\"trendyId\":6,\"categoryId\":13,"
                        + "\"userName\":\"Lin\",\"mobile\":\"13800000000\","
                        + "\"contractUrlArr\":[\"http://127.0.0.1/contract.jpg\"]}"));
        LocalServer.serve("hms/hljTrendyDay/appApi/contract/input", CardTests.ok("{}"));
        // is_edit true opens the editable form; the second test leaves it out to get the read-only
        // view.
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/trendy_lib/trendy_contract_info_activity")
                .withString("contract_no", "C100")
                .withBoolean("is_edit", true));
        // The screen fetches its detail by the contract_no extra, so the query must carry C100;
        // takeRequest gives null when no matching request was recorded, as the null check further
        // down relies on.
        assertNotNull(DiaryTests.takeRequest("hms/hljTrendyDay/appApi/contract/detail?contractNo=C100"));
        EditText name = activity.findViewById(R.id.et_user_name);
        EditText mobile = activity.findViewById(R.id.et_mobile);
        assertEquals("Lin", name.getText()
                .toString());

        // Only the mobile is cleared, and name and photo stay filled, so this submit tests just
        // the mobile check: its toast must show and no input request may be recorded.
        mobile.setText("");
        activity.findViewById(R.id.tv_submit)
                .performClick();
        // Lets the click's queued work run before the toast and the server are checked.
        CardTests.settle();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        assertNull(DiaryTests.takeRequest("hms/hljTrendyDay/appApi/contract/input"));

        // The same form with a typed mobile now passes. The body must carry 13900000000 rather
        // than the loaded 13800000000, and keep contractNo and categoryId from the detail.
        mobile.setText("13900000000");
        activity.findViewById(R.id.tv_submit)
                .performClick();
        CardTests.settle();
        RecordedRequest sent = DiaryTests.takeRequest("hms/hljTrendyDay/appApi/contract/input");
        // The latest toast is the failure message, so a refused submit reports why it was refused.
        assertNotNull(ShadowToast.getTextOfLatestToast(), sent);
        JsonObject body = JsonParser.parseString(sent.getBody()
                .readUtf8())
                .getAsJsonObject();
        assertEquals("13900000000", body.get("mobile")
                .getAsString());
        assertEquals("C100", body.get("contractNo")
                .getAsString());
        assertEquals(13, body.get("categoryId")
                .getAsLong());

        // the photo's delete button shows and takes the photo off, so the form is refused again
        View delete = activity.findViewById(R.id.btn_delete);
        assertTrue(delete.getWidth() > 0 && delete.getHeight() > 0);
        CardTests.click(delete);
        activity.findViewById(R.id.tv_submit)
                .performClick();
        CardTests.settle();
        // The mobile is valid now, so the photo is the only missing field and the toast asks for a
        // contract or receipt image.
        assertEquals("请上传合同或收据图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aContractNotBeingEditedShowsItsStatusAndReason() throws Exception {
        LocalServer.start();
        // Status 2 with a reason is the case under test: the page should show the label 未通过 and
        // the reason next to the user's name and mobile.
        LocalServer.serve("hms/hljTrendyDay/appApi/contract/detail",
                CardTests.ok("{\"contractNo\":\"C100\",\"categoryId\":13,\"status\":2,"
                        + "\"reason\":\"Photo unreadable\",\"userName\":\"Lin\","
                        + "\"mobile\":\"13800000000\"}"));
        // No is_edit extra, so the route opens the read-only view.
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/trendy_lib/trendy_contract_info_activity")
                .withString("contract_no", "C100"));
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        // containsAll checks that each text is present, not their order; the full list is the
        // failure message, so a miss shows what the page did display.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("未通过", "Photo unreadable",
                "Lin", "13800000000")));
    }
}
