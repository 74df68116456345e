package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;

import android.content.Intent;

import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.HotelDescDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hotel description page, opened from the hotel home with its merchant, lists the hotel's description. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelDescDetailTest {

    @Test
    public void descriptionIsShown() throws Exception {
        HotelMerchant merchant = GsonUtil.getGsonInstance()
                .fromJson("{\"id\":5,\"name\":\"云台酒店\",\"des\":\"临湖而建的花园酒店\"}", HotelMerchant.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDescDetailActivity.class)
                .putExtra("merchant", merchant);
        HotelDescDetailActivity activity = Robolectric.buildActivity(HotelDescDetailActivity.class, intent)
                .setup().get();
        waitFor(() -> text(activity, "临湖而建的花园酒店") != null && text(activity, "云台酒店") != null);
    }
}
