package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.settle;
import static com.dratenia.hljmerchanthomelibrary.ServiceCommentDetailTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.appointment.AppointmentDataModel;
import com.dratenia.hljcommonlibrary.modules.services.CommonAppointmentService;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The merchant-home providers that other libraries look up through ARouter: the "write a comment"
 * button and the appointment request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MerchantServicesTest {

    @After
    public void tearDown() {
        LocalServer.reset();
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void commentButtonOnADeletedCommentSaysSo() throws Exception {
        LocalServer.serve("hps/home/comment/orderComment/buttonEvent", ok("{\"commentType\":3}"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class)
                .setup()
                .get();
        ARouter.getInstance()
                .navigation(MerchantCommentService.class)
                .commentButtonEvent(activity, 12, activity.getLifecycle());
        settle();
        assertTrue(next("GET /hps/home/comment/orderComment/buttonEvent").contains("merchantId=12"));
        assertEquals("您已删除对该商家的评价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appointmentIsPostedWithTheMerchantAndPhone() throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}", User.class));
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/MakeAppointment", ok("null"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class)
                .setup()
                .get();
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
}
