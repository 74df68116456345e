/*
 * Shows a centred dialog that collects a contact phone number, prefilled from the logged-in user's
 * session. When the typed number differs from that stored phone, a verification-code row appears,
 * and the user can request an SMS code. A successful send disables the send button and counts it
 * down for 30 seconds. Confirm hands the phone, plus either the typed code or null, to a listener
 * the host sets. Views are bound in onCreateView and configured in onActivityCreated, and the
 * binding, countdown and SMS subscription are released in onDestroyView and onDestroy.
 */
package com.dratenia.hljcommonviewlibrary.views.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;

public class WeddingOfferMsgDialogFragment extends DialogFragment {

    private Unbinder unbinder;
    @BindView(R2.id.et_phone)
    ClearableEditText etPhone;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.et_valid_code)
    ClearableEditText etValidCode;
    @BindView(R2.id.btn_send_valid_code)
    TextView btnSendValidCode;
    @BindView(R2.id.line_layout)
    View lineLayout;
    @BindView(R2.id.btn_cancel)
    Button btnCancel;
    @BindView(R2.id.divider)
    View divider;
    @BindView(R2.id.btn_confirm)
    Button btnConfirm;
    @BindView(R2.id.rl_code)
    RelativeLayout rlCode;

    /**
     * Holds the current SMS request so that a new send can cancel the previous one and onDestroy
     * can release it.
     */
    private HljHttpSubscriber smsSubscriber;
    /**
     * Phone from the session when the views were set up, or null if there was no user. It decides
     * both whether the code row is shown and whether confirm needs a code.
     */
    private String userPhone;
    /**
     * A new timer is created for each successful send. It is cancelled in onDestroyView so that it
     * stops writing to the button once the views are unbound.
     */
    private TimeDown timeDown;
    private OnSubmitListener onSubmitListener;

    public static WeddingOfferMsgDialogFragment newInstance() {
        Bundle args = new Bundle();
        WeddingOfferMsgDialogFragment fragment = new WeddingOfferMsgDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BubbleDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wedding_dress_success_offer, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because initViews uses getDialog() and the bound fields, which exist once
        // onCreateView and the dialog setup have finished.
        initViews();
        initChildViewTracker();
    }

    private void initChildViewTracker() {
        // Tags the confirm button for view tracking under the name "confirm_contact_btn".
        HljVTTagger.buildTagger(btnConfirm)
                .tagName("confirm_contact_btn")
                .hitTag();
    }

    private void initViews() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);//可设置dialog的位置
            window.setWindowAnimations(R.style.dialog_anim_rise_style); //添加动画
            getDialog().setCanceledOnTouchOutside(true); // 外部点击取消
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//显示跟随输入法
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is a fixed 300dp converted to pixels, and a height of -2 is WRAP_CONTENT.
            lp.width = CommonUtil.dp2px(getContext(), 300);
            lp.height = -2;
            window.setLayout(lp.width, lp.height);
        }
        User user = UserSession.getInstance()
                .getUser(getContext());
        // With no session user, userPhone stays null and the field starts empty.
        if (user != null) {
            userPhone = user.getPhone();
            etPhone.setText(user.getPhone());
            // Puts the cursor after the prefilled number, or at 0 when the phone is empty.
            etPhone.setSelection(CommonUtil.isEmpty(user.getPhone()) ? 0 : user.getPhone()
                    .length());
        }
        // The watcher is attached after setText, so the prefill itself does not toggle the code
        // row; its first visibility comes from the layout.
        setTextWatcher();
    }

    private void setTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, with a stored phone of 13800000000, typing one more digit shows the
                // code row, and deleting that digit hides it again. When userPhone is null, any
                // text that is typed shows the row.
                if (!TextUtils.equals(s.toString(), userPhone)) {
                    rlCode.setVisibility(View.VISIBLE);
                } else {
                    rlCode.setVisibility(View.GONE);
                }
            }
        };
        etPhone.addTextChangedListener(textWatcher);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops onTick and onFinish from touching btnSendValidCode, which unbind has just set to
        // null.
        if (timeDown != null) {
            timeDown.cancel();
        }
    }

    @OnClick(R2.id.btn_send_valid_code)
    void onSendValidCode() {
        final String sPhone = etPhone.getText()
                .toString();
        // Only emptiness is checked here; the number's format is left to the server.
        if (etPhone.length() == 0) {
            Toast.makeText(getContext(), "手机号码格式不正确", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // Drops any earlier request so that only the latest response starts a countdown.
        CommonUtil.unSubscribeSubs(smsSubscriber);
        smsSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressDialog(DialogUtil.createProgressDialog(getContext()))
                .setOnNextListener(result -> {
                    Toast.makeText(getContext(), "成功发送验证码,请在手机上查收", Toast.LENGTH_SHORT)
                            .show();
                    // The button stays disabled until TimeDown.onFinish, which comes 30000 ms
                    // later with ticks every 1000 ms.
                    btnSendValidCode.setEnabled(false);
                    timeDown = new TimeDown(30000, 1000);
                    timeDown.start();
                })
                .build();
        // Sends the typed phone with the fixed type arguments "SMS_MSG" and "NORMAL".
        CommonApi.getPostCertifyCode(sPhone, "SMS_MSG", "NORMAL")
                .subscribe(smsSubscriber);
    }


    @OnClick(R2.id.btn_cancel)
    public void onBtnCancelClicked() {
        dismiss();
    }

    @OnClick(R2.id.btn_confirm)
    public void onBtnConfirmClicked() {
        // Returns early if the login-bind check fails.
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (etPhone.length() == 0) {
            Toast.makeText(getContext(), "手机号格式不正确", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // A code is required only when the text passes isMobileNO and differs from userPhone. An
        // unchanged number, or one that isMobileNO rejects, takes the else branch and is submitted
        // with a null code.
        if (CommonUtil.isMobileNO(etPhone.getText()
                .toString()) && !TextUtils.equals(userPhone, etPhone.getText()
                .toString())) {
            if (etValidCode.length() == 0) {
                Toast.makeText(getContext(), "请填写验证码", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            if (onSubmitListener != null) {
                onSubmitListener.onSubmitInfo(etPhone.getText()
                        .toString(), etValidCode.getText()
                        .toString());
            }
        } else {
            if (onSubmitListener != null) {
                onSubmitListener.onSubmitInfo(etPhone.getText()
                        .toString(), null);
            }
        }
    }


    /**
     * Inner, non-static class, so each tick writes straight to the fragment's bound send button.
     */
    public class TimeDown extends CountDownTimer {

        public TimeDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables sending and switches the label to a resend prompt.
            btnSendValidCode.setEnabled(true);
            btnSendValidCode.setText("重发验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds are divided as integers, so 29400 gives 29, and 8700 gives 8,
            // which is passed as the string "08" to keep two digits.
            int count = (int) (millisUntilFinished / 1000);
            btnSendValidCode.setText(getString(R.string.Weddong_offer_label_resend_valid_code3, count > 9 ? count : "0" + count));
        }
    }


    /**
     * Without a listener, a confirm that passes validation has no effect.
     */
    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {
        /**
         * certifyCode is null when the number needs no verification.
         */
        void onSubmitInfo(String userPhone, String certifyCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SMS subscription when the fragment itself is destroyed.
        CommonUtil.unSubscribeSubs(smsSubscriber);
    }
}
