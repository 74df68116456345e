/*
 * Robolectric tests that start MerchantDetailActivity against LocalServer, whose responses each
 * test stubs by path, then check the texts rendered in the window and the requests the server
 * recorded. Every test opens the activity through openMerchant, which passes the merchant id and
 * settles before returning; openThemedHomeSignedIn adds a signed-in user and a richer detail
 * response for the bottom-bar and gift tests. Tap tests call requests() once before the click and
 * drop its result, then assert on the list returned after the click. UserSession is reached
 * through a shared getInstance(), so tearDown signs the user out as well as resetting the server.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.click;
import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.requests;
import static com.dratenia.hljcardlibrary.CardTests.viewWithText;
import static com.dratenia.hljmerchanthomelibrary.MerchantStoryListsTest.requestTo;
import static com.dratenia.hljcardlibrary.CardTests.settle;
import static com.dratenia.hljcardlibrary.CardTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A merchant opened by id: its home page loads the merchant and shows it with its works; a
 * signed-in user follows it, chats with it and reserves from its bottom bar, or from the shop
 * gift's reservation form; the hotel home's bar reserves through the app's merchant-home service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class, qualifiers = "w360dp-h3000dp")
public class MerchantHomeTest {

    /**
     * Runs after every test, passing or failing: without clearing the session user, a test that
     * signs in would leave the next test starting signed in.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * The id goes in as a long extra, so openMerchant(42) puts 42L under "id"; setup() takes the
     * activity through create, start and resume, and settle() runs before the activity is
     * returned, since callers read views and requests straight after.
     */
    private static Activity openMerchant(long id) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                MerchantDetailActivity.class).putExtra("id", id);
        Activity activity = Robolectric.buildActivity(MerchantDetailActivity.class, intent)
                .setup()
                .get();
        settle();
        return activity;
    }

    @Test
    public void merchantOpenedByIdShowsItsHomeWithItsWorks() throws Exception {
        // The detail stub's merchant id 42 matches the id opened below; the work-list stub sits
        // under a path without index.php, and its single work's title is what the second text
        // check looks for.
        LocalServer.serve("p/wedding/index.php/Home/APIMerchant/merchant_detail",
                ok("{\"merchant\":{\"id\":42,\"name\":\"花间婚礼策划\",\"property_id\":2,"
                        + "\"comment_count\":0}}"));
        LocalServer.serve("p/wedding/Home/APISetMeal/index_work_list",
                ok("{\"list\":[{\"id\":7,\"title\":\"草坪婚礼全包套餐\",\"show_price\":8800}],"
                        + "\"page_count\":1,\"total_count\":1}"));
        Activity activity = openMerchant(42);

        // texts.toString() is used as the assertion message, so a failure prints the texts that
        // were collected.
        List<String> texts = texts(activity.getWindow()
                .getDecorView());
        assertTrue(texts.toString(), texts.contains("花间婚礼策划"));
        assertTrue(texts.toString(), texts.contains("草坪婚礼全包套餐"));
        // requestTo consumes recorded requests until a path contains the fragment, so the id check
        // below reads the detail request itself; the opened id must reach it as the query id=42.
        RecordedRequest detail = requestTo("merchant_detail");
        assertNotNull(detail);
        assertTrue(detail.getPath(), detail.getPath()
                .contains("id=42"));
    }

    /** A signed-in user on the themed home, whose bottom bar has follow, chat and reserve. */
    private static Activity openThemedHomeSignedIn() {
        // The user is set before openMerchant so it is already in the session when the activity is
        // created; it carries only id 25.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25}", CustomerUser.class));
        // user_id 420 is the id the chat test expects on the chat intent, distinct from merchant
        // id 42; the shop_gift string is the exact text the gift test searches the window for.
        LocalServer.serve("p/wedding/index.php/Home/APIMerchant/merchant_detail",
                ok("{\"merchant\":{\"id\":42,\"user_id\":420,\"name\":\"花间婚礼策划\","
                        + "\"property_id\":2,\"privilege\":{\"shop_gift\":\"到店送婚纱照\"}},"
                        + "\"decoration\":{\"theme\":1}}"));
        return openMerchant(42);
    }

    @Test
    public void followTapSendsTheFollowAndShowsFollowed() throws Exception {
        Activity activity = openThemedHomeSignedIn();
        // Served after the page has loaded, since only the tap needs it; the next requests()
        // result is dropped so the assertion reads the list obtained after the tap.
        LocalServer.serve("p/wedding/index.php/shop/APIProduct/focus_merchant", ok("{}"));
        requests();

        click(activity.findViewById(R.id.collect_item_layout));

        assertEquals("已关注", ((TextView) activity.findViewById(R.id.ctv_follow)).getText()
                .toString());
        List<String> requests = requests();
        // The follow is a POST whose recorded text must carry merchant_id 42 as a JSON field, so
        // the match tests the method-and-path prefix and the quoted key together.
        assertTrue(requests.toString(), requests.stream()
                .anyMatch(r -> r.startsWith("POST /p/wedding/index.php/shop/APIProduct/focus_merchant")
                        && r.contains("\"merchant_id\":42")));
    }

    @Test
    public void chatTapOpensTheChatWithTheMerchantsUser() throws Exception {
        Activity activity = openThemedHomeSignedIn();
        // The chat screen is the host app's, not in this tree: a stand-in target for its route.
        String path = "/app/ws_customer_chat_activity";
        // ARouter needs a route for this path before the tap can navigate; the group is added at
        // runtime with plain Activity as the target class, so Robolectric can record the launch.
        LogisticsCenter.addRouteGroupDynamic("app", atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, "app", null, -1,
                        Integer.MIN_VALUE)));
        // The route lives in ARouter's static registry, so it is removed in finally even when an
        // assertion fails, keeping it out of later tests.
        try {
            click(activity.findViewById(R.id.layout_chat));

            // getNextStartedActivity returns the intent the chat tap launched, or null if nothing
            // was started.
            Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(chat);
            // The chat is addressed to the merchant's user: 420 from user_id, not merchant id 42;
            // 0 is the default if the extra is absent.
            assertEquals(420L, chat.getLongExtra("id", 0));
        } finally {
            // Warehouse.routes is a static map, hence get(null) below; it is reached by reflection
            // and the path's entry is removed from it.
            Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse")
                    .getDeclaredField("routes");
            routes.setAccessible(true);
            ((Map<?, ?>) routes.get(null)).remove(path);
        }
    }

    @Test
    public void reserveTapSendsTheAppointmentForTheMerchant() throws Exception {
        Activity activity = openThemedHomeSignedIn();
        // The appointment path uses lowercase home, unlike the detail path, so it is stubbed as
        // its own endpoint.
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/MakeAppointment", ok("{}"));
        requests();

        click(activity.findViewById(R.id.btn_buy));

        List<String> requests = requests();
        // merchant_id 42 in the body ties the appointment to the opened merchant rather than to
        // its user 420.
        assertTrue(requests.toString(), requests.stream()
                .anyMatch(r -> r.startsWith("POST /p/wedding/index.php/home/APIMerchant/MakeAppointment")
                        && r.contains("\"merchant_id\":42")));
    }

    @Test
    public void hotelHomeReserveTapSendsTheAppointmentThroughTheAppsMerchantHomeService()
            throws Exception {
        // This test does not use openThemedHomeSignedIn: the detail carries a hotel object and
        // property_id 13 for merchant 43, and both stubs are in place before the activity opens.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25}", CustomerUser.class));
        LocalServer.serve("p/wedding/index.php/Home/APIMerchant/merchant_detail",
                ok("{\"merchant\":{\"id\":43,\"user_id\":430,\"name\":\"江景大酒店\","
                        + "\"property_id\":13},\"hotel\":{\"id\":43,\"property_id\":13}}"));
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/MakeAppointment", ok("{}"));
        Activity activity = openMerchant(43);
        // Result dropped; the list checked is the one returned after the reservation tap.
        requests();

        click(activity.findViewById(R.id.btn_reservation));

        List<String> requests = requests();
        // The expected merchant_id is 43, the hotel merchant opened here.
        assertTrue(requests.toString(), requests.stream()
                .anyMatch(r -> r.startsWith("POST /p/wedding/index.php/home/APIMerchant/MakeAppointment")
                        && r.contains("\"merchant_id\":43")));
    }

    @Test
    public void shopGiftOpensTheReservationFormWhoseSubmitSendsThePhone() throws Exception {
        Activity activity = openThemedHomeSignedIn();
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/MakeAppointment", ok("{}"));
        // viewWithText finds the view showing the shop_gift string from the detail stub.
        View gift = viewWithText(activity.getWindow()
                .getDecorView(), "到店送婚纱照");
        // The click listener may sit on an ancestor rather than on the text view, so the loop
        // climbs parents until a view has one and clicks that view.
        while (!gift.hasOnClickListeners()) {
            gift = (View) gift.getParent();
        }
        click(gift);

        // The form is a DialogFragment tagged ReservationFragment in the child fragment manager of
        // the fragment hosted at fragment_content, not in the activity's own manager; its views
        // are reached through getDialog().
        DialogFragment form = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_content)
                .getChildFragmentManager()
                .findFragmentByTag("ReservationFragment");
        ((EditText) form.getDialog()
                .findViewById(R.id.et_phone)).setText("13900000000");
        // The phone is typed first, then the earlier requests are read and dropped, so the checked
        // list is the one returned after submit.
        requests();
        click(form.getDialog()
                .findViewById(R.id.btn_submit));

        List<String> requests = requests();
        // The POST must carry both merchant_id 42 and the typed phone 13900000000 as a JSON
        // string.
        assertTrue(requests.toString(), requests.stream()
                .anyMatch(r -> r.startsWith("POST /p/wedding/index.php/home/APIMerchant/MakeAppointment")
                        && r.contains("\"merchant_id\":42") && r.contains("\"phone\":\"13900000000\"")));
    }
}
