/*
 * Opens the MV card preview through its ARouter route with a parcelled card and a signed-in user.
 * It checks the fetch by card id, the URL loaded into the SDK WebView, the waiting overlay and the
 * send button. The first test runs a fixed sequence on one screen. A music edit posted on RxBus
 * shows the overlay. Export progress events are matched by cardId, and only progress 1 for card 44
 * hides the overlay. Only after that is send tapped. The second test marks the card closed and
 * expects send to show a dialog instead of starting the send screen.
 */
package com.dratenia.hljvideocardlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcardlibrary.models.Audio;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The video card's preview, as the card list opens it: it shows the card's page, locks its bar
 * while a changed card is exported, and unlocks when the export of this card is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MvCardWebTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void thePreviewWaitsForTheExportOfItsCardThenSends() throws Exception {
        // The preview route needs a signed-in user, so a session is set before the route is
        // opened.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(),
                        new Gson().fromJson("{\"id\":25,\"phone\":\"13800000000\"}", User.class));
        LocalServer.serve("hms/eInvitation/appApi/card/mv/getCardMovieById",
                ok("{\"cardId\":44,\"url\":\"http://127.0.0.1/card/44\",\"music\":\"a.mp3\"}"));
        // Id 44 matches the cardId in the served movie and in the progress events below; export
        // progress is compared against this id.
        Card card = new Gson().fromJson("{\"id\":44,\"themeId\":21,\"cardType\":2}", Card.class);
        Activity preview = CardTests.open(ARouter.getInstance()
                .build("/video_card_lib/mv_card_web_activity")
                .withLong("arg_card_id", 44)
                .withLong("arg_theme_id", 21)
                .withParcelable("arg_card", card));
        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /hms/eInvitation/appApi/card/mv/getCardMovieById?cardId=44"));
        // The WebView loads the url field of the getCardMovieById response.
        assertEquals("http://127.0.0.1/card/44",
                ((com.tencent.smtt.sdk.WebView) preview.findViewById(R.id.web_view)).getUrl());

        // A new track: the card is exported again, and the bar waits for it.
        View waiting = preview.findViewById(R.id.dialog_tv);
        RxBus.getDefault()
                .post(new CardRxEvent(CardRxEvent.RxEventType.CARD_MUSIC_EDIT,
                        new Gson().fromJson("{\"path\":\"b.mp3\"}", Audio.class)));
        CardTests.settle();
        assertEquals(View.VISIBLE, waiting.getVisibility());
        // Another card's export changes nothing; this card's finished export unlocks the bar.
        RxBus.getDefault()
                .post(new RxEvent(RxEvent.RxEventType.MV_CARD_EXPORT_PROGRESS,
                        JsonParser.parseString("[{\"cardId\":45,\"progress\":1},"
                                + "{\"cardId\":44,\"progress\":0.5}]")));
        CardTests.settle();
        assertEquals(View.VISIBLE, waiting.getVisibility());
        RxBus.getDefault()
                .post(new RxEvent(RxEvent.RxEventType.MV_CARD_EXPORT_PROGRESS,
                        JsonParser.parseString("[{\"cardId\":44,\"progress\":1}]")));
        CardTests.settle();
        // Progress 1 for cardId 44 is the value that hides the overlay.
        assertEquals(View.GONE, waiting.getVisibility());

        CardTests.click(preview.findViewById(R.id.send_layout));
        // The started send screen is read from the application's shadow and compared by its class
        // name string.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dratenia.hljcardcustomerlibrary.views.activities.CardSendActivity", send
                .getComponent()
                .getClassName());
    }

    @Test
    public void aClosedCardIsNotSent() throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(),
                        new Gson().fromJson("{\"id\":25,\"phone\":\"13800000000\"}", User.class));
        // The served movie has no url; this test only needs to reach the send button.
        LocalServer.serve("hms/eInvitation/appApi/card/mv/getCardMovieById", ok("{\"cardId\":44}"));
        // closed true is what makes send refuse; no theme id is passed on this route.
        Card card = new Gson().fromJson("{\"id\":44,\"cardType\":2,\"closed\":true}", Card.class);
        Activity preview = CardTests.open(ARouter.getInstance()
                .build("/video_card_lib/mv_card_web_activity")
                .withLong("arg_card_id", 44)
                .withParcelable("arg_card", card));

        CardTests.click(preview.findViewById(R.id.send_layout));
        // No activity start is recorded. The refusal shows in the latest dialog, whose text asks
        // the user to reopen the invitation in settings before sending.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(CardTests.texts(ShadowDialog.getLatestDialog()
                        .getWindow()
                        .getDecorView())
                .contains("请在“设置”中重新开启请帖后再发送"));
    }
}
