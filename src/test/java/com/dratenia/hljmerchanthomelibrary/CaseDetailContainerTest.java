/*
 * Opens the case-detail container route with a case id against the local server and checks which
 * screen it forwards to. The served caseIdList reply decides the next screen, its ids and its
 * extras. With property_id 2, the container forwards to NewCaseDetailContainerActivity with ids
 * [5,6]. With property_id 6, it forwards to CaseDetail2Activity with the single id and the
 * top_wedding flag. Each test then shows the forwarded intent and checks the requests made and the
 * texts and layout drawn. LocalServer is reset after every test, so served replies and recorded
 * requests do not carry over.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.open;
import static com.dratenia.hljcardlibrary.CardTests.requests;
import static com.dratenia.hljcardlibrary.CardTests.show;
import static com.dratenia.hljcardlibrary.CardTests.texts;
import static com.dratenia.hljcardlibrary.CardTests.viewWithText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.casedetail.CaseDetail2Activity;
import com.dratenia.hljmerchanthomelibrary.views.activity.newcase.NewCaseDetailContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The case route that the note cells open: it asks for the case's id list and hands a wedding
 * plan to the plan case screen, a wedding dress photo case to the photo case screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CaseDetailContainerTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /**
     * The container forwards instead of showing the case itself, so the screen it starts is read
     * from the application's shadow. The returned intent is what the assertions inspect.
     */
    private static Intent openCase(long id) {
        open(ARouter.getInstance()
                .build("/merchant_lib/case_detail_container_activity")
                .withLong("id", id));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void weddingPlanCaseShowsOnThePlanScreen() throws Exception {
        // Replies are registered by path before the route is opened. The ids [5,6] in this reply
        // become the forwarded long array.
        LocalServer.serve("p/wedding/Home/APISetMeal/caseIdList",
                ok("{\"property_id\":2,\"id\":5,\"ids\":[5,6]}"));
        LocalServer.serve("p/wedding/Home/APISetMeal/CaseDetail",
                ok("{\"id\":5,\"title\":\"海边婚礼\",\"merchant_id\":8,\"day\":\"2024年5月\","
                        + "\"merchant\":{\"id\":8,\"name\":\"喜事婚礼\"}}"));
        LocalServer.serve("hms/hljComplaint/appApi/proof/case/hasReported", ok("false"));
        Intent next = openCase(5L);

        assertEquals(NewCaseDetailContainerActivity.class.getName(), next.getComponent()
                .getClassName());
        assertArrayEquals(new long[]{5L, 6L}, next.getLongArrayExtra("ids"));
        Activity plan = show(next);
        // The recorded calls are matched by prefix, so each check needs the method, the path and
        // id=5 as the first query parameter.
        List<String> paths = requests();
        assertTrue(paths.toString(), paths.stream()
                .anyMatch(p -> p.startsWith("GET /p/wedding/Home/APISetMeal/caseIdList?id=5")));
        assertTrue(paths.toString(), paths.stream()
                .anyMatch(p -> p.startsWith("GET /p/wedding/Home/APISetMeal/CaseDetail?id=5")));
        List<String> texts = texts(plan.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("喜事婚礼"));
        assertTrue(texts.toString(), texts.contains("海边婚礼"));
        // the case's first row starts below the bar, and the merchant card under it is filled
        View toolbar = plan.findViewById(R.id.toolbar);
        // These hold the window coordinates of the toolbar and of the case title. The title's top
        // must be at or below the toolbar's bottom: with the bar at y=0 and 150 pixels high, the
        // title must start at y 150 or lower.
        int[] bar = new int[2];
        int[] title = new int[2];
        toolbar.getLocationInWindow(bar);
        viewWithText(plan.getWindow().getDecorView(), "海边婚礼").getLocationInWindow(title);
        assertTrue(title[1] + " < " + bar[1] + "+" + toolbar.getHeight(),
                title[1] >= bar[1] + toolbar.getHeight());
        // The merchant name is read from inside the merchant card. This fails if the name only
        // appears elsewhere in the window, a case the texts check above would still pass.
        assertEquals("喜事婚礼", ((TextView) plan.findViewById(R.id.clMerchantInfo)
                .findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void weddingDressPhotoCaseShowsOnThePhotoCaseScreen() throws Exception {
        // This reply has no ids array. The container must then forward the case's own id alone as
        // ids, as the [7] check requires, and pass top_wedding on as true.
        LocalServer.serve("p/wedding/Home/APISetMeal/caseIdList",
                ok("{\"property_id\":6,\"id\":7,\"top_wedding\":true}"));
        LocalServer.serve("p/wedding/Home/APISetMeal/CaseDetail",
                ok("{\"id\":7,\"title\":\"森林旅拍\",\"merchant_id\":9,\"day\":\"2024年6月\","
                        + "\"merchant\":{\"id\":9,\"name\":\"光影婚纱摄影\"}}"));
        Intent next = openCase(7L);

        assertEquals(CaseDetail2Activity.class.getName(), next.getComponent()
                .getClassName());
        assertArrayEquals(new long[]{7L}, next.getLongArrayExtra("ids"));
        assertTrue(next.getBooleanExtra("top_wedding", false));
        Activity photoCase = show(next);
        List<String> paths = requests();
        assertTrue(paths.toString(), paths.stream()
                .anyMatch(p -> p.startsWith("GET /p/wedding/Home/APISetMeal/CaseDetail?id=7")));
        List<String> texts = texts(photoCase.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("森林旅拍"));
    }
}
