/*
 * Tests the hotel comment detail screen under Robolectric against a served RecommendDetails reply.
 * Each test starts the activity with an id extra of 7 and waits for the writer's name. The first
 * test checks the writer, the hotel and the id sent as order_comment_id. The other two feed a
 * comment with one video and two images. One checks that the video and picture tabs sit inside the
 * media view and move its pager. The other rebinds the list's first row and checks the media view
 * keeps all three pages.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.views.SwitchBtnOverScrollView;
import com.dratenia.hljmerchanthomelibrary.R;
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
        // The intent's id 7 must be sent as the order_comment_id query parameter.
        assertEquals("7", request("RecommendDetails").getRequestUrl().queryParameter("order_comment_id"));
    }

    @Test
    public void theVideoAndPictureTabsLieOverTheMediasAndSwitchThem() throws Exception {
        LocalServer.reset();
        // One image media entry, used twice, so the medias list is one video (type 2) followed by
        // two images (type 1), three items in all.
        String image = "{\"type\":1,\"image\":{\"image_path\":\"http://img.example/c.jpg\"}}";
        LocalServer.serve("p/wedding/index.php/Home/APIOrderComment/RecommendDetails", String.format(OK,
                "{\"current\":{\"id\":7,\"user\":{\"id\":3,\"name\":\"小王\"},\"merchant\":{\"id\":5},\"video\":{},"
                        + "\"photos\":[{},{}],\"medias\":[{\"type\":2,\"video\":{\"path\":"
                        + "\"http://video.example/c.mp4\"}}," + image + "," + image + "]},\"others\":[]}"));
        HotelCommentDetailActivity activity = Robolectric.buildActivity(HotelCommentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotelCommentDetailActivity.class)
                        .putExtra("id", 7L)).setup().get();
        waitFor(() -> text(activity, "小王") != null);
        SwitchBtnOverScrollView medias = activity.findViewById(R.id.top_medias_view);
        // The pager that pages through the medias sits inside the over-scroll wrapper.
        ViewPager pager = medias.getViewPager()
                .getOverscrollView();
        View video = medias.findViewById(R.id.tv_media);
        int[] tab = new int[2];
        int[] view = new int[2];
        video.getLocationInWindow(tab);
        medias.getLocationInWindow(view);
        // The tab's bottom edge lies at or above the media view's bottom edge, so the tab sits
        // over the medias rather than below them.
        assertTrue(tab[1] + video.getHeight() <= view[1] + medias.getHeight());
        CardTests.tap(video);
        // The video comes first in medias, so the video tab selects page 0.
        assertEquals(0, pager.getCurrentItem());
        CardTests.tap(medias.findViewById(R.id.tv_pic));
        // The picture tab selects page 1, the first image after the video.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theMediasStayWhenTheCommentIsBoundAgain() throws Exception {
        LocalServer.reset();
        String image = "{\"type\":1,\"image\":{\"image_path\":\"http://img.example/c.jpg\"}}";
        LocalServer.serve("p/wedding/index.php/Home/APIOrderComment/RecommendDetails", String.format(OK,
                "{\"current\":{\"id\":7,\"user\":{\"id\":3,\"name\":\"小王\"},\"merchant\":{\"id\":5},\"video\":{},"
                        + "\"photos\":[{},{}],\"medias\":[{\"type\":2,\"video\":{\"path\":"
                        + "\"http://video.example/c.mp4\"}}," + image + "," + image + "]},\"others\":[]}"));
        HotelCommentDetailActivity activity = Robolectric.buildActivity(HotelCommentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotelCommentDetailActivity.class)
                        .putExtra("id", 7L)).setup().get();
        waitFor(() -> text(activity, "小王") != null);
        // The list binds the comment's medias row again, as a refresh or a scroll back to it does.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        SwitchBtnOverScrollView medias = activity.findViewById(R.id.top_medias_view);
        assertEquals(View.VISIBLE, medias.getVisibility());
        // After the rebind, the pager still holds the video and both images.
        assertEquals(3, medias.getViewPager()
                .getOverscrollView()
                .getAdapter()
                .getCount());
    }
}
