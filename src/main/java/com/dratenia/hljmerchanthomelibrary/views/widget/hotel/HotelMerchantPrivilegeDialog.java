/*
 * A dialog that takes a phone number and books an appointment for the held merchant, then
 * dismisses itself at once without waiting for the result. It also observes a lifecycle, so the
 * pending booking subscription is dropped when the observed owner is destroyed.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;
import com.dratenia.hljmerchanthomelibrary.util.AppointmentUtil;

import rx.Subscription;

public class HotelMerchantPrivilegeDialog extends Dialog implements LifecycleObserver {

    @BindView(R2.id.et_phone)
    ClearableEditText etPhone;
    @BindView(R2.id.rv_marks)
    RecyclerView rvMarks;

    /**
     * The pending booking request; it is replaced on each confirm and released on destroy.
     */
    private Subscription appointmentSub;
    /**
     * onConfirm does nothing while this is null.
     */
    private HotelMerchant merchant;
    private OnReceiveListener onReceiveListener;

    protected HotelMerchantPrivilegeDialog(Context context) {
        super(context);
    }

    @OnClick(R2.id.tv_confirm)
    void onConfirm(View view) {
        if (merchant == null) {
            return;
        }
        // Only emptiness is checked; the number's format is left to the booking call.
        String phone = etPhone.getText()
                .toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(view.getContext(), "请输入手机号", 0);
            return;
        }

        // Any earlier request is cancelled first, so a repeated confirm keeps just one booking in
        // flight.
        CommonUtil.unSubscribeSubs(appointmentSub);
        // The merchant id fills two argument slots, with 33 between them. The callback notifies
        // the listener, then either jumps through HotelEM when it supports this merchant or shows
        // the appointment dialog.
        appointmentSub = AppointmentUtil.makeAppointment(view.getContext(),
                merchant.getId(),
                33,
                merchant.getId(),
                phone,
                () -> {
                    if (onReceiveListener != null) {
                        onReceiveListener.onReceive();
                    }
                    if (HotelEM.hasSupport(getContext(), merchant.getId())) {
                        HotelEM.jump(getContext(), merchant.getId());
                    } else {
                        DialogUtil.createAppointmentDlg(view.getContext())
                                .show();
                    }
                });
        // Dismissed right away; the callback still uses getContext() and view.getContext() when it
        // runs later.
        dismiss();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Unsubscribing keeps the callback from firing after the owner is gone.
        CommonUtil.unSubscribeSubs(appointmentSub);
    }

    public interface OnReceiveListener {
        void onReceive();
    }
}
