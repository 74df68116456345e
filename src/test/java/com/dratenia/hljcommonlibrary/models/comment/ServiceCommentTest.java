package com.dratenia.hljcommonlibrary.models.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A service comment read from the server's JSON is handed to its detail screen in an Intent: what
 * the list showed must reach the detail screen, the Comment part included.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCommentTest {

    private static final String JSON = "{\"id\":7,\"content\":\"很好\",\"likes_count\":3,"
            + "\"is_like\":true,\"user\":{\"id\":2,\"name\":\"小美\"},\"rating\":5,"
            + "\"created_at\":\"2026-05-20 10:00:00\",\"is_great\":true,"
            + "\"set_meal\":{\"id\":11,\"title\":\"套餐\"},\"comment_count\":2,"
            + "\"replied_comments\":[{\"id\":8,\"content\":\"谢谢\"}],"
            + "\"tags\":[{\"id\":1,\"name\":\"服务好\"}],\"know_type_str\":\"朋友推荐\"}";

    @Test
    public void commentFromTheListReachesTheDetailScreenWhole() {
        ServiceComment comment = GsonUtil.getGsonInstance()
                .fromJson(JSON, ServiceComment.class);
        comment.setContentStatus(2);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(comment, 0);
        parcel.setDataPosition(0);
        ServiceComment copy = parcel.readParcelable(ServiceComment.class.getClassLoader());
        parcel.recycle();

        assertEquals(7, copy.getId());
        assertEquals("很好", copy.getContent());
        assertEquals(3, copy.getLikesCount());
        assertTrue(copy.isLike());
        assertEquals("小美", copy.getUser().getName());
        assertEquals(5, copy.getRating());
        assertEquals(2026, copy.getCreatedAt().getYear());
        assertTrue(copy.isGreat());
        assertEquals(11, copy.getWork().getId());
        assertEquals(2, copy.getCommentCount());
        assertEquals("谢谢", copy.getRepliedComments().get(0).getContent());
        assertEquals("服务好", copy.getTags().get(0).getName());
        assertEquals("朋友推荐", copy.getKnowTypeStr());
        // The folded or unfolded state of the text belongs to the list row, not to the comment.
        assertEquals(0, copy.getContentStatus());
    }
}
