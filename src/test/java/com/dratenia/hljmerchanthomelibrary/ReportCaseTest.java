/*
 * Robolectric tests of the case-report screen, opened through its ARouter route, with LocalServer
 * answering the reasons request and the report request with canned JSON. Each test opens the
 * screen through openReport and works its views. It then checks one of three things: the submit
 * button's enabled state, the recorded report body, or the next activity started. LocalServer is
 * reset after every test, and openReport serves both endpoints again for the next one.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.click;
import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.open;
import static com.dratenia.hljcardlibrary.CardTests.requests;
import static com.dratenia.hljcardlibrary.CardTests.settle;
import static com.dratenia.hljcardlibrary.CardTests.texts;
import static com.dratenia.hljcardlibrary.CardTests.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljimagelibrary.views.activities.ImageChooserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Reporting a case (the route the plan case screen's report button opens): the reasons come
 * from the server, and the report goes out with the chosen reason and the text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class ReportCaseTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    private static Activity openReport() {
        // Both paths are served before the route opens. The first test reads the reasons right
        // after opening, so the config answer must already be in place. It is a JSON array of two
        // reason strings, and the report answer is a bare null body.
        LocalServer.serve("hms/hljComplaint/appApi/proof/case/report/config",
                ok("[\"虚假案例\",\"盗用图片\"]"));
        LocalServer.serve("hms/hljComplaint/appApi/proof/case/report", ok("null"));
        // caseId 5 and merchantId 8 are the values the report test later expects in the request
        // body, as entityId and merchantId.
        return open(ARouter.getInstance()
                .build("/merchant_lib/report_case_activity")
                .withLong("caseId", 5L)
                .withLong("merchantId", 8L));
    }

    @Test
    public void reportGoesOutWithTheReasonAndText() throws Exception {
        Activity activity = openReport();
        View root = activity.getWindow()
                .getDecorView();
        List<String> texts = texts(root);
        assertTrue(texts.toString(), texts.contains("虚假案例"));

        // The reason is found by its text, and that view's parent is clicked, so the click lands
        // on the row that holds the label.
        click((View) viewWithText(root, "盗用图片").getParent());
        ((EditText) activity.findViewById(R.id.etDescription)).setText("图片来自别家");
        // The requests made so far are read here and not checked. Only the list returned after the
        // submit click is asserted on.
        requests();
        click(activity.findViewById(R.id.tvSubmit));

        List<String> paths = requests();
        // Passes if any recorded line is the POST to the report path whose body carries entityId
        // 5, merchantId 8, the chosen reason and the typed text.
        assertTrue(paths.toString(), paths.stream()
                .anyMatch(p -> p.startsWith("POST /hms/hljComplaint/appApi/proof/case/report ")
                        && p.contains("\"entityId\":5") && p.contains("\"merchantId\":8")
                        && p.contains("盗用图片") && p.contains("图片来自别家")));
    }

    @Test
    public void submitNeedsAReasonAndAtMost150Characters() {
        Activity activity = openReport();
        View submit = activity.findViewById(R.id.tvSubmit);
        // The button must have a nonzero laid-out size before its enabled state is read.
        assertTrue(submit.getWidth() > 0 && submit.getHeight() > 0);
        EditText description = activity.findViewById(R.id.etDescription);
        description.setText("图片来自别家");
        settle();
        // With text present but no reason chosen, submit is disabled.
        assertFalse(submit.isEnabled());

        click((View) viewWithText(activity.getWindow()
                .getDecorView(), "虚假案例").getParent());
        // Choosing a reason while the text is already filled in enables submit.
        assertTrue(submit.isEnabled());

        // Builds 151 copies of 字: a 151-long char array of '\0', with each '\0' replaced. That is
        // one over the 150 the test name allows, so submit is disabled again.
        description.setText(new String(new char[151]).replace('\0', '字'));
        settle();
        assertFalse(submit.isEnabled());
    }

    @Test
    public void theAddCellShowsAndOpensThePhotoChooser() {
        Activity activity = openReport();
        View add = viewWithText(activity.getWindow()
                .getDecorView(), "+\n添加图片");
        assertTrue(add.getWidth() > 0 && add.getHeight() > 0);

        // The found view is the inner label, so its parent is clicked. The photo chooser is
        // checked through the activity's next started intent.
        click((View) add.getParent());
        assertEquals(ImageChooserActivity.class.getName(), shadowOf(activity).getNextStartedActivity()
                .getComponent()
                .getClassName());
    }
}
