package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.show;
import static com.dratenia.hljcardlibrary.CardTests.texts;
import static com.dratenia.hljmerchanthomelibrary.ServiceCommentDetailTest.next;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.CaseDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Case detail: the case and the merchant's other cases come from the server and show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CaseDetailTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void caseDetailShowsTheCaseAndItsMerchant() throws Exception {
        LocalServer.serve("p/wedding/Home/APISetMeal/CaseDetail",
                ok("{\"id\":5,\"title\":\"海边婚礼\",\"merchant\":{\"id\":8,\"name\":\"喜事婚礼\"},"
                        + "\"media_items\":[]}"));
        LocalServer.serve("p/wedding/Home/APISetMeal/CaseInfoList",
                ok("{\"list\":[{\"id\":5,\"title\":\"海边婚礼\"}],\"page_count\":1}"));
        LocalServer.serve("p/wedding/Home/APISetMeal/NextCaseId", ok("{\"id\":6}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseDetailActivity.class);
        intent.putExtra("id", 5L);
        Activity activity = show(intent);

        String detail = next("GET /p/wedding/Home/APISetMeal/CaseDetail");
        assertTrue(detail, detail.contains("id=5"));
        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("喜事婚礼"));
    }
}
