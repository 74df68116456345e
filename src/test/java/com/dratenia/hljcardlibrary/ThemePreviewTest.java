/*
 * Opens the template preview screen against a local server, with a user stored in the session
 * preferences. The first test serves a member-only template to a non-member: tapping collect posts
 * the template id and type, and tapping start making shows a priced membership offer instead of
 * starting any screen. The second test serves a free template whose front page names a font on the
 * local server: start making downloads the font, then starts the information editor with the
 * template as a parcelable extra.
 */
package com.dratenia.hljcardlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.views.activities.ThemePreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The template preview: collecting a template, and the membership gate of "start making".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class ThemePreviewTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void aMemberTemplateLeadsANonMemberToTheOfferNotToTheEditor() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Writes a user into the hlj_user_session preferences before the screen is built; commit
        // writes synchronously, so the value is in place when the activity starts.
        app.getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        // isMember true marks the template as member-only while privilege answers isMember false,
        // the combination that must raise the offer; price supplies the 99 shown on the offer
        // button.
        LocalServer.serve("hms/eInvitation/appApi/theme/detail",
                ok("{\"id\":11,\"name\":\"红妆\",\"type\":1,\"isMember\":true,\"previewLink\":\"\"}"));
        LocalServer.serve("hms/eInvitation/appApi/member/privilege", ok("{\"isMember\":false}"));
        LocalServer.serve("hms/eInvitation/appApi/member/price",
                ok("{\"pay_money\":\"99\",\"type\":1}"));
        LocalServer.serve("hms/eInvitation/appApi/theme/collect", ok("{}"));
        Intent intent = new Intent(app, ThemePreviewActivity.class);
        intent.putExtra("id", 11L);
        Activity activity = CardTests.show(intent);
        TextView submit = activity.findViewById(R.id.btn_submit);
        assertEquals("开始制作", submit.getText()
                .toString());
        // Reads the request log and drops the result, so the collect check below is made against
        // what requests() returns after this point.
        CardTests.requests();

        CardTests.click(activity.findViewById(R.id.collect_tv));
        assertTrue(CardTests.requests()
                .toString()
                .contains("POST /hms/eInvitation/appApi/theme/collect {\"id\":11,\"type\":1}"));

        // With a member template and a non-member user, start making must show the offer dialog.
        // Its confirm button reads the served pay_money, and no activity may be started.
        CardTests.click(submit);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        TextView open = offer.getWindow()
                .findViewById(R.id.btn_confirm);
        assertEquals("99元立即开通", open.getText()
                .toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFreeTemplateGetsItsFontsThenOpensTheInformationEditor() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        // LocalServer.start() gives the server's base URL, so the font path in the template points
        // back at the local server and its download shows up in the request log.
        String font = LocalServer.start() + "fonts/kai.ttf";
        LocalServer.serve("hms/eInvitation/appApi/theme/detail",
                ok("{\"id\":12,\"name\":\"金榜\",\"type\":1,\"previewLink\":\"\","
                        + "\"frontPage\":{\"textHoles\":[{\"fontPath\":\"" + font + "\"}]}}"));
        LocalServer.serve("hms/eInvitation/appApi/member/privilege", ok("{\"isMember\":false}"));
        LocalServer.serve("fonts/kai.ttf", "font");
        Intent intent = new Intent(app, ThemePreviewActivity.class);
        intent.putExtra("id", 12L);
        Activity activity = CardTests.show(intent);
        CardTests.requests();

        CardTests.click(activity.findViewById(R.id.btn_submit));
        // Polls at most twenty times and stops once a started activity can be peeked without
        // consuming it, so getNextStartedActivity below still finds it.
        for (int i = 0; i < 20 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            CardTests.settle(); // the route's interceptors run off the main thread
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dratenia.hljcardcustomerlibrary.views.activities.CardInfoEditActivity",
                next.getComponent()
                        .getClassName());
        assertEquals(12, ((com.dratenia.hljcardlibrary.models.Theme) next.getParcelableExtra("theme"))
                .getId());
        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /fonts/kai.ttf"));
    }
}
