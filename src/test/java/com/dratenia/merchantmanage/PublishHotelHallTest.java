/*
 * Serves hall 7's details and the publish endpoint, opens the hall editor with that id and waits
 * for the rejection reason to show, which means the details reached the form. It then opens the
 * label picker from the form, builds that activity from the started intent, picks a label and
 * hands the result back, after which the form shows the labels as set. Publishing must post the
 * name, the decorative image and mark_ids 2, finish the editor and start the success page. A
 * second test serves no details, so the load fails, and checks that the form's hall name field
 * never appears.
 */
package com.dratenia.merchantmanage;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.merchantmanage.view.HallLabelActivity;
import com.dratenia.merchantmanage.view.HotelPublishSuccessActivity;
import com.dratenia.merchantmanage.view.PublishHotelHallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Editing a banquet hall: the hall's details fill the form, the labels picked come back to it; publishing sends them
 * back for review. A hall whose details fail to load opens no blank form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class PublishHotelHallTest {

    @Test
    public void editedHallIsPostedAgain() throws Exception {
        // No tear-down here, so each test resets the routes first.
        LocalServer.reset();
        // The reason field is shown in the form with a not-passed prefix, and the page waits for
        // that text.
        LocalServer.serve("p/wedding/index.php/Admin/APIHotelMerchant/hall_info", String.format(OK,
                "{\"id\":7,\"hall_type\":1,\"name\":\"金色大厅\",\"reason\":\"图片模糊\",\"max_table_num\":30,"
                        + "\"area\":500,\"height\":8,\"cover_url\":\"http://img/h.jpg\",\"vertical_cover_url\":\"http://img/v.jpg\","
                        + "\"nature_items\":[{\"image_path\":\"http://img/n.jpg\"}],"
                        + "\"decorative_items\":[{\"image_path\":\"http://img/d.jpg\"}]}"));
        LocalServer.serve("p/wedding/index.php/admin/APIHotelMerchant/hall", String.format(OK, "\"ok\""));
        Intent started = new Intent(RuntimeEnvironment.getApplication(), PublishHotelHallActivity.class)
                .putExtra("hall_id", 7L);
        PublishHotelHallActivity activity = Robolectric.buildActivity(PublishHotelHallActivity.class, started)
                .setup().get();
        waitFor(() -> text(activity, "审核未通过原因：图片模糊") != null);
        // The details are asked for with the hall id passed as the id query parameter.
        assertEquals("7", request("hall_info").getRequestUrl().queryParameter("id"));

        // The labels picked come back to the form.
        LocalServer.serve("p/wedding/index.php/Admin/APIHotelMerchant/hallMarks",
                String.format(OK, "[{\"id\":2,\"name\":\"无柱\"}]"));
        // Tapping the label row starts the picker for a result, which Robolectric records but does
        // not launch.
        activity.findViewById(com.dratenia.merchantmanage.R.id.label_view).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker is built by hand from the recorded intent, so it gets the same extras the
        // form sent.
        HallLabelActivity labels = Robolectric.buildActivity(HallLabelActivity.class, pick).setup().get();
        waitFor(() -> text(labels, "无柱") != null);
        request("hallMarks");
        ((View) text(labels, "无柱").getParent()).performClick();
        labels.onOkButtonClick();
        // Hands the picker's result back to the form as the system would on return.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
        // With a label chosen, the label row reads as set.
        assertTrue(text(activity, "已设置") != null);

        activity.findViewById(com.dratenia.hljcomponentlibrary.R.id.btn_right).performClick();
        // Publishing posts to the hall endpoint; the body is read as text and searched.
        String body = request("APIHotelMerchant/hall").getBody().readUtf8();
        // The picked label's id 2 goes out as the string mark_ids, next to the loaded name and the
        // decorative image.
        assertTrue(body, body.contains("金色大厅") && body.contains("http://img/d.jpg")
                && body.contains("\"mark_ids\":\"2\""));
        // The editor finishes only after the publish call returns.
        waitFor(activity::isFinishing);
        // Idles so the start of the success page, posted after finishing, is recorded.
        ShadowLooper.idleMainLooper();
        assertEquals(HotelPublishSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedHallLoadOpensNoForm() throws Exception {
        // After the reset no details route is served, so the details request fails.
        LocalServer.reset();
        Intent started = new Intent(RuntimeEnvironment.getApplication(), PublishHotelHallActivity.class)
                .putExtra("hall_id", 7L);
        PublishHotelHallActivity activity = Robolectric.buildActivity(PublishHotelHallActivity.class, started)
                .setup().get();
        // The progress bar going away marks the end of the failed load.
        waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        ShadowLooper.idleMainLooper();
        // The hall name label belongs to the form, so its absence shows no blank form was opened.
        assertNull(text(activity, "宴会厅名称"));
    }
}
