/*
 * Sets a logged-in user in shared preferences, serves the coupon list and member info from
 * LocalServer, and opens the coupon screen through its ARouter path. The first test checks the
 * rows and their layout, then taps buy and reads the intent the pay screen gets. The second test
 * leaves the list unserved and expects the empty view. bounds is shared with MvCouponOrderListTest
 * for the same window-position checks.
 */
package com.ixtefen.hljmvlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

    /**
     * Clears served responses so that the unserved list in the second test really fails.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void buyingACouponPackOpensItsPayment() throws Exception {
        // The user JSON under "hlj_user_session" makes the screen see a logged-in user; commit
        // writes it synchronously before the activity opens.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        // Two packs are listed, ids 5 and 6 at 19.9 and 49.9, with no orders.
        LocalServer.serve("mvfactory/appApi/coupon/list",
                ok("{\"teams\":[{\"id\":5,\"title\":\"三次导出券包\",\"price\":19.9},"
                        + "{\"id\":6,\"title\":\"十次导出券包\",\"price\":49.9}],\"orders\":[]}"));
        // The member info reports a non-member with a price and an offer text.
        LocalServer.serve("p/wedding/home/APIUserMember/memberInfo", ok("{\"isMember\":0,"
                + "\"price\":99,\"specialOffers\":\"导出券八折\"}"));
        Activity coupons = CardTests.open(ARouter.getInstance()
                .build("/mv_lib/mv_coupon_list_activity"));
        assertTrue(CardTests.texts(coupons.getWindow()
                        .getDecorView())
                .contains("三次导出券包"));
        // A row's price, name and button lie side by side, and the next row below them, though
        // the list pulls each row up 37dp.
        RecyclerView shop = coupons.findViewById(R.id.shop_rv);
        // Each rectangle is in window coordinates, so rows and views in different parents can be
        // compared directly.
        Rect price = bounds(shop.getChildAt(0).findViewById(R.id.price_tv));
        Rect name = bounds(shop.getChildAt(0).findViewById(R.id.desc_tv));
        Rect buy = bounds(shop.getChildAt(0).findViewById(R.id.tv_buy));
        // Side by side means the price's right edge is at or before the name's left edge, and the
        // name's right edge at or before the button's left edge.
        assertTrue(price.right <= name.left && name.right <= buy.left);
        assertTrue(buy.bottom <= bounds(shop.getChildAt(1).findViewById(R.id.price_tv)).top);
        // the membership offer under the packs spans the list's width
        assertEquals(shop.getWidth(), ((View) shop.findViewById(R.id.des_tv)
                .getParent()).getWidth());

        // The first tv_buy found in the hierarchy belongs to the first row, pack id 5 at 19.9,
        // which is why the params must be {"teamId":5} and the price 19.9 within 0.001.
        CardTests.click(coupons.findViewById(R.id.tv_buy));
        Intent pay = shadowOf(coupons).getNextStartedActivity();
        assertEquals(HljPaymentActivity.class.getName(), pay.getComponent()
                .getClassName());
        assertTrue(pay.getStringExtra(HljPaymentActivity.ARG_PATH)
                .endsWith("hms/couponCenter/appApi/coupon/pay/mv"));
        assertEquals("{\"teamId\":5}", pay.getStringExtra(HljPaymentActivity.ARG_PARAMS));
        assertEquals(19.9, pay.getDoubleExtra(HljPaymentActivity.ARG_PRICE, 0), 0.001);
    }

    @Test
    public void aFailedCouponListShowsTheEmptyView() throws Exception {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        // mvfactory/appApi/coupon/list is not served: the request fails.
        LocalServer.serve("p/wedding/home/APIUserMember/memberInfo", ok("{\"isMember\":0,"
                + "\"price\":99,\"specialOffers\":\"导出券八折\"}"));
        Activity coupons = CardTests.open(ARouter.getInstance()
                .build("/mv_lib/mv_coupon_list_activity"));
        // With the list request failing, the empty view must be on screen.
        assertTrue(coupons.findViewById(R.id.empty_view)
                .isShown());
    }

    /** Where the view lies in its window. */
    static Rect bounds(View view) {
        // getLocationInWindow fills [x, y]; for example, a view at (0, 120) sized 300×48 gives
        // Rect(0, 120, 300, 168).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
