/*
 * Robolectric tests of a service comment's detail screen, its reply editor, its media preview, its
 * author menu and a merchant's comment list, each fed JSON that LocalServer serves for the paths
 * the screens call. Most tests open comment 5 through openComment, read the shown texts, click
 * views, and then check the traffic with next. next reads requests in arrival order and drops
 * those that do not match, so a test must ask for requests in the order they were sent. signIn
 * decides whether the viewer is the comment's author (user 77 in COMMENT) or another user.
 * tearDown resets the server and sets the session user back to null after every test.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.click;
import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.settle;
import static com.dratenia.hljcardlibrary.CardTests.show;
import static com.dratenia.hljcardlibrary.CardTests.texts;
import static com.dratenia.hljcardlibrary.CardTests.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentDetailImageViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentDetailVideoViewHolder;
import com.dratenia.hljmerchanthomelibrary.views.activity.CommentMediasPageViewActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.comment.PostServiceCommentActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.comment.ServiceCommentDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.comment.ServiceCommentListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Service comments: read one, praise it, and reply to it through the reply editor; a tap on its
 * photo opens its media preview; its author edits or deletes it; the list of a merchant's
 * comments, filtered by a mark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class ServiceCommentDetailTest {

    /**
     * Comment 5 with two likes, not liked by the viewer, no replies, and author id 77. Other tests
     * splice fields into it with String.replace, on its single "rating":5 or on its closing "}}".
     */
    private static final String COMMENT = "{\"id\":5,\"content\":\"摄影师很专业\",\"likes_count\":2,"
            + "\"is_like\":false,\"comment_count\":0,\"created_at\":\"2026-05-01 10:00:00\",\"rating\":5,\"praised_users\":[],\"user\":{\"id\":77,\"name\":\"小美\"}}";

    @After
    public void tearDown() {
        LocalServer.reset();
        // The session user is cleared after each test, because tests sign in as different users
        // (25 and 77) or as no one.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void commentIsShownPraisedAndRepliedTo() throws Exception {
        // Signed in as user 25, who is not the comment's author 77, so this viewer praises and
        // replies rather than getting the author's menu.
        signIn("{\"id\":25,\"name\":\"新人\"}");
        LocalServer.serve("p/wedding/index.php/Home/APIOrderComment/orderCommentDetail", ok(COMMENT));
        LocalServer.serve("p/wedding/index.php/Home/APICommunityPraise/praise", ok("null"));
        Activity activity = openComment();

        // The detail GET comes first in the request order, so it is taken before the praise POST
        // is looked for.
        assertTrue(next("GET /p/wedding/index.php/Home/APIOrderComment/orderCommentDetail")
                .contains("order_comment_id=5"));
        List<String> shown = texts(activity.getWindow()
                .getDecorView());
        assertTrue(shown.contains("摄影师很专业"));
        // no reply yet: 全部评论(0) over its empty hint
        assertTrue(shown.toString(), shown.contains("全部评论(0)")
                && shown.contains("暂无评论，快来抢沙发吧"));
        TextView praisedCount = activity.findViewById(R.id.tv_praised_count);
        assertEquals("2", praisedCount.getText()
                .toString());

        // Praising raises the shown count from 2 to 3 and posts the comment id 5 with the
        // OrderComment type.
        click(activity.findViewById(R.id.layout_praised));
        assertEquals("3", praisedCount.getText()
                .toString());
        String praise = next("POST /p/wedding/index.php/Home/APICommunityPraise/praise");
        assertTrue(praise, praise.contains("\"id\":5") && praise.contains("OrderComment"));

        // The reply button starts PostServiceCommentActivity. That intent is then shown as a real
        // activity so its editor can be filled in.
        click(activity.findViewById(R.id.tv_reply));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostServiceCommentActivity.class.getName(), editor.getComponent()
                .getClassName());

        // Served just before the editor opens. The reply answer carries id 9, which the editor
        // hands back in its result intent under the response extra.
        LocalServer.serve("p/wedding/home/APIMixComment/add",
                ok("{\"id\":9,\"content\":\"谢谢\",\"entity_id\":5,\"entity_type\":\"OrderComment\"}"));
        Activity post = show(editor);
        ((EditText) find(post.getWindow()
                .getDecorView(), EditText.class)).setText("谢谢");
        // The first EditText in the editor's view tree, found by find, holds the typed reply; 发送
        // sends it.
        click(viewWithText(post.getWindow()
                .getDecorView(), "发送"));
        String reply = next("POST /p/wedding/home/APIMixComment/add");
        assertTrue(reply, reply.contains("\"entity_id\":5") && reply.contains("谢谢"));
        // After the post succeeds, the editor is finishing and its result holds the parsed
        // RepliedComment with id 9.
        assertTrue(post.isFinishing());
        RepliedComment response = shadowOf(post).getResultIntent()
                .getParcelableExtra("response");
        assertNotNull(response);
        assertEquals(9, response.getId());
    }

    @Test
    public void commentPhotoOpensItsMediaPreview() throws Exception {
        // Adds merchant 8, one image media and one tag to COMMENT, spliced in right after its
        // rating field.
        LocalServer.serve("p/wedding/index.php/Home/APIOrderComment/orderCommentDetail",
                ok(COMMENT.replace("\"rating\":5", "\"rating\":5,\"merchant\":{\"id\":8},"
                        + "\"medias\":[{\"type\":1,\"image\":{\"image_path\":\"http://img"
                        + ".example/c1.jpg\"}}],\"tags\":[{\"id\":1,\"name\":\"服务好\"}]")));
        // The logo width check rounds 74dp to pixels. At density 1.5, 74 × 1.5 = 111, plus 0.5
        // gives 111.5, and the int cast gives 111.
        Activity activity = openComment();
        // the merchant card's logo at the 74dp its holder loads; the comment's tag as a chip
        assertEquals((int) (74 * activity.getResources().getDisplayMetrics().density + 0.5f),
                activity.findViewById(R.id.img_logo).getWidth());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("服务好"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Scrolls to the last adapter item and settles, so the photo's row is laid out among the
        // attached children.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        View photo = null;
        // Walks the attached children and stops at the first whose holder is an image holder.
        for (int i = 0; i < list.getChildCount() && photo == null; i++) {
            photo = list.getChildViewHolder(list.getChildAt(i)) instanceof
                    ServiceCommentDetailImageViewHolder ? list.getChildAt(i) : null;
        }
        click(photo);

        // The preview intent is read from the application's shadow rather than the activity's.
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentMediasPageViewActivity.class.getName(), preview.getComponent()
                .getClassName());
        Activity medias = show(preview);
        assertTrue(texts(medias.getWindow()
                .getDecorView()).contains("摄影师很专业"));
    }

    @Test
    public void videoWithACoverButNoPathShowsItsCoverWithoutAPlayButton() throws Exception {
        // One video media with a cover path but no video path.
        LocalServer.serve("p/wedding/index.php/Home/APIOrderComment/orderCommentDetail",
                ok(COMMENT.replace("\"rating\":5", "\"rating\":5,\"medias\":[{\"type\":2,"
                        + "\"video\":{\"cover_path\":\"http://img.example/v1.jpg\"}}]")));
        Activity activity = openComment();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View video = null;
        // Visits every adapter position, scrolling to each one and settling first.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // instanceof is false on null. The loop ends at the first video holder.
        for (int i = 0; i < list.getAdapter().getItemCount() && video == null; i++) {
            list.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            video = holder instanceof ServiceCommentDetailVideoViewHolder ? holder.itemView : null;
        }
        assertNotNull(video);
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv_cover).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void authorDeletesTheComment() throws Exception {
        // Only the delete path is served here; openMenuAsAuthor serves the detail itself.
        LocalServer.serve("p/wedding/home/APIOrderComment/delCommentV2", ok("null"));
        Activity activity = openMenuAsAuthor();
        // The latest dialog is the author's menu. Clicking 删除 opens a confirming dialog, which
        // becomes the latest one and holds 确定.
        click(viewWithText(ShadowDialog.getLatestDialog()
                .getWindow()
                .getDecorView(), "删除"));
        click(viewWithText(ShadowDialog.getLatestDialog()
                .getWindow()
                .getDecorView(), "确定"));
        String delete = next("POST /p/wedding/home/APIOrderComment/delCommentV2");
        // The delete body carries comment id 5. After settling, the detail screen is finishing.
        assertTrue(delete, delete.contains("\"id\":5"));
        settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void authorEditsTheComment() throws Exception {
        // The tag config is served with an empty tags object, and the edit path returns a score.
        // The editor that 编辑 starts calls both.
        LocalServer.serve("p/wedding/index.php/Home/APIOrderComment/commentTags", ok("{\"tags\":{}}"));
        LocalServer.serve("hps/home/comment/orderComment/edit", ok("{\"score\":5}"));
        Activity activity = openMenuAsAuthor();
        click(viewWithText(ShadowDialog.getLatestDialog()
                .getWindow()
                .getDecorView(), "编辑"));
        settle();
        // The editor opens prefilled with the comment's content. The new text goes out with id 5
        // when btn_create is clicked.
        Activity editor = show(shadowOf(activity).getNextStartedActivity());
        EditText content = editor.findViewById(R.id.et_content);
        assertEquals("摄影师很专业", content.getText()
                .toString());
        content.setText("摄影师很专业，推荐");
        click(editor.findViewById(R.id.btn_create));
        String post = next("POST /hps/home/comment/orderComment/edit");
        assertTrue(post, post.contains("\"id\":5") && post.contains("摄影师很专业，推荐"));
    }

    @Test
    public void commentListIsFilteredByAMark() throws Exception {
        // One tag, id 3, which appears as a filter next to 全部.
        LocalServer.serve("p/wedding/home/APIOrderComment/order_comment_tags",
                ok("{\"list\":[{\"id\":3,\"name\":\"服务好\"}]}"));
        LocalServer.serve("hms/hljWeddingSalad/appApi/comment/merchantCommentList",
                ok("{\"page_count\":1,\"list\":[" + COMMENT.replace("}}", "},"
                        + "\"comment_group_info\":{\"id\":9,\"name\":\"阿杰\",\"merchant_comment\":"
                        + "{\"total_good_count\":36}}}") + "]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                ServiceCommentListActivity.class);
        intent.putExtra("merchant_id", 8L);
        Activity activity = show(intent);

        // The first list request is for merchant 8 with tagId 0, the unfiltered 全部 state.
        String list = next("GET /hms/hljWeddingSalad/appApi/comment/merchantCommentList");
        assertTrue(list, list.contains("merchantId=8") && list.contains("tagId=0"));
        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("全部") && texts.contains("服务好") && texts
                .contains("摄影师很专业"));
        // the group card's good-comment count keeps its own number; the comment's count is 评价
        assertTrue(texts.toString(), texts.contains("36") && texts.contains("评价"));

        click(viewWithText(activity.getWindow()
                .getDecorView(), "服务好"));
        // Clicking the 服务好 filter requests the list again with that tag's id, 3.
        list = next("GET /hms/hljWeddingSalad/appApi/comment/merchantCommentList");
        assertTrue(list, list.contains("tagId=3"));
    }

    /** Signs in the user of the JSON. */
    static void signIn(String userJson) {
        // Parses the JSON into a User with the shared Gson instance and stores it as the session
        // user.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson(userJson, User.class));
    }

    /** Comment 5's detail screen. */
    private static Activity openComment() {
        // Only the id extra is set; the screen fetches the detail itself, and that GET carries
        // order_comment_id=5.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceCommentDetailActivity.class);
        intent.putExtra("id", 5L);
        return show(intent);
    }

    /** The comment opened by its author, with the author's "more" menu open. */
    private static Activity openMenuAsAuthor() {
        // Signs in as user 77, the id of COMMENT's user, and serves COMMENT before opening, so
        // btn_more opens the author's menu.
        signIn("{\"id\":77,\"name\":\"小美\"}");
        LocalServer.serve("p/wedding/index.php/Home/APIOrderComment/orderCommentDetail", ok(COMMENT));
        Activity activity = openComment();
        click(activity.findViewById(R.id.btn_more));
        return activity;
    }

    /** The next request the server got that starts with "METHOD path", as "METHOD path body". */
    static String next(String start) throws InterruptedException {
        RecordedRequest request;
        // Takes recorded requests one by one until takeRequest returns null. Each one is formatted
        // as method, path and UTF-8 body. Requests that do not match are consumed and lost, so
        // asking for an earlier request after a later one throws.
        while ((request = LocalServer.takeRequest()) != null) {
            String line = request.getMethod() + " " + request.getPath() + " " + request.getBody()
                    .readUtf8();
            if (line.startsWith(start)) {
                return line;
            }
        }
        // Reached only when the requests run out without a match.
        throw new AssertionError("no request " + start);
    }

    /**
     * Depth-first search in child order, checking the root itself first. Returns the first view of
     * the given type, or null when none matches.
     */
    static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void wantTooBeforeTheCommentHasLoadedDoesNothing() throws Exception {
        signIn("{\"id\":25,\"name\":\"新人\"}");
        // the detail is not served, so its load fails and no comment is set
        Activity activity = openComment();
        // With no comment loaded, clicking tv_want_too starts no activity.
        click(activity.findViewById(R.id.tv_want_too));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
