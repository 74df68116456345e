/*
 * Robolectric tests that look each service up through ARouter.navigation(Class), call it from a
 * bare AppCompatActivity built for the test, and check the effect: a toast, a posted request,
 * remembered support state, or a bottom-sheet dialog. next, shared from ServiceCommentDetailTest,
 * is given the method and path, and its returned text is searched for the query or body fields
 * that should come from the arguments passed. settle() runs between each call and its checks so
 * the stubbed responses reach the service's callbacks.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.click;
import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.settle;
import static com.dratenia.hljcardlibrary.CardTests.viewWithText;
import static com.dratenia.hljmerchanthomelibrary.ServiceCommentDetailTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.appointment.AppointmentDataModel;
import com.dratenia.hljcommonlibrary.modules.services.CommonAppointmentService;
import com.dratenia.hljcommonlibrary.modules.services.HotelEMService;
import com.dratenia.hljcommonlibrary.modules.services.WorkCollectCouponsDilaogService;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.modules.services.MerchantCommentService;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The merchant-home providers that other libraries look up through ARouter: the "write a comment"
 * button, the appointment request, the hotel's customer-service support and a work's coupons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MerchantServicesTest {

    /**
     * The session user is cleared because the appointment test signs one in on the shared
     * UserSession instance.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * A buttonEvent response with commentType 3 must lead to the toast below; the merchant id 12
     * passed to the service must appear as merchantId=12 in the GET query.
     */
    @Test
    public void commentButtonOnADeletedCommentSaysSo() throws Exception {
        LocalServer.serve("hps/home/comment/orderComment/buttonEvent", ok("{\"commentType\":3}"));
        // A plain AppCompatActivity is enough as host: the services are given an activity and its
        // lifecycle, not a merchant screen.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class)
                .setup()
                .get();
        ARouter.getInstance()
                .navigation(MerchantCommentService.class)
                .commentButtonEvent(activity, 12, activity.getLifecycle());
        settle();
        assertTrue(next("GET /hps/home/comment/orderComment/buttonEvent").contains("merchantId=12"));
        // getTextOfLatestToast reads the last toast shown, the message expected for commentType 3.
        assertEquals("您已删除对该商家的评价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appointmentIsPostedWithTheMerchantAndPhone() throws Exception {
        // The session user's phone, 13800000000, differs from the one passed to makeAppointment,
        // 13900000000, so the assertion shows the argument, not the session phone, is what gets
        // posted.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}", User.class));
        // The appointment response body is the JSON literal null rather than an object.
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/MakeAppointment", ok("null"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class)
                .setup()
                .get();
        // From AppointmentDataModel(31, 131, 7, 32, ...), the first argument is expected as
        // merchant_id 31 and the fourth as from_type 32; the code 1234 is expected as sms_code.
        ARouter.getInstance()
                .navigation(CommonAppointmentService.class)
                .makeAppointment(activity, null,
                        new AppointmentDataModel(31, 131, 7, 32, 1, null, "预约", "确定", null),
                        "13900000000", "1234");
        settle();
        String request = next("POST /p/wedding/index.php/home/APIMerchant/MakeAppointment");
        assertTrue(request, request.contains("\"merchant_id\":31") && request.contains("\"from_type\":32")
                && request.contains("\"phone\":\"13900000000\"") && request.contains("\"sms_code\":\"1234\""));
    }

    @Test
    public void hotelSupportIsFetchedAndKept() throws Exception {
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/hotelMerchantInfo",
                ok("{\"hxAdminSupport\":{\"kind\":1,\"phone\":\"4000000000\"}}"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class)
                .setup()
                .get();
        HotelEMService service = ARouter.getInstance()
                .navigation(HotelEMService.class);
        // Before any request for merchant 33 the service reports no support.
        assertFalse(service.hasSupport(activity, 33));
        service.request(activity, 33, activity.getLifecycle());
        // the pending request must keep its callback through a collection
        System.gc();
        settle();
        // The support lookup is a GET with merchant_id=33 in its query.
        assertTrue(next("GET /p/wedding/index.php/home/APIMerchant/hotelMerchantInfo").contains("merchant_id=33"));
        // After the response settles, hasSupport(activity, 33) is true, so the service keeps what
        // it fetched under that merchant id.
        assertTrue(service.hasSupport(activity, 33));
    }

    @Test
    public void workCouponIsCollected() throws Exception {
        LocalServer.serve("p/wedding/index.php/home/APIUserCoupon/ReceiveCoupon", ok("{}"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class)
                .setup()
                .get();
        // A coupon worth 500 with a money_sill of 5000; the sheet's threshold label is expected to
        // show 5000.
        MerchantCoupon coupon = GsonUtil.getGsonInstance()
                .fromJson("{\"id\":4,\"value\":500,\"money_sill\":5000}", MerchantCoupon.class);
        ARouter.getInstance()
                .navigation(WorkCollectCouponsDilaogService.class)
                .show(activity, Collections.singletonList(coupon), 31);
        settle();
        android.view.View sheet = ShadowDialog.getLatestDialog()
                .getWindow()
                .getDecorView();
        assertTrue(viewWithText(sheet, "满5000可用") != null);
        // Tapping the first row of coupon_rv collects coupon 4, sent as coupon_id=4 in a GET.
        click(((RecyclerView) sheet.findViewById(R.id.coupon_rv)).getChildAt(0));
        assertTrue(next("GET /p/wedding/index.php/home/APIUserCoupon/ReceiveCoupon").contains("coupon_id=4"));
        // Settling lets the receive response arrive; the sheet then shows the two-line collected
        // text, line break included.
        settle();
        assertTrue(viewWithText(sheet, "已经\n领取") != null);
    }
}
