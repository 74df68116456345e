/*
 * Drives two page editors of the card library under Robolectric against the local server: the
 * music list, which posts the chosen track for a card and announces it on the RxBus, and the text
 * editor of a page's text hole, which posts the new text and reports RESULT_OK. Each test serves
 * canned JSON responses, starts the activity through CardTests.show, acts on its views, then reads
 * the requests the server recorded.
 */
package com.dratenia.hljcardlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;


import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.models.Audio;
import com.dratenia.hljcardlibrary.models.CardPage;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.models.TextHole;
import com.dratenia.hljcardlibrary.views.activities.CardMusicListActivity;
import com.dratenia.hljcardlibrary.views.activities.PageTextEditActivity;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The page editors that the card editor's script opens through CardEditHandler: the music list
 * and the text of a page's text hole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CardPageEditorsTest {

    @After
    public void tearDown() {
        // Resets the local server after each test, so routes served by one test do not answer in
        // the next.
        LocalServer.reset();
    }

    @Test
    public void aChosenTrackBecomesTheCardsMusic() throws Exception {
        LocalServer.serve("hms/eInvitation/appApi/music/list",
                ok("[{\"id\":5,\"name\":\"婚礼进行曲\",\"path\":\"a.mp3\"}]"));
        LocalServer.serve("hms/eInvitation/appApi/card/music",
                ok("{\"id\":5,\"name\":\"婚礼进行曲\",\"path\":\"a.mp3\"}"));
        // The listener is registered before the activity starts, so the event posted when the
        // track is chosen is caught; the assertions read it by index from this list.
        final List<CardRxEvent> events = new ArrayList<>();
        Subscription sub = RxBus.getDefault()
                .toObservable(CardRxEvent.class)
                .subscribe(events::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardMusicListActivity.class);
        intent.putExtra("cardId", 9L);
        Activity activity = CardTests.show(intent);

        CardTests.click(CardTests.viewWithText(activity.getWindow()
                .getDecorView(), "婚礼进行曲"));

        // The recorded requests are joined into one string, and the checks below match fragments
        // of it.
        String requests = CardTests.requests()
                .toString();
        assertTrue(requests, requests.contains("POST /hms/eInvitation/appApi/card/music"));
        // The card id 9 comes from the intent extra and the music id 5 from the list response, so
        // both must reach the posted body.
        assertTrue(requests, requests.contains("\"cardId\":9") && requests.contains("\"musicId\":5"));
        // Assumes the music edit event is the first CardRxEvent posted after subscribing.
        assertEquals(CardRxEvent.RxEventType.CARD_MUSIC_EDIT, events.get(0)
                .getType());
        assertEquals("a.mp3", ((Audio) events.get(0)
                .getObject()).getCurrentPath());
        // Choosing a track also closes the list.
        assertTrue(activity.isFinishing());
        // Unsubscribes so the RxBus listener does not outlive the test and collect events in a
        // later one.
        sub.unsubscribe();
    }

    @Test
    public void savedTextGoesToItsHoleAndBackToTheEditor() throws Exception {
        // The text endpoint answers with null data wrapped in the success envelope from ok.
        LocalServer.serve("hms/eInvitation/appApi/card/page/text", ok("null"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageTextEditActivity.class);
        // Page and hole are built from minimal JSON holding only their ids, 21 and 31, which the
        // test then looks for in the requests.
        intent.putExtra("page", new Gson().fromJson("{\"id\":21}", CardPage.class));
        intent.putExtra("textHole", new Gson().fromJson("{\"id\":31}", TextHole.class));
        Activity activity = CardTests.show(intent);

        ((EditText) activity.findViewById(R.id.et_content)).setText("张三李四");
        CardTests.click(activity.findViewById(R.id.btn_save));

        String requests = CardTests.requests()
                .toString();
        assertTrue(requests, requests.contains("\"pageId\":21") && requests.contains("\"holeId\":31")
                && requests.contains("张三李四"));
        // RESULT_OK is how the editor reports the saved text back to the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
