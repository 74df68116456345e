package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.click;
import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.requests;
import static com.dratenia.hljcardlibrary.CardTests.show;
import static com.dratenia.hljcardlibrary.CardTests.texts;
import static com.dratenia.hljcardlibrary.CardTests.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljmerchanthomelibrary.views.activity.comment.CommentServiceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Writing a merchant's service comment: the tags of the chosen rating come from the server, and
 * the rating, text and checked tags are posted; no rating, no post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CommentServiceTest {

    @After
    public void tearDown() {
        LocalServer.reset();
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void ratedCommentIsPostedWithItsTags() throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25,\"name\":\"新人\"}", User.class));
        LocalServer.serve("p/wedding/index.php/Home/APIOrderComment/commentTags",
                ok("{\"tags\":{\"five\":[{\"id\":3,\"name\":\"服务好\"}]},\"is_upload_cert\":false,"
                        + "\"merchant\":{\"id\":12,\"name\":\"幸福婚纱摄影\"}}"));
        LocalServer.serve("hps/home/comment/merchantComment/add", ok("{\"score\":5}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentServiceActivity.class);
        intent.putExtra("merchant_Id", 12L);
        intent.putExtra("know_type", 2);
        Activity activity = show(intent);
        View root = activity.getWindow()
                .getDecorView();

        List<String> requests = requests();
        assertTrue(requests.toString(), requests.get(0)
                .startsWith("GET /p/wedding/index.php/Home/APIOrderComment/commentTags?merchant_id=12"));
        assertTrue(texts(root).contains("幸福婚纱摄影"));

        ((EditText) activity.findViewById(R.id.et_content)).setText("拍得很用心");
        click(activity.findViewById(R.id.btn_create));
        assertEquals("请为商家打分", ShadowToast.getTextOfLatestToast());
        assertTrue(requests().isEmpty());

        click(activity.findViewById(R.id.rating5));
        click(viewWithText(root, "服务好"));
        click(activity.findViewById(R.id.btn_create));
        String post = requests().get(0);
        assertTrue(post, post.startsWith("POST /hps/home/comment/merchantComment/add")
                && post.contains("\"rating\":5") && post.contains("\"content\":\"拍得很用心\"")
                && post.contains("\"tagIds\":\"3\"") && post.contains("\"merchantId\":12")
                && post.contains("\"knowType\":2"));
        assertTrue(activity.isFinishing());
    }
}
