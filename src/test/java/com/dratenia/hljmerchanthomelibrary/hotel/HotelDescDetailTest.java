/*
 * Tests the hotel description page under Robolectric. A HotelMerchant parsed from JSON is passed
 * as the merchant parcelable through the router path. The test then checks that the page's texts
 * include the merchant's name and description.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The hotel description page, opened from the hotel home with its merchant, shows its name and description. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelDescDetailTest {

    @Test
    public void merchantNameAndDescriptionAreShown() {
        // No route is served: the page must show what it received in the parcelable.
        LocalServer.reset();
        HotelMerchant merchant = GsonUtil.getGsonInstance()
                .fromJson("{\"id\":5,\"name\":\"云台酒店\",\"des\":\"临湖而建的花园酒店\"}", HotelMerchant.class);
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/merchant_lib/hotel_desc_detail_activity")
                .withParcelable("merchant", merchant));
        // No wait is needed because nothing is loaded. All texts under the decor view are
        // collected at once.
        List<String> texts = CardTests.texts(activity.getWindow().getDecorView());
        // The collected texts are the failure message, so a miss shows what the page did show.
        assertTrue(texts.toString(), texts.contains("云台酒店") && texts.contains("临湖而建的花园酒店"));
    }
}
