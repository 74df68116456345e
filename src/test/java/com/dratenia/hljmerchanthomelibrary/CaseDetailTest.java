/*
 * Opens CaseDetailActivity for case 5, with the local server answering the case detail, the case
 * list and the next case id, then checks the requests and the drawn screen. One test compares
 * window coordinates of the bar icons, the list, the header's cover and title, and the merchant
 * row. The other serves one video media item, finds its holder in the list, taps its play mark and
 * checks the preview intent and screen. openCase registers all three replies before showing, so
 * each test varies only the media_items JSON; tearDown clears them.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.tap;
import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.settle;
import static com.dratenia.hljcardlibrary.CardTests.show;
import static com.dratenia.hljcardlibrary.CardTests.texts;
import static com.dratenia.hljmerchanthomelibrary.ServiceCommentDetailTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder.CaseBigPhotoViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia;
import com.dratenia.hljmerchanthomelibrary.views.activity.CaseDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.VideoPreviewCaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Case detail: the case and the merchant's other cases come from the server and show; a tap on
 * the case's video opens the video preview on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CaseDetailTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /**
     * mediaItems is spliced raw into the detail JSON as the media_items value, so it must be JSON
     * array text, such as "[]" for no media.
     */
    private static Activity openCase(String mediaItems) {
        LocalServer.serve("p/wedding/Home/APISetMeal/CaseDetail",
                ok("{\"id\":5,\"title\":\"海边婚礼\",\"merchant\":{\"id\":8,\"name\":\"喜事婚礼\"},"
                        + "\"media_items\":" + mediaItems + "}"));
        LocalServer.serve("p/wedding/Home/APISetMeal/CaseInfoList",
                ok("{\"list\":[{\"id\":5,\"title\":\"海边婚礼\"},{\"id\":6,\"title\":\"草坪婚礼\"}],"
                        + "\"page_count\":1}"));
        LocalServer.serve("p/wedding/Home/APISetMeal/NextCaseId", ok("{\"id\":6}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseDetailActivity.class);
        intent.putExtra("id", 5L);
        return show(intent);
    }

    @Test
    public void caseDetailShowsTheCaseAndItsMerchant() throws Exception {
        Activity activity = openCase("[]");

        // The recorded request for the detail path must carry id=5, the id extra put on the
        // intent.
        String detail = next("GET /p/wedding/Home/APISetMeal/CaseDetail");
        assertTrue(detail, detail.contains("id=5"));
        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("喜事婚礼"));
        // the bar is on top with back, message and share in one row, the list below the header,
        // whose case cover is drawn at the size its holder gives it
        View back = activity.findViewById(R.id.iv_back);
        View message = activity.findViewById(R.id.iv_msg);
        View share = activity.findViewById(R.id.iv_share);
        // Equal window y for all three icons puts them in one row. Strictly rising x fixes their
        // order as back, message, share from left to right.
        assertTrue(at(back)[1] == at(message)[1] && at(message)[1] == at(share)[1]);
        assertTrue(at(back)[0] < at(message)[0] && at(message)[0] < at(share)[0]);
        // The list's top must lie below the back icon's bottom: a back icon at y=60 and 120 pixels
        // high needs the list to start below y=180.
        assertTrue(at(activity.findViewById(R.id.rv_case_detail))[1] > at(back)[1]
                + back.getHeight());
        View cover = activity.findViewById(R.id.fl_header).findViewById(R.id.cover_layout);
        // The size bounds reject a cover laid out at zero or near-zero size.
        assertTrue(cover.getWidth() > 100 && cover.getHeight() > 50);
        // the cover leaves the card's title its full line
        TextView title = activity.findViewById(R.id.fl_header).findViewById(R.id.tv_title);
        // A title at least one line tall shows the cover has not squeezed it.
        assertTrue(title.getHeight() >= title.getLineHeight());
        // the merchant row: its logo at the holder's 55dp with the name beside it
        View merchant = activity.findViewById(R.id.rl_merchant);
        View logo = merchant.findViewById(R.id.iv_icon);
        View name = merchant.findViewById(R.id.tv_name);
        // 55dp is converted to pixels by the display density, less one pixel for rounding. At
        // density 3 the logo must be at least 164 pixels wide.
        assertTrue(logo.getWidth() >= 55 * logo.getResources().getDisplayMetrics().density - 1);
        // The name starts at or right of the logo's right edge, and its top lies above the logo's
        // bottom, so the two share a row.
        assertTrue(at(name)[0] >= at(logo)[0] + logo.getWidth() && at(name)[1] < at(logo)[1]
                + logo.getHeight());
    }

    /**
     * Returns the view's top-left corner in window coordinates as [x, y].
     */
    private static int[] at(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    @Test
    public void tapOnTheCasesVideoOpensItsPreview() {
        // One media item of type 2 with a video and a description. Its path must reach the
        // preview, and its description must show there.
        Activity activity = openCase("[{\"type\":2,\"desc\":\"仪式现场\",\"video\":{\"id\":3,"
                + "\"path\":\"http://video.example/case.mp4\",\"cover_path\":\"http://img"
                + ".example/case.jpg\",\"width\":1280,\"height\":720}}]");
        RecyclerView list = activity.findViewById(R.id.rv_case_detail);
        CaseBigPhotoViewHolder video = null;
        // Only laid-out children are searched. The loop stops at the first CaseBigPhotoViewHolder;
        // for any other holder type, the assignment leaves video null and the loop goes on.
        for (int i = 0; i < list.getChildCount() && video == null; i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            video = holder instanceof CaseBigPhotoViewHolder ? (CaseBigPhotoViewHolder) holder : null;
        }
        assertNotNull(video);
        // the play mark lies on the video's cover, and a finger on it opens the preview
        list.scrollBy(0, video.itemView.getTop());
        settle();
        View play = video.itemView.findViewById(R.id.iv_start);
        View cover = video.itemView.findViewById(R.id.iv_bg);
        // The play mark must lie strictly inside the cover vertically: its top below the cover's
        // top and its bottom above the cover's bottom.
        assertTrue(at(play)[1] > at(cover)[1] && at(play)[1] + play.getHeight() < at(cover)[1] + cover.getHeight());
        tap(play);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreviewCaseActivity.class.getName(), next.getComponent()
                .getClassName());
        // The preview gets the full media list plus a position, and the item at that position must
        // be the tapped video. A missing position extra gives -1, so get throws.
        CaseMedia media = next.<CaseMedia>getParcelableArrayListExtra("medias")
                .get(next.getIntExtra("position", -1));
        assertEquals("http://video.example/case.mp4", media.getVideoPath());
        Activity preview = show(next);
        // The player id comes from the video library's R class, not this library's.
        assertNotNull(preview.findViewById(com.dratenia.hljvideolibrary.R.id.video_player));
        assertEquals("仪式现场", ((TextView) preview.findViewById(R.id.tv_describe)).getText()
                .toString());
    }
}
