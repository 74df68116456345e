/*
 * Signs in user 3 of merchant 7, serves the upload token, the upload and the create call, and
 * opens the photo-note screen by route with topic 9 named 婚礼穿搭. A photo is handed to the screen as
 * an album selection event, a title and text are typed, and create is tapped. The test then finds
 * the last create request and checks it for the uploaded photo's address, the topic id, the text
 * and note_type 1. It also checks that the screen finished.
 */
package com.dratenia.hljnotelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantUser;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent;
import com.dratenia.hljnotelibrary.views.activities.create.CreatePhotoNoteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * A photo note written from a topic's page (its route, with the topic's id and title): the
 * picked photo is uploaded first, then the note is posted with the uploaded photo's address, its
 * text and the topic, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CreatePhotoNoteTest {

    @After
    public void tearDown() {
        LocalServer.reset();
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void aNoteIsPostedWithItsUploadedPhotoAndTopic() throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":3,\"merchant_id\":7}", MerchantUser.class));
        // The server's address is needed before serving the token, whose upload_url points the
        // photo upload back at this server.
        String host = LocalServer.start();
        LocalServer.serve("p/wedding/home/APIUtils/image_upload_token", ok("{\"uptoken\":\"t\","
                + "\"domain\":\"https://cdn.test/\",\"upload_url\":\"" + host + "upload/file\"}"));
        LocalServer.serve("upload/file", "{\"key\":\"shot.jpg\",\"w\":600,\"h\":800}");
        LocalServer.serve("p/wedding/index.php/Home/APINote/create", ok("{}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/note_lib/create_photo_note_activity")
                .withString("topic_title", "婚礼穿搭")
                .withLong("topic_id", 9L));
        // The topic title passed in the route must show on screen.
        assertTrue(CardTests.texts(activity.getWindow()
                .getDecorView())
                .contains("婚礼穿搭"));
        // A real 512-byte file, so the upload has something to send.
        File shot = File.createTempFile("shot", ".jpg");
        Files.write(shot.toPath(), new byte[512]);
        Photo photo = new Photo();
        photo.setImagePath(shot.getAbsolutePath());
        ((CreatePhotoNoteActivity) activity).onReceiveLiveEvent(new LiveBusEvent(
                LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_SELECT,
                Collections.singletonList(new BaseMedia(photo))));
        ((EditText) activity.findViewById(R.id.et_title)).setText("外景");
        ((EditText) activity.findViewById(R.id.et_content)).setText("海边拍的");
        // Reads off the earlier requests so the list read after the tap holds what the tap sent.
        CardTests.requests();
        CardTests.click(activity.findViewById(R.id.btn_create));
        // Settles up to 20 times, ending early once the screen is finishing after the post.
        for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
            CardTests.settle();
        }
        List<String> requests = CardTests.requests();
        String create = null;
        for (String request : requests) {
            if (request.startsWith("POST /p/wedding/index.php/Home/APINote/create")) {
                // There is no break, so the last create request found wins.
                create = request;
            }
        }
        // On failure, the message lists every request that went out.
        assertTrue(requests.toString(), create != null);
        // The posted address is the served domain joined with the upload's key, shot.jpg.
        assertTrue(create, create.contains("\"image_path\":\"https://cdn.test/shot.jpg\""));
        // 9 is the topic_id passed in the route.
        assertTrue(create, create.contains("\"note_topic_id\":9"));
        assertTrue(create, create.contains("\"content\":\"海边拍的\""));
        assertTrue(create, create.contains("\"note_type\":1"));
        assertTrue(activity.isFinishing());
    }
}
