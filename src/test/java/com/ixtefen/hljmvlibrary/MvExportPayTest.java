/*
 * Serves an unpaid movie 41 whose meal has a coupon team and a usable order coupon, opens
 * MvVideoPreviewActivity, and taps pay to get the pay dialog through payDialog. One test confirms
 * straight away and reads the HljPaymentActivity intent. The other taps the coupon row, picks the
 * held coupon by posting ChooseOrderCouponEvent on RxBus, and checks the coupon/use request sent
 * on confirm.
 */
package com.ixtefen.hljmvlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljpaymentlibrary.views.activities.HljPaymentActivity;
import com.ixtefen.hljmvlibrary.activities.MvCouponOrderListActivity;
import com.ixtefen.hljmvlibrary.activities.MvVideoPreviewActivity;
import com.ixtefen.hljmvlibrary.event.ChooseOrderCouponEvent;
import com.ixtefen.hljmvlibrary.models.MvPreviewBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Exporting an unpaid MV: the preview offers the pay dialog, which pays the export through the pay
 * screen, or spends a coupon the user holds instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MvExportPayTest {

    /**
     * Clears served responses after each test, since payDialog serves them again for every test.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /**
     * Serves the movie and coupon/use endpoints before opening the preview, so the screen loads
     * movie 41 with payStatus 0, one meal at 29.9 and order coupon 8; returns the dialog's view,
     * found by its fragment tag.
     */
    private View payDialog() {
        LocalServer.serve("mvfactory/appApi/movie/low/getById", ok("{\"movieId\":41,\"payStatus\":0,"
                + "\"residualCount\":0,\"url\":\"http://127.0.0.1/v.mp4\",\"meals\":[{\"price\":29.9,"
                + "\"reductionPrice\":10,\"title\":\"高清版\",\"payMode\":2,\"coupon\":{\"teams\":[{\"id\":0,"
                + "\"title\":\"制作券\",\"orderString\":\"1张可用\"}],\"orders\":[{\"id\":8,\"title\":\"会员券\","
                + "\"canUse\":true}]}}]}"));
        LocalServer.serve("mvfactory/appApi/coupon/use", ok("{}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MvVideoPreviewActivity.class);
        // The movie id is passed as a long extra, 41L, matching the served movieId.
        intent.putExtra("arg_movie_id", 41L);
        FragmentActivity preview = (FragmentActivity) CardTests.show(intent);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.price_layout)
                .getVisibility());
        CardTests.click(preview.findViewById(R.id.bottom_pay_tv));
        DialogFragment dialog = (DialogFragment) preview.getSupportFragmentManager()
                .findFragmentByTag("PayCouponDialogFragment");
        return dialog.getView();
    }

    @Test
    public void anUnpaidExportIsPaidThroughThePayScreen() throws Exception {
        View dialog = payDialog();
        // The dialog must show the meal price, 29.9, as "¥29.9".
        assertTrue(CardTests.texts(dialog)
                .contains("¥29.9"));
        // Confirming with no coupon chosen goes to the pay screen with path movie/pay, params
        // holding movieId 41 and price 29.9.
        CardTests.click(dialog.findViewById(R.id.btn_confirm));
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HljPaymentActivity.class.getName(), pay.getComponent()
                .getClassName());
        assertTrue(pay.getStringExtra(HljPaymentActivity.ARG_PATH)
                .endsWith("mvfactory/appApi/movie/pay"));
        assertTrue(pay.getStringExtra(HljPaymentActivity.ARG_PARAMS)
                .contains("\"movieId\":41"));
        assertEquals(29.9, pay.getDoubleExtra(HljPaymentActivity.ARG_PRICE, 0), 0.001);
    }

    @Test
    public void aHeldCouponIsSpentInsteadOfPaying() throws Exception {
        View dialog = payDialog();
        // The row takes the tap, its text views don't.
        CardTests.click((View) CardTests.viewWithText(dialog, "1张可用")
                .getParent());
        // Tapping the row opens the order list with the meal's orders under "arg_order_list".
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MvCouponOrderListActivity.class.getName(), orders.getComponent()
                .getClassName());
        // The first order is coupon id 8, the only one served.
        MvPreviewBean.PreviewCouponBean.OrdersBean held = orders.<MvPreviewBean.PreviewCouponBean.OrdersBean>getParcelableArrayListExtra(
                "arg_order_list")
                .get(0);
        // a coupon that is not a member's comes back without a title
        RxBus.getDefault()
                .post(new ChooseOrderCouponEvent(held, ""));
        // Lets the dialog handle the posted event before the next tap.
        CardTests.settle();
        CardTests.requests();
        CardTests.click(dialog.findViewById(R.id.btn_confirm));
        String requests = CardTests.requests()
                .toString();
        // Both key orders are accepted, so the check depends only on the body holding movieId 41
        // and couponId 8.
        assertTrue(requests, requests.contains("POST /mvfactory/appApi/coupon/use {\"movieId\":41,\"couponId\":8}")
                || requests.contains("POST /mvfactory/appApi/coupon/use {\"couponId\":8,\"movieId\":41}"));
    }
}
