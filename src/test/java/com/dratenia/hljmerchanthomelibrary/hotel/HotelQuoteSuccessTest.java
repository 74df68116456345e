/*
 * Serves one quoting hotel and an empty recommendation list, opens the quote success screen
 * without extras, and waits until the hotel's name is shown.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelQuoteSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** After asking for a quote, the success page lists the hotels that will quote. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelQuoteSuccessTest {

    @Test
    public void quotingHotelsAreListed() throws Exception {
        LocalServer.reset();
        // recommend_list is empty, so the only hotel name on the page can come from quote_list.
        LocalServer.serve("p/wedding/index.php/Home/APIWeddingHotelSubPage/QuoteMersV3", String.format(OK,
                "{\"quote_list\":[{\"id\":3,\"name\":\"江景酒店\",\"hotel\":{}}],\"recommend_list\":[]}"));
        // No intent is passed, so the screen has to load its quote list without any id from the
        // caller.
        HotelQuoteSuccessActivity activity = Robolectric.buildActivity(HotelQuoteSuccessActivity.class).setup().get();
        waitFor(() -> text(activity, "江景酒店") != null);
    }
}
