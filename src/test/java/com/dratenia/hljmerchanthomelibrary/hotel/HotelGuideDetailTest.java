package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.behavior.BottomLinkedBehavior;
import com.dratenia.hljmerchanthomelibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A hotel guide shows its title and the hotels it recommends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelGuideDetailTest {

    @Test
    public void guideListsItsHotels() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/index.php/Home/APIWeddingHotelSubPage/StrategyMerchant", String.format(OK,
                "{\"strategy\":{\"title\":\"西湖边的婚宴酒店\"},\"hotelList\":[{\"id\":9,\"name\":\"湖畔酒店\",\"hotel\":{}}]}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/merchant_lib/hotel_guide_detail_activity")
                .withLong("id", 4L));
        waitFor(() -> text(activity, "西湖边的婚宴酒店") != null && text(activity, "湖畔酒店") != null);
        assertEquals("4", request("StrategyMerchant").getRequestUrl().queryParameter("id"));
        // after the first visit's toggle the list's bar stays on screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View sheet = activity.findViewById(R.id.bottom_view);
        assertTrue(sheet.getTop() < ((View) sheet.getParent()).getHeight());
        // the bar is named, and the list comes up over the header image, not under it
        assertNotNull(text(activity, "酒店列表"));
        assertTrue(activity.findViewById(R.id.appbar).getZ() <= sheet.getZ());
        // resting at its first-visit place (state 0), the list keeps it through a new layout
        // instead of jumping up under the header's back arrow
        BottomLinkedBehavior behavior = BottomLinkedBehavior.from(sheet);
        behavior.setState(0);
        for (int i = 0; i < 100 && behavior.getState() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        View parent = (View) sheet.getParent();
        parent.requestLayout();
        parent.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY));
        parent.layout(parent.getLeft(), parent.getTop(), parent.getRight(), parent.getBottom());
        assertTrue(sheet.getTop() >= activity.findViewById(R.id.fl_header).getBottom());
    }
}
