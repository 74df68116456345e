/*
 * Opens the service comment route for merchant 12 with a signed-in user and checks what the screen
 * sends to the local server. The first test checks the tags request. Submitting without a rating
 * must only show a toast and post nothing. The test then feeds a picked photo to the media grid,
 * picks rating 5 and one tag, and checks the posted body, which needs the photo uploaded through
 * the served token and upload URL. The second test loads an image and two videos into the grid and
 * deletes the third row. tearDown resets the server and signs the user out, so neither leaks into
 * the next test.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.click;
import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.requests;
import static com.dratenia.hljcardlibrary.CardTests.open;
import static com.dratenia.hljcardlibrary.CardTests.settle;
import static com.dratenia.hljcardlibrary.CardTests.texts;
import static com.dratenia.hljcardlibrary.CardTests.viewWithText;
import static com.dratenia.hljmerchanthomelibrary.ServiceCommentDetailTest.next;
import static com.dratenia.hljmerchanthomelibrary.ServiceCommentDetailTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonviewlibrary.widgets.recyclerview.DraggableGridRecyclerView;
import com.dratenia.hljhttplibrary.authorization.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Writing a merchant's service comment: the tags of the chosen rating come from the server; the
 * picked photo is uploaded, then the rating, text, checked tags and the uploaded photo are posted;
 * no rating, no post.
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
    public void ratedCommentIsPostedWithItsTagsAndPhoto() throws Exception {
        // signIn puts a user in the session before the screen opens; tearDown clears it again.
        signIn("{\"id\":25,\"name\":\"新人\"}");
        LocalServer.serve("p/wedding/index.php/Home/APIOrderComment/commentTags",
                ok("{\"tags\":{\"five\":[{\"id\":3,\"name\":\"服务好\"}]},\"is_upload_cert\":false,"
                        + "\"merchant\":{\"id\":12,\"name\":\"幸福婚纱摄影\"}}"));
        LocalServer.serve("hps/home/comment/merchantComment/add", ok("{\"score\":5}"));
        // start returns the server's base address, which the token reply uses to point upload_url
        // back at this server. That is why start comes before the token is served.
        String host = LocalServer.start();
        LocalServer.serve("p/wedding/home/APIUtils/image_upload_token", ok("{\"uptoken\":\"t\","
                + "\"domain\":\"https://cdn.test/\",\"upload_url\":\"" + host + "upload/file\"}"));
        // The upload reply is raw JSON, not wrapped by ok. Its key shot.jpg, joined to the token's
        // domain, gives the photo URL expected in the post.
        LocalServer.serve("upload/file", "{\"key\":\"shot.jpg\",\"w\":600,\"h\":800}");
        Activity activity = open(ARouter.getInstance()
                .build("/merchant_lib/comment_service_activity")
                .withLong("merchant_Id", 12L)
                .withInt("know_type", 2));
        View root = activity.getWindow()
                .getDecorView();

        // The tags request must carry merchant_id=12, taken from the merchant_Id extra.
        assertTrue(next("GET /p/wedding/index.php/Home/APIOrderComment/commentTags")
                .contains("merchant_id=12"));
        assertTrue(texts(root).contains("幸福婚纱摄影"));

        ((EditText) activity.findViewById(R.id.et_content)).setText("拍得很用心");
        // Text is filled in but no rating is picked, so the submit must raise the rating toast and
        // send no add request.
        click(activity.findViewById(R.id.btn_create));
        assertEquals("请为商家打分", ShadowToast.getTextOfLatestToast());
        assertFalse(requests().toString()
                .contains("merchantComment/add"));

        // The photo chooser's answer, as the media grid gets it.
        File shot = File.createTempFile("shot", ".jpg");
        // 512 bytes give the temporary file real content to upload.
        Files.write(shot.toPath(), new byte[512]);
        Photo photo = new Photo();
        photo.setImagePath(shot.getAbsolutePath());
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo);
        ((DraggableGridRecyclerView) activity.findViewById(R.id.rv_medias)).onActivityResult(1,
                Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selectedPhotos", photos));
        click(activity.findViewById(R.id.rating5));
        click(viewWithText(root, "服务好"));
        click(activity.findViewById(R.id.btn_create));
        String post = next("POST /hps/home/comment/merchantComment/add");
        // The body must hold rating 5, the typed text, tag id 3 as a string, merchant 12, knowType
        // 2 from the know_type extra, and the photo URL built from the upload key.
        assertTrue(post, post.contains("\"rating\":5") && post.contains("\"content\":\"拍得很用心\"")
                && post.contains("\"tagIds\":\"3\"") && post.contains("\"merchantId\":12")
                && post.contains("\"knowType\":2") && post.contains("https://cdn.test/shot.jpg"));
        // A successful post finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingTheSecondVideoRemovesThatVideo() throws Exception {
        signIn("{\"id\":25,\"name\":\"新人\"}");
        LocalServer.serve("p/wedding/index.php/Home/APIOrderComment/commentTags",
                ok("{\"tags\":{},\"is_upload_cert\":false,\"merchant\":{\"id\":12}}"));
        LocalServer.start();
        Activity activity = open(ARouter.getInstance()
                .build("/merchant_lib/comment_service_activity")
                .withLong("merchant_Id", 12L));
        // An image and two videos, as an edited comment brings them back.
        List<BaseMedia> medias = new ArrayList<>();
        // The order fixes the grid positions: 0 is the image, 1 the first video and 2 the second
        // video.
        medias.add(new BaseMedia(new BaseImage("https://cdn.test/hall.jpg")));
        medias.add(new BaseMedia(new BaseVideo("https://cdn.test/first.mp4")));
        medias.add(new BaseMedia(new BaseVideo("https://cdn.test/second.mp4")));
        DraggableGridRecyclerView grid = activity.findViewById(R.id.rv_medias);
        grid.setMedias(medias);
        settle();

        // Rows: image, first video, second video, then the add slot.
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(2);
        click(row.itemView.findViewById(R.id.btn_delete));
        // Only the second video may be removed, which leaves two medias with the first video still
        // at index 1.
        assertEquals(2, grid.getMedias()
                .size());
        assertEquals("https://cdn.test/first.mp4", grid.getMedias()
                .get(1)
                .getVideoPath());
    }
}
