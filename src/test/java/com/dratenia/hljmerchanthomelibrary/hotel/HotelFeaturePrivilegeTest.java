/*
 * Tests the hotel features editor under Robolectric. current_list returns one saved feature, 免费婚房,
 * which must appear on screen. The test then types a second feature into et_text2 and clicks save.
 * The editHotelFeatures body must hold both the loaded and the typed feature, and the activity
 * must finish afterwards.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.hljcardlibrary.CardTests.click;
import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelFeaturePrivilegeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A hotel merchant's features: the saved ones come back into the two fields; saving sends both. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelFeaturePrivilegeTest {

    @Test
    public void featuresAreShownAndSaved() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/Admin/APIMerchantPrivilege/current_list", String.format(OK,
                "{\"content\":[\"免费婚房\"],\"status\":1}"));
        LocalServer.serve("p/wedding/Admin/APIMerchantPrivilege/editHotelFeatures", String.format(OK, "null"));
        HotelFeaturePrivilegeActivity activity = Robolectric.buildActivity(HotelFeaturePrivilegeActivity.class)
                .setup().get();
        // Waits for the saved feature from current_list to be shown, which means it was loaded
        // into the form.
        waitFor(() -> text(activity, "免费婚房") != null);
        // The list request must carry id=33 in its path.
        assertTrue(request("current_list").getPath().contains("id=33"));

        ((EditText) activity.findViewById(R.id.et_text2)).setText("送婚车");
        // Save runs with the loaded feature still in place, so both fields' values are sent.
        click(activity.findViewById(R.id.tv_save));
        String body = request("editHotelFeatures").getBody().readUtf8();
        // The body must contain both the saved feature and the one just typed.
        assertTrue(body, body.contains("免费婚房") && body.contains("送婚车"));
        // The activity closes after the null-payload save reply.
        waitFor(activity::isFinishing);
    }
}
