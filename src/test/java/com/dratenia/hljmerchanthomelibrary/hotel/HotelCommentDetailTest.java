package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.HotelCommentDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A hotel comment opened from the word-of-mouth list shows its writer and its hotel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelCommentDetailTest {

    @Test
    public void commentShowsItsWriterAndHotel() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/index.php/Home/APIOrderComment/RecommendDetails", String.format(OK,
                "{\"current\":{\"id\":7,\"content\":\"菜品很好\",\"user\":{\"id\":3,\"name\":\"小王\"},"
                        + "\"merchant\":{\"id\":5,\"name\":\"云台酒店\"}},\"others\":[]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelCommentDetailActivity.class)
                .putExtra("id", 7L);
        HotelCommentDetailActivity activity = Robolectric.buildActivity(HotelCommentDetailActivity.class, intent)
                .setup().get();
        waitFor(() -> text(activity, "小王") != null && text(activity, "云台酒店") != null);
        assertEquals("7", request("RecommendDetails").getRequestUrl().queryParameter("order_comment_id"));
    }
}
