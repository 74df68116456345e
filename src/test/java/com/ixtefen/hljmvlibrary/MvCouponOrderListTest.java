/*
 * Builds two coupon orders from JSON, passes them to MvCouponOrderListActivity as a parcelable
 * list, and listens on RxBus for ChooseOrderCouponEvent. Layout is checked against the container
 * with MvCouponListTest.bounds. Each row is then tapped: only the usable one posts an event and
 * closes the screen. The subscription is made before the screen opens and dropped at the end.
 */
package com.ixtefen.hljmvlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixtefen.hljmvlibrary.activities.MvCouponOrderListActivity;
import com.ixtefen.hljmvlibrary.event.ChooseOrderCouponEvent;
import com.ixtefen.hljmvlibrary.models.MvPreviewBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Choosing a coupon for an MV order: an unusable coupon can't be chosen; a usable member coupon
 * is handed back with its title and the list closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MvCouponOrderListTest {

    @Test
    public void onlyAUsableCouponIsChosen() {
        // The first order has canUse false and the second has canUse true and isMember true, so
        // row 0 must refuse the tap and row 1 accept it.
        ArrayList<MvPreviewBean.PreviewCouponBean.OrdersBean> orders = GsonUtil.getGsonInstance()
                .fromJson("[{\"id\":1,\"title\":\"过期券\",\"canUse\":false},"
                                + "{\"id\":2,\"title\":\"会员券\",\"canUse\":true,\"isMember\":true}]",
                        new TypeToken<ArrayList<MvPreviewBean.PreviewCouponBean.OrdersBean>>() {}.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                MvCouponOrderListActivity.class);
        intent.putParcelableArrayListExtra("arg_order_list", orders);
        final List<ChooseOrderCouponEvent> chosen = new ArrayList<>();
        // Subscribing before the screen opens ensures no event is missed; each event is collected
        // into chosen.
        Subscription sub = RxBus.getDefault()
                .toObservable(ChooseOrderCouponEvent.class)
                .subscribe(chosen::add);
        Activity activity = CardTests.show(intent);
        RecyclerView list = findList(activity.getWindow()
                .getDecorView());
        // no blank empty view stands between the bar and the list
        assertEquals(MvCouponListTest.bounds(activity.findViewById(R.id.container)).top,
                MvCouponListTest.bounds(list).top);
        // Each row lies below the one before, though the list pulls it up 37dp, and its select
        // mark is drawn at its 24dp.
        assertTrue(MvCouponListTest.bounds(list.getChildAt(0)
                .findViewById(R.id.desc_tv)).bottom <= MvCouponListTest.bounds(list.getChildAt(1)
                .findViewById(R.id.title_tv)).top);
        // 24dp in pixels is 24 × density, for example 48 px at density 2.0.
        assertTrue(list.getChildAt(1)
                .findViewById(R.id.select_iv)
                .getWidth() >= 24 * activity.getResources()
                .getDisplayMetrics().density);

        // The unusable row posts nothing and leaves the screen open.
        CardTests.click(list.getChildAt(0));
        assertTrue(chosen.isEmpty());
        assertFalse(activity.isFinishing());

        // The usable member row posts exactly one event, carrying its title, and finishes the
        // activity.
        CardTests.click(list.getChildAt(1));
        assertEquals(1, chosen.size());
        assertEquals("会员券", chosen.get(0)
                .getTitle());
        assertTrue(activity.isFinishing());
        // Unsubscribing stops later posts from reaching this test's list.
        sub.unsubscribe();
    }

    /**
     * Returns the first RecyclerView found depth-first, a view before its children, or null if
     * there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
