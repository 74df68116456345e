/*
 * A centered dialog that collects a phone number and books an appointment with a merchant.
 * onCreate reads the merchant id, source id, type and an optional gift message from the arguments.
 * initViews sizes the window, prefills the phone number saved for the current user, and shows the
 * gift message only when there is one. On submit the number is checked, saved for next time and
 * sent through AppointmentUtil; on success the caller's callback runs, the reservation detail page
 * opens and the dialog closes. onResume and onPause add and remove this dialog's entry in the view
 * tracker's click sources.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.modules.services.AppointmentService;
import com.dratenia.hljcommonlibrary.modules.services.ReservationService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.util.AppointmentUtil;

import rx.Subscription;

public class CommonReservationFragment extends DialogFragment {
    @BindView(R2.id.et_phone)
    ClearableEditText etPhone;
    @BindView(R2.id.tv_msg)
    TextView tvMsg;
    @BindView(R2.id.shop_gift_layout)
    LinearLayout shopGiftLayout;

    private Unbinder unbinder;
    private Subscription postSub;

    private long merchantId;
    private long merchantUserId;
    /**
     * -1 means no click source has been registered yet; otherwise it is the slot returned by
     * HljViewTracker.addClickSource.
     */
    private int lastTrackerIndex = -1;
    private String lastTracker;
    private long fromId;
    private String msg;
    /**
     * Forwarded unchanged to makeAppointment, with 0 when the argument is missing.
     */
    private int type;

    /**
     * Optional and set from outside; it runs before navigation when an appointment succeeds.
     */
    private ReservationService.ReservationCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BubbleDialogFragment);
        if (getArguments() != null) {
            merchantId = getArguments().getLong("merchant_id", 0);
            merchantUserId = getArguments().getLong("merchant_user_id", 0);
            fromId = getArguments().getLong("from_id");
            msg = getArguments().getString("msg");
            type = getArguments().getInt("type",0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_reservation___mh, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // getDialog is called here, after the dialog exists; a null window skips only the window
        // setup.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialog_anim_rise_style);
            getDialog().setCanceledOnTouchOutside(true);
            // Keeps the keyboard hidden when the dialog opens and resizes the window once the
            // keyboard shows.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The dialog is 300dp wide and as tall as its content needs.
            window.setLayout(CommonUtil.dp2px(getContext(),300), ViewGroup.LayoutParams
                    .WRAP_CONTENT);
        }

        User user = UserSession.getInstance()
                .getUser(getContext());
        if (user != null && user.getId() > 0) {
            // The key is per user, for example "last_serve_phone_42" for user id 42. When nothing
            // has been saved yet, the account's own phone number is shown.
            etPhone.setText(SPUtils.getString(getContext(), "last_serve_phone_" + user.getId(),
                    user.getPhone()));//从sp中获取手机号码
            // Places the cursor after the prefilled number.
            etPhone.setSelection(etPhone.length());
        }

        // With no gift message the whole gift row is hidden, not just left blank.
        if(TextUtils.isEmpty(msg)){
            shopGiftLayout.setVisibility(View.GONE);
        }else{
            shopGiftLayout.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }
    }


    @OnClick(R2.id.btn_submit)
    public void onSubmit() {
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }

        // Only emptiness is checked, and any non-empty text is submitted as the phone number.
        if (etPhone.length() == 0) {
            ToastUtil.showToast(getContext(), null, R.string.msg_phone_empty2);
            return;
        }
        String phone = etPhone.getText()
                .toString();

        User user = UserSession.getInstance()
                .getUser(getContext());
        if (user != null && user.getId() > 0) {
            // Saving the number lets initViews prefill it the next time this user opens the
            // dialog.
            SPUtils.put(getContext(), "last_serve_phone_" + user.getId(), phone);
        }

        // Drops any earlier pending submission first, so only the latest request's result reaches
        // the callback below.
        CommonUtil.unSubscribeSubs(postSub);
        postSub = AppointmentUtil.makeAppointment(getContext(),
                merchantId,
                type,
                fromId,
                phone,
                new AppointmentService.AppointmentCallback() {
                    @Override
                    public void onCallback() {
                        if (CommonReservationFragment.this.callback != null) {
                            CommonReservationFragment.this.callback.onCallback();
                        }
                        // Opens the detail route with the merchant id as "id", then closes the
                        // dialog.
                        ARouter.getInstance()
                                .build("/app/reservation_detail_activity")
                                .withLong("id", merchantId)
                                .navigation(getContext());
                        CommonReservationFragment.this.dismiss();
                    }
                });


    }


    public void setCallback(ReservationService.ReservationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unsubscribing here keeps a late success from touching the dialog after its views are
        // released.
        CommonUtil.unSubscribeSubs(postSub);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tracker entry lives only while the dialog is in the foreground.
        if (lastTrackerIndex >= 0) {
            HljViewTracker.removeClickSource(lastTrackerIndex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a saved source the same slot is reused, or a new one is made if none was assigned
        // yet. Otherwise the tracker's last click source is captured once and registered.
        if (!TextUtils.isEmpty(lastTracker)) {
            if (lastTrackerIndex >= 0) {
                HljViewTracker.addClickSource(lastTrackerIndex, lastTracker);
            } else {
                lastTrackerIndex = HljViewTracker.addClickSource(lastTracker);
            }
        } else {
            if (HljViewTracker.lastClickSourceTrack != null) {
                lastTracker = HljViewTracker.lastClickSourceTrack;
                lastTrackerIndex = HljViewTracker.addClickSource(lastTracker);
            }
        }
    }
}
