/*
 * Drives the invited-to-help detail screen against a local server. One test serves a template with
 * three helpers, then checks the id sent in the detail request, the helper names and count, the
 * share button's label, and that tapping the button shows a dialog. The other test serves nothing
 * and checks that the screen falls back to its empty view.
 */
package com.dratenia.hljcardlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.views.activities.InvitedToHelpDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * "Invite friends to help unlock": the template's helpers so far, and the invitation to share
 * while fewer than ten have helped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class InvitedToHelpTest {

    /**
     * Resets the local server after each test, so the detail route served by the first test cannot
     * answer the failed-load test.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void fewerThanTenHelpersAskTheUserToShare() throws Exception {
        // The userList holds three entries, which is where the expected "3位好友助力" count comes from;
        // three is below the ten that keeps the share invitation open.
        LocalServer.serve("hms/eInvitation/appApi/theme/helpLocked/detail",
                ok("{\"id\":11,\"name\":\"红妆\",\"isHelpLocked\":true,"
                        + "\"helpLockedInfo\":{\"id\":1,\"status\":1,\"shareInfo\":{\"title\":\"帮我解锁\"}},"
                        + "\"userList\":[{\"nickname\":\"小王\"},{\"nickname\":\"小李\"},{\"nickname\":\"小张\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                InvitedToHelpDetailActivity.class);
        // The id extra ends up in the request's query string, as the check for ?id=11 below shows.
        intent.putExtra("id", 11L);
        Activity activity = CardTests.show(intent);

        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /hms/eInvitation/appApi/theme/helpLocked/detail?id=11"));
        List<String> texts = CardTests.texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("小王") && texts.contains("3位好友助力"));
        TextView submit = activity.findViewById(R.id.btn_submit);
        assertEquals("邀请好友助力", submit.getText()
                .toString());

        CardTests.click(submit);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog()
                .isShowing());
    }

    @Test
    public void aFailedLoadShowsTheEmptyViewAndNoStaleCountsOrButtons() throws Exception {
        // No route is served for the detail path here, so the load fails. The content layout must
        // then be gone and the submit button hidden, so no counts or buttons from a template can
        // show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                InvitedToHelpDetailActivity.class);
        intent.putExtra("id", 11L);
        Activity activity = CardTests.show(intent);
        assertEquals(View.GONE, activity.findViewById(R.id.content_layout).getVisibility());
        assertTrue(activity.findViewById(R.id.empty_view).isShown());
        assertFalse(activity.findViewById(R.id.btn_submit).isShown());
    }
}
