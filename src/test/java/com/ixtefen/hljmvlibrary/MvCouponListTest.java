package com.ixtefen.hljmvlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljpaymentlibrary.views.activities.HljPaymentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The MV coupons: the packs on sale are listed and buying one goes to the pay screen with its order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MvCouponListTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void buyingACouponPackOpensItsPayment() throws Exception {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        LocalServer.serve("mvfactory/appApi/coupon/list",
                ok("{\"teams\":[{\"id\":5,\"title\":\"三次导出券包\",\"price\":19.9}],\"orders\":[]}"));
        LocalServer.serve("p/wedding/home/APIUserMember/memberInfo", ok("{\"isMember\":1}"));
        Activity coupons = CardTests.open(ARouter.getInstance()
                .build("/mv_lib/mv_coupon_list_activity"));
        assertTrue(CardTests.texts(coupons.getWindow()
                        .getDecorView())
                .contains("三次导出券包"));

        CardTests.click(coupons.findViewById(R.id.tv_buy));
        Intent pay = shadowOf(coupons).getNextStartedActivity();
        assertEquals(HljPaymentActivity.class.getName(), pay.getComponent()
                .getClassName());
        assertTrue(pay.getStringExtra(HljPaymentActivity.ARG_PATH)
                .endsWith("hms/couponCenter/appApi/coupon/pay/mv"));
        assertEquals("{\"teamId\":5}", pay.getStringExtra(HljPaymentActivity.ARG_PARAMS));
        assertEquals(19.9, pay.getDoubleExtra(HljPaymentActivity.ARG_PRICE, 0), 0.001);
    }
}
