/*
 * Drives the customer library's cash-gift list, gift-receiving pager, balance detail and
 * account-closing screens against canned server answers. Each test checks what the screen shows,
 * which requests it sends and which activity it starts next. Screens are opened through ARouter
 * paths or direct intents via the CardTests helpers, and requests are compared as strings of
 * method, path and JSON body. One test also seeds a user session and Realm notifications to see
 * which notifications are marked read once the gift screen is destroyed.
 */
package com.dratenia.hljcardcustomerlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardcustomerlibrary.views.activities.ReceiveGiftCashActivity;
import com.dratenia.hljcardcustomerlibrary.views.activities.UserCancellationActivity;
import com.dratenia.hljcommonlibrary.models.realm.Notification;
import com.google.gson.Gson;
import com.dratenia.hljcardcustomerlibrary.views.activities.UserCancellationErrorActivity;
import com.dratenia.hljcardcustomerlibrary.views.activities.UserCancellationSuccessActivity;
import com.dratenia.hljcardlibrary.CardTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.realm.Realm;

/**
 * The couple's cash gifts and balance, and closing the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class GiftsAndAccountTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /**
     * Searching from android.R.id.content keeps the text checks to the activity's own layout and
     * leaves out views outside the content frame.
     */
    private static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void theCashGiftListShowsTheGiftsAndHidesOneWhenTapped() throws Exception {
        // One gift worth 520 with hidden false, so the list shows it and a tap can hide it.
        LocalServer.serve("hms/eInvitation/appApi/gift/list",
                ok("{\"list\":[{\"id\":5,\"name\":\"张三\",\"content\":\"百年好合\",\"money\":520,"
                        + "\"hidden\":false}],\"has_next\":false,\"total_money\":520}"));
        // An empty object is all the hide call needs as an answer.
        LocalServer.serve("hms/eInvitation/appApi/gift/hidden", ok("{}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/customer_card_lib/cash_gift_list_activity")
                .withInt("arg_type", 0));
        List<String> texts = CardTests.texts(content(activity));
        assertTrue(texts.toString(), texts.contains("张三"));
        assertTrue(texts.toString(), texts.contains("520"));
        // The route's arg_type 0 becomes type=0 in the query, and the list starts at page 1 with
        // 20 per page.
        assertTrue(CardTests.requests()
                .toString()
                .contains("GET /hms/eInvitation/appApi/gift/list?type=0&page=1&perPage=20"));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Tapping the first row posts hidden true together with that row's id, 5.
        CardTests.click(list.getChildAt(0));
        assertTrue(CardTests.requests()
                .toString()
                .contains("POST /hms/eInvitation/appApi/gift/hidden {\"hidden\":true,\"id\":5}"));
    }

    @Test
    public void swipingToTheGiftPageMakesTheCardOpenTheGiftList() throws Exception {
        LocalServer.serve("hms/eInvitation/appApi/gift/list",
                ok("{\"list\":[],\"has_next\":false,\"total_money\":0}"));
        // Opened by a direct intent rather than a route, so no arguments are passed.
        Activity activity = CardTests.show(new Intent(RuntimeEnvironment.getApplication(),
                ReceiveGiftCashActivity.class));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Moving to pager item 1 is expected to check cb_gift, marking the gift page as current.
        CardTests.settle();
        assertTrue(((Checkable) activity.findViewById(R.id.cb_gift)).isChecked());
        CardTests.click(activity.findViewById(R.id.iv_card_view));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // From the gift page, the card view opens the gift list with arg_type 1, unlike the 0 used
        // by the list test above.
        assertEquals(1, next.getIntExtra("arg_type", -1));
    }

    @Test
    public void receivedGiftsAreShownAndLeavingThemMarksTheirNotificationsRead() throws Exception {
        // The stored user's id 25 matches user_id on both seeded notifications. commit() writes
        // synchronously, so the session exists before the activity starts.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\"}")
                .commit();
        // Two notifications for the same user, types 14 and 3, with no status set. Only the first
        // is expected to change.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(new Gson().fromJson("{\"id\":1,\"user_id\":25,\"notify_type\":14}",
                Notification.class));
        realm.copyToRealm(new Gson().fromJson("{\"id\":2,\"user_id\":25,\"notify_type\":3}",
                Notification.class));
        realm.commitTransaction();
        LocalServer.serve("hms/eInvitation/appApi/gift/list",
                ok("{\"list\":[{\"id\":5,\"name\":\"张三\",\"content\":\"百年好合\",\"money\":520}],"
                        + "\"has_next\":false,\"total_money\":520}"));
        // A controller is used instead of CardTests.open so the test can drive the lifecycle
        // through to destroy.
        ActivityController<ReceiveGiftCashActivity> gifts = Robolectric.buildActivity(
                ReceiveGiftCashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiveGiftCashActivity.class))
                .setup();
        CardTests.settle();
        List<String> texts = CardTests.texts(content(gifts.get()));
        assertTrue(texts.toString(), texts.contains("张三"));
        // Leaving the screen runs pause, stop and destroy in that order. The read-marking checked
        // below happens somewhere along this path.
        gifts.pause()
                .stop()
                .destroy();
        // Only the gift notification (type 14) is marked read.
        assertEquals(1, realm.where(Notification.class)
                .equalTo("status", 2)
                .findAll()
                .size());
        // Exactly one notification has status 2, and it is the type-14 one, so the type-3
        // notification stays unread.
        assertEquals(1, realm.where(Notification.class)
                .equalTo("notifyType", 14)
                .equalTo("status", 2)
                .findAll()
                .size());
    }

    @Test
    public void theBalanceDetailShowsMoneyInAndOut() throws Exception {
        // One income of 200 and one outgoing entry of -50.
        LocalServer.serve("hms/eInvitation/appApi/balance/list",
                ok("{\"list\":[{\"id\":1,\"title\":\"礼金收入\",\"money\":200},"
                        + "{\"id\":2,\"title\":\"提现\",\"money\":-50}]}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/customer_card_lib/balance_in_come_activity"));
        List<String> texts = CardTests.texts(content(activity));
        // Positive amounts are shown with a leading plus sign, while negative ones keep their
        // minus.
        assertTrue(texts.toString(), texts.contains("+200"));
        assertTrue(texts.toString(), texts.contains("-50"));
    }

    @Test
    public void closingTheAccountShowsWhatIsLeftOrSignsOutAfterTheReasons() throws Exception {
        // The notice's items are listed on the first closing screen.
        LocalServer.serve("hms/eInvitation/appApi/user/cancellation/notice",
                ok("{\"title\":\"注销须知\",\"items\":[\"余额将清零\"]}"));
        // closed false with undo items sends the flow to the error screen, which lists those
        // items.
        LocalServer.serve("hms/eInvitation/appApi/user/cancellation",
                ok("{\"closed\":false,\"undoItems\":[{\"title\":\"余额未提现\","
                        + "\"content\":\"请先提现\"}]}"));
        Activity activity = CardTests.show(new Intent(RuntimeEnvironment.getApplication(),
                UserCancellationActivity.class));
        assertTrue(CardTests.texts(content(activity))
                .contains("余额将清零"));

        // Submit opens a dialog. Pressing its btn_cancel sends the closing request, and the answer
        // decides the next screen.
        CardTests.click(activity.findViewById(R.id.tv_submit));
        CardTests.click(ShadowDialog.getLatestDialog()
                .findViewById(R.id.btn_cancel));
        Intent error = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCancellationErrorActivity.class.getName(),
                error.getComponent()
                        .getClassName());
        assertTrue(CardTests.texts(content(CardTests.show(error)))
                .contains("余额未提现"));

        // The same path now answers closed true, and the reasons list is served for the success
        // screen.
        LocalServer.serve("hms/eInvitation/appApi/user/cancellation", ok("{\"closed\":true}"));
        LocalServer.serve("hms/eInvitation/appApi/user/cancellation/reasons",
                ok("[{\"type\":2,\"typeName\":\"已经结婚了\"}]"));
        CardTests.click(activity.findViewById(R.id.tv_submit));
        CardTests.click(ShadowDialog.getLatestDialog()
                .findViewById(R.id.btn_cancel));
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCancellationSuccessActivity.class.getName(),
                success.getComponent()
                        .getClassName());
        Activity done = CardTests.show(success);
        assertTrue(CardTests.texts(content(done))
                .contains("已经结婚了"));
        // The returned requests are discarded here. The check below reads requests() again after
        // the reason is submitted.
        CardTests.requests();
        RecyclerView reasons = done.findViewById(R.id.recycle_view);
        // Checking the first reason (type 2) and submitting posts the chosen types as a JSON
        // array.
        CardTests.click(reasons.getChildAt(0)
                .findViewById(R.id.iv_check));
        CardTests.click(done.findViewById(R.id.tv_submit));
        assertTrue(CardTests.requests()
                .toString()
                .contains("POST /hms/eInvitation/appApi/user/cancellation/reasons {\"types\":[2]}"));
        // After the reasons are sent, the login screen is started with reset true.
        Intent login = shadowOf(done).getNextStartedActivity();
        assertEquals("com.dratenia.cardmaster.activities.login.LoginActivity",
                login.getComponent()
                        .getClassName());
        assertTrue(login.getBooleanExtra("reset", false));
    }
}
