/*
 * Walks the video card flow across three screens by chaining intents. The maker fetches the
 * template for its theme id, and its right button posts make and starts the info editor with the
 * returned card id. The editor fetches the card and posts makeBySetup only once its check box is
 * ticked, then starts the preview, whose send opens the send screen with the card. Each screen is
 * built from the intent the previous one started, and each endpoint is served before the screen
 * that calls it opens. requests() is called before an action, so the next call shows only what
 * that action sent.
 */
package com.dratenia.hljvideocardlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcardlibrary.models.SelectPhotoEvent;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljvideocardlibrary.views.activity.MvCardWebActivity;
import com.dratenia.hljvideocardlibrary.views.activity.VideoCardInfoEditActivity;
import com.dratenia.hljvideocardlibrary.views.activity.VideoCardMakeActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The video card: the maker sends the template's elements, then the card's information (once the
 * protocol is accepted) makes the card and opens its web preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class VideoCardMakeTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void aVideoCardIsMadeFromTheTemplateAndItsInformation() throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(),
                        new Gson().fromJson("{\"id\":25,\"phone\":\"13800000000\"}",
                                User.class));
        // One scene with no elements, so nothing needs a picture before make is posted.
        LocalServer.serve("hms/eInvitation/appApi/card/mv/getMake",
                ok("{\"themeId\":21,\"latitude\":30.5,\"scenes\":[{\"sceneId\":1,\"name\":\"开场\","
                        + "\"elements\":[]}]}"));
        LocalServer.serve("hms/eInvitation/appApi/card/mv/make", ok("{\"cardId\":44}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                VideoCardMakeActivity.class);
        // The theme id is a long extra; the maker's fetch must carry it as themeId=21.
        intent.putExtra("arg_theme_id", 21L);
        Activity maker = CardTests.show(intent);
        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /hms/eInvitation/appApi/card/mv/getMake?themeId=21"));

        CardTests.click(maker.findViewById(R.id.iv_right));
        assertTrue(CardTests.requests()
                .toString()
                .contains("POST /hms/eInvitation/appApi/card/mv/make"));
        // The editor is started with the card id from the make response, 44.
        Intent info = shadowOf(maker).getNextStartedActivity();
        assertEquals(VideoCardInfoEditActivity.class.getName(),
                info.getComponent()
                        .getClassName());
        assertEquals(44, info.getLongExtra("arg_card_id", 0));

        // Served before the editor opens, since it fetches its card when it is shown.
        LocalServer.serve("hms/eInvitation/appApi/card/mv/getEditById",
                ok("{\"cardId\":44,\"place\":\"花园酒店\",\"gift\":true}"));
        LocalServer.serve("hms/eInvitation/appApi/card/mv/makeBySetup", ok("{\"cardId\":44}"));
        Activity editor = CardTests.show(info);
        List<String> texts = CardTests.texts(editor.findViewById(android.R.id.content));
        // The place must come right after its 婚礼地点 label in view order, so the value sits next to
        // its label.
        assertEquals(texts.indexOf("婚礼地点") + 1, texts.indexOf("花园酒店"));
        // The bar is one row: back, then the title, then save.
        View back = editor.findViewById(R.id.iv_back);
        View title = editor.findViewById(R.id.title_tv);
        View save = editor.findViewById(R.id.save_tv);
        // Compares laid-out bounds: each view ends before the next one starts, and title and save
        // both begin above the back button's bottom, so all three share a row.
        assertTrue(back.getRight() <= title.getLeft() && title.getRight() <= save.getLeft()
                && title.getTop() < back.getBottom() && save.getTop() < back.getBottom());
        CardTests.requests();
        // With the check box not ticked, save must send nothing.
        CardTests.click(editor.findViewById(R.id.save_tv));
        assertTrue(CardTests.requests()
                .isEmpty());

        CardTests.click(editor.findViewById(R.id.iv_check));
        CardTests.click(editor.findViewById(R.id.save_tv));
        String request = CardTests.requests()
                .toString();
        assertTrue(request, request.contains("POST /hms/eInvitation/appApi/card/mv/makeBySetup"));
        // gift true from the fetched card is carried into the makeBySetup body.
        assertTrue(request, request.contains("\"gift\":true"));
        // The preview is a signed-in route: the login gate answers on its own thread.
        Intent preview = null;
        // Up to 20 rounds of settle and check, stopping at the first started activity. If none
        // appears, preview stays null and the checks below fail.
        for (int i = 0; i < 20 && preview == null; i++) {
            CardTests.settle();
            preview = shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(MvCardWebActivity.class.getName(),
                preview.getComponent()
                        .getClassName());
        assertEquals(44, preview.getLongExtra("arg_card_id", 0));
        // The preview has the new card: its send opens the send screen on it.
        LocalServer.serve("hms/eInvitation/appApi/card/mv/getCardMovieById", ok("{\"cardId\":44}"));
        Activity shown = CardTests.show(preview);
        CardTests.click(shown.findViewById(R.id.send_layout));
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dratenia.hljcardcustomerlibrary.views.activities.CardSendActivity", send
                .getComponent()
                .getClassName());
        // The send intent carries the card parcel with the same id, 44.
        assertEquals(44, ((Card) send.getParcelableExtra("card")).getId());
    }

    @Test
    public void aPickedPictureIsUploadedAndItsUrlGoesIntoTheCard() throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(),
                        new Gson().fromJson("{\"id\":25,\"phone\":\"13800000000\"}",
                                User.class));
        // Element p1 with elementType 1 is the element the picked picture is sent for below.
        LocalServer.serve("hms/eInvitation/appApi/card/mv/getMake",
                ok("{\"themeId\":21,\"scenes\":[{\"sceneId\":1,\"name\":\"开场\",\"elements\":"
                        + "[{\"code\":\"p1\",\"elementType\":1}]}]}"));
        // The token response gives the upload token t1 and the domain; the domain is prefixed to
        // the uploaded key.
        LocalServer.serve("p/wedding/home/APIUtils/image_upload_token",
                ok("{\"uptoken\":\"t1\",\"domain\":\"https://img.example/\"}"));
        // The upload endpoint answers with bare JSON, not wrapped by ok(). Its key p1.png joined
        // to the domain gives the URL checked in the make body.
        LocalServer.serve("p/wedding/home/APIUtils/upload", "{\"key\":\"p1.png\",\"w\":4,\"h\":4}");
        LocalServer.serve("hms/eInvitation/appApi/card/mv/make", ok("{\"cardId\":44}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                VideoCardMakeActivity.class);
        intent.putExtra("arg_theme_id", 21L);
        Activity maker = CardTests.show(intent);
        // Drains the template fetch, so the upload checks see only the picture's requests.
        CardTests.requests();

        // What the picture editor hands back: the cropped file of element p1.
        java.io.File picture = new java.io.File(maker.getCacheDir(), "p1.png");
        // The file only has to exist at the path handed over as the element's out path.
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ElementsBean picked = new Gson().fromJson("{\"code\":\"p1\",\"elementType\":1}",
                ElementsBean.class);
        picked.setOutPath(picture.getAbsolutePath());
        RxBus.getDefault()
                .post(new SelectPhotoEvent(java.util.Collections.singletonList(picked), 0));
        CardTests.settle();
        String uploads = CardTests.requests()
                .toString();
        assertTrue(uploads, uploads.contains("GET /p/wedding/home/APIUtils/image_upload_token"));
        // The upload must carry the token t1 from the token response.
        assertTrue(uploads, uploads.contains("POST /p/wedding/home/APIUtils/upload") && uploads
                .contains("t1"));

        CardTests.click(maker.findViewById(R.id.iv_right));
        String make = CardTests.requests()
                .toString();
        assertTrue(make, make.contains("POST /hms/eInvitation/appApi/card/mv/make") && make.contains(
                "https://img.example/p1.png"));
    }
}
