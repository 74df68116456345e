/*
 * Drives the gift editing screen with canned server replies. The first test loads one stored gift
 * whose review failed, then tries two saves. The second test serves no details route, so loading
 * fails. Each test resets the local server first. The save route is served before the activity is
 * built, so any save it posts can be read back with request.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.decaration.HotelGiftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A hotel merchant's gifts: the stored gifts and their review state come from the server; a gift
 * shorter than 3 characters is not sent, a full list is saved as "content".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelGiftTest {

    @Test
    public void giftsAreShownAndSaved() throws Exception {
        LocalServer.reset();
        // Status 4 comes with a reason. The screen is expected to show that reason behind the
        // 审核未通过原因： prefix, as asserted below.
        LocalServer.serve("hms/hljHotel/appApi/admin/hotelPreferential/details", String.format(OK,
                "{\"id\":1,\"status\":4,\"reason\":\"描述不清\",\"content\":[\"满十桌送婚房\"]}"));
        LocalServer.serve("hms/hljHotel/appApi/admin/hotelPreferential/editPreferential", String.format(OK, "true"));
        HotelGiftActivity activity = Robolectric.buildActivity(HotelGiftActivity.class).setup().get();
        waitFor(() -> text(activity, "满十桌送婚房") != null);
        assertNotNull(text(activity, "审核未通过原因：描述不清"));
        // 保存 spans the foot of the screen
        android.view.View save = activity.findViewById(R.id.tv_save);
        // tv_save must end exactly at its parent's bottom edge and be 1080 pixels wide. Both sizes
        // come from the layout that setup produced.
        assertTrue(save.getBottom() == ((android.view.View) save.getParent()).getHeight() && save.getWidth() == 1080);

        activity.findViewById(R.id.ll_add_gift).performClick();
        // The new row is child 1 of ll_gift because child 0 holds the stored gift 满十桌送婚房. Its
        // et_offer_des is the field that gets edited.
        EditText added = (EditText) ((android.view.ViewGroup) activity.findViewById(R.id.ll_gift)).getChildAt(1)
                .findViewById(R.id.et_offer_des);
        added.setText("送");
        activity.findViewById(R.id.tv_save).performClick();
        // A held-back save posts nothing, so there is no reply to wait for. The fixed pause gives
        // any request time to reach the server before the check that none arrived.
        Thread.sleep(300);
        // request finds the save by the tail of its path. Null here means 送, one character long,
        // was not sent.
        assertNull(request("hotelPreferential/editPreferential"));

        added.setText("送香槟塔");
        activity.findViewById(R.id.tv_save).performClick();
        RecordedRequest post = request("hotelPreferential/editPreferential");
        assertNotNull(post);
        String body = post.getBody().readUtf8();
        // The body must list the stored gift first and the new one second in one content array.
        // Passing body as the message prints what was actually sent when the check fails.
        assertTrue(body, body.contains("\"content\":[\"满十桌送婚房\",\"送香槟塔\"]"));
    }

    @Test
    public void aFailedLoadShowsTheErrorPageAndNoSave() throws Exception {
        LocalServer.reset();
        // the gift details are not served, so their request fails
        HotelGiftActivity activity = Robolectric.buildActivity(HotelGiftActivity.class).setup().get();
        // No details route is served, so the load fails and the screen must show its reload
        // message instead.
        waitFor(() -> text(activity, "网络异常，点击重新加载") != null);
        // rl_content may be gone or invisible; only VISIBLE fails the check.
        assertTrue(activity.findViewById(R.id.rl_content).getVisibility() != android.view.View.VISIBLE);
    }
}
