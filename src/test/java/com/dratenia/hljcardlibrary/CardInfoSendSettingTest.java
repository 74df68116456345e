/*
 * Covers three card_lib screens opened by ARouter path. The info form posts the couple's details
 * for a theme and opens the editor for the returned card. The send screen loads the share text and
 * composes an SMS from the title and link. The settings screen loads its switches and music, posts
 * a changed switch, and deletes the card after a confirm dialog while posting CARD_DELETE on
 * RxBus. Requests are compared as method, path and body strings, and tearDown clears the served
 * responses.
 */
package com.dratenia.hljcardlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.models.Theme;
import com.dratenia.hljcardlibrary.views.activities.CardWebActivity;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Making a card from a template (the couple's information), sending it, and its settings: the
 * screens of "/card_lib/card_info_edit_activity", "card_send_activity" and "card_setting_activity".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CardInfoSendSettingTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /**
     * Gson fills only the fields present in the JSON, so a card given just an id keeps default
     * values elsewhere.
     */
    private static Card card(String json) {
        return new Gson().fromJson(json, Card.class);
    }

    @Test
    public void theCouplesInformationMakesACardOfTheTemplateAndOpensItsEditor() throws Exception {
        // The server answers with card id 31, which the editor intent is expected to carry.
        LocalServer.serve("hms/eInvitation/appApi/card/info",
                ok("{\"id\":31,\"groomName\":\"王先生\",\"editLink\":\"\"}"));
        // Theme 11 is passed as a parcelable, and its id must appear as themeId in the posted
        // form.
        Theme theme = new Gson().fromJson(CardTests.theme(11, "红妆"), Theme.class);
        // Cast to HljBaseActivity so that getItemButton, the button that submits the form, can be
        // reached.
        HljBaseActivity activity = (HljBaseActivity) CardTests.open(ARouter.getInstance()
                .build("/card_lib/card_info_edit_activity")
                .withParcelable("theme", theme));
        ((EditText) activity.findViewById(R.id.et_groom)).setText("王先生");
        ((EditText) activity.findViewById(R.id.et_bride)).setText("李小姐");
        ((EditText) activity.findViewById(R.id.et_wedding_date)).setText("2027-05-01");
        CardTests.requests();

        // The protocol is not accepted yet: nothing is sent.
        CardTests.click(activity.getItemButton());
        assertTrue(activity.findViewById(R.id.iv_protocol_hint)
                .isShown());
        assertTrue(CardTests.requests()
                .isEmpty());

        // iv_check accepts the protocol, so the second submit sends the form.
        CardTests.click(activity.findViewById(R.id.iv_check));
        CardTests.click(activity.getItemButton());
        String request = CardTests.requests()
                .toString();
        assertTrue(request, request.contains("POST /hms/eInvitation/appApi/card/info"));
        assertTrue(request, request.contains("\"themeId\":11"));
        assertTrue(request, request.contains("\"groomName\":\"王先生\""));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardWebActivity.class.getName(),
                editor.getComponent()
                        .getClassName());
        assertEquals(31, ((Card) editor.getParcelableExtra("card")).getId());
        // The form finishes after starting the editor.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSendScreenShowsTheShareTextAndSendsTheLinkByMessage() throws Exception {
        // The share title fills et_title, and the URL is appended to the SMS text.
        LocalServer.serve("hms/eInvitation/appApi/card/share",
                ok("{\"title\":\"我们结婚啦\",\"desc\":\"诚邀光临\",\"url\":\"https://card.example/c/9\"}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/card_lib/card_send_activity")
                .withParcelable("card", card("{\"id\":9}")));
        assertEquals("我们结婚啦",
                ((EditText) activity.findViewById(R.id.et_title)).getText()
                        .toString());
        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /hms/eInvitation/appApi/card/share?cardId=9"));

        // Registers an activity for ACTION_SENDTO with smsto: so the package manager resolves the
        // message intent in the test.
        Intent sms = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "sms.app";
        info.activityInfo.name = "SmsActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(sms, info);
        ((EditText) activity.findViewById(R.id.et_title)).setText("婚礼请帖");
        CardTests.click(activity.findViewById(R.id.ll_message));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("婚礼请帖 https://card.example/c/9", sent.getStringExtra("sms_body"));
    }

    @Test
    public void theSettingsSaveASwitchAndDeleteTheCardAfterConfirming() throws Exception {
        // gift true and gold false map to cb_gift checked and cb_cash unchecked. Tapping cb_cash
        // later posts gold true.
        LocalServer.serve("hms/eInvitation/appApi/card/setup",
                ok("{\"danmu\":true,\"gift\":true,\"gold\":false,\"wish\":true,"
                        + "\"music\":{\"id\":3,\"name\":\"婚礼进行曲\"}}"));
        LocalServer.serve("hms/eInvitation/appApi/card/delete", ok("{}"));
        // Subscribed before the screen opens so every event it posts is recorded. The subscription
        // is ended once the delete has been checked.
        final List<CardRxEvent> events = new ArrayList<>();
        Subscription sub = RxBus.getDefault()
                .toObservable(CardRxEvent.class)
                .subscribe(events::add);
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/card_lib/card_setting_activity")
                .withParcelable("card", card("{\"id\":9}")));
        CheckBox cash = activity.findViewById(R.id.cb_cash);
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_gift)).isChecked());
        assertFalse(cash.isChecked());
        assertTrue(CardTests.texts(activity.findViewById(android.R.id.content))
                .contains("婚礼进行曲"));
        CardTests.requests();

        CardTests.click(cash);
        String request = CardTests.requests()
                .toString();
        assertTrue(request, request.contains("POST /hms/eInvitation/appApi/card/setup"));
        assertTrue(request, request.contains("\"gold\":true"));

        CardTests.click(activity.findViewById(R.id.btn_delete_card));
        // The delete button first opens a confirm dialog and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        CardTests.click(ShadowDialog.getLatestDialog()
                .findViewById(R.id.btn_confirm));
        assertTrue(CardTests.requests()
                .toString()
                .contains("POST /hms/eInvitation/appApi/card/delete {\"cardId\":9}"));
        sub.unsubscribe();
        // The last event posted is CARD_DELETE, and the settings screen then finishes.
        assertEquals(CardRxEvent.RxEventType.CARD_DELETE,
                events.get(events.size() - 1)
                        .getType());
        assertTrue(activity.isFinishing());
    }
}
