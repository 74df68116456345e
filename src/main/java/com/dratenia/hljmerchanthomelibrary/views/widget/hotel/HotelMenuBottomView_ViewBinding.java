/*
 * Binds HotelMenuBottomView's call and reservation fields and wires four clicks (call,
 * reservation, merchant and chat) to the view's handler methods. Each listener is a
 * DebouncingOnClickListener, which drops rapid repeat clicks. The clicked views are kept in fields
 * so that unbind can detach their listeners, and unbind may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMenuBottomView_ViewBinding implements Unbinder {
    private HotelMenuBottomView target;
    /**
     * Kept only to remove click listeners in unbind; merchant and chat have no field on the
     * target, so these references are the only handle to them.
     */
    private View llCallView;
    private View tvReservationView;
    private View llMerchantView;
    private View llChatView;
    @UiThread
    public HotelMenuBottomView_ViewBinding(HotelMenuBottomView target, View source) {
        this.target = target;
        View callView;
        callView = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onCall'");
        // castView checks that the found view is a LinearLayout before storing it, while
        // tvReservation takes the plain View.
        target.llCall = Utils.castView(callView, R.id.ll_call, "field 'llCall'", LinearLayout.class);
        llCallView = callView;
        callView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is captured from the constructor parameter, so the listener keeps calling
                // it until unbind removes the listener.
                target.onCall(v);
            }
        });
        View reservationView;
        reservationView = Utils.findRequiredView(source, R.id.tv_reservation, "field 'tvReservation' and method 'onReservation'");
        target.tvReservation = reservationView;
        tvReservationView = reservationView;
        reservationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReservation(v);
            }
        });
        View merchantView;
        merchantView = Utils.findRequiredView(source, R.id.ll_merchant, "method 'onMerchant'");
        llMerchantView = merchantView;
        merchantView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMerchant(v);
            }
        });
        View chatView;
        chatView = Utils.findRequiredView(source, R.id.ll_chat, "method 'onChat'");
        llChatView = chatView;
        chatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChat(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelMenuBottomView target = this.target;
        // Throws on a second call because this.target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llCall = null;
        target.tvReservation = null;
        // Listeners are detached so the views stop calling back into the target once it is
        // unbound.
        llCallView.setOnClickListener(null);
        llCallView = null;
        tvReservationView.setOnClickListener(null);
        tvReservationView = null;
        llMerchantView.setOnClickListener(null);
        llMerchantView = null;
        llChatView.setOnClickListener(null);
        llChatView = null;
    }
}
