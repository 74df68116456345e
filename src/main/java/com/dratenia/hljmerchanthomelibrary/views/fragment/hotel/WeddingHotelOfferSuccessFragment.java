/*
 * Bottom-anchored dialog in which the user confirms or edits a contact phone number, optionally
 * adds an SMS verification code, and hands both to an OnSubmitListener. The phone is prefilled
 * from the logged-in user. Tapping change swaps the read-only layout for the editable one, and any
 * later edit to the phone reveals the code row, which then makes a code required on submit.
 * Requesting a code calls CommonApi.getPostCertifyCode and, on success, starts a TimeDown that
 * locks the resend button for 30 seconds. The timer and the request are cancelled in onDestroy.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratenia.hljcommonlibrary.interfaces.SimpleOnTextChangedListener;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.entities.HljHttpStatus;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

/**
 * 信息填写完善中间页
 */
public class WeddingHotelOfferSuccessFragment extends DialogFragment {
    @BindView(R2.id.et_phone)
    ClearableEditText etPhone;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.default_layout)
    LinearLayout defaultLayout;
    @BindView(R2.id.tv_resend_valid_code)
    TextView tvResendValidCode;
    @BindView(R2.id.et_valid_code)
    ClearableEditText etValidCode;
    @BindView(R2.id.update_layout)
    LinearLayout updateLayout;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.code_layout)
    View codeLayout;
    Unbinder unbinder;

    private TimeDown timeDown;
    private HljHttpSubscriber codeSubscriber;
    private OnSubmitListener onSubmitListener;
    /**
     * Read from the "count" argument, so it is 0 when that argument is absent; it is shown in the
     * highlighted count line.
     */
    private int merchantCount;
    /**
     * Public hook, called from onDismiss after the dialog's own dismiss handling.
     */
    public DialogInterface.OnDismissListener onDismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            merchantCount = getArguments().getInt("count");
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BubbleDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wedding_hotel_success_offer, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // Added after initViews so the prefilled number does not fire it; any later edit shows the
        // code row, and the row stays visible even if the original number is typed back.
        etPhone.addTextChangedListener(new SimpleOnTextChangedListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                codeLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initViews() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_anim_rise_style);
            getDialog().setCanceledOnTouchOutside(true);
            // The keyboard starts hidden, and the window resizes when it appears so the bottom
            // sheet stays above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        User user = UserSession.getInstance().getUser(getContext());
        if (user != null) {
            String phone = user.getPhone();
            etPhone.setText(phone);
            // Puts the cursor after the prefilled number, or at 0 when the user has no phone.
            etPhone.setSelection(CommonUtil.isEmpty(user.getPhone()) ? 0 : phone.length());
            tvPhone.setText(phone);
        }

        // The count is wrapped in em markers and passed with a fixed highlight color to
        // SpanUtil.replaceSearchRegex to build the styled text.
        String merchantCountStr = "今日已有<em>" + merchantCount + "</em>人找到心仪酒店";
        SpannableStringBuilder spanMerchantCountStr = SpanUtil.replaceSearchRegex(merchantCountStr, Color.parseColor("#FE7E33"));
        tvCount.setText(spanMerchantCountStr);
    }

    @OnClick(R2.id.tv_change)
    public void onChangeClick() {
        defaultLayout.setVisibility(View.GONE);
        updateLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.btn_submit)
    public void onSubmit() {
        // The login and bind check runs first; when it fails, nothing is validated or submitted.
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        Editable editable = etPhone.getText();
        if (etPhone.length() == 0 || editable == null) {
            ToastUtil.showToast(getContext(), "请填写联系电话", 0);
            return;
        }
        String phone = editable.toString();
        Editable editableCode = etValidCode.getText();
        String validCode = null;
        if (editableCode != null) {
            validCode = editableCode.toString();
        }
        // A code is required only while the code row is visible; otherwise the listener may
        // receive a null or empty code.
        if (codeLayout.getVisibility() == View.VISIBLE && CommonUtil.isEmpty(validCode)) {
            ToastUtil.showToast(getContext(), "请输入验证码", 0);
            return;
        }
        if (null != onSubmitListener) {
            onSubmitListener.onSubmitInfo(phone, validCode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R2.id.tv_resend_valid_code)
    void onGetValidCode() {
        etValidCode.requestFocus();
        Editable editable = etPhone.getText();
        // The number must pass CommonUtil.isMobileNO and is trimmed before sending; a failing
        // number only shows a toast.
        if (editable != null && CommonUtil.isMobileNO(editable.toString())) {
            getValid(editable.toString().trim());
        } else {
            Toast.makeText(getContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    private void getValid(String phone) {
        // A new request starts only when no subscriber exists or the previous one reports
        // unsubscribed, so taps while a request is pending send nothing; the error listener
        // unsubscribes so that a later tap can retry.
        if (codeSubscriber == null || codeSubscriber.isUnsubscribed()) {
            codeSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener((SubscriberOnNextListener<HljHttpResult>) result -> {
                        HljHttpStatus status = result.getStatus();
                        // A non-zero retCode shows the server message, or a fallback text when it
                        // is empty; a null status falls through to the success branch.
                        if (status != null && status.getRetCode() != 0) {
                            String msg = status.getMsg();
                            ToastUtil.showToast(getContext(), CommonUtil.isEmpty(msg) ? "验证码发送失败，请稍后重试" : msg, 0);
                        } else {
                            tvResendValidCode.setEnabled(false);
                            // 30000 ms in 1000 ms steps gives about 30 one-second ticks before
                            // onFinish enables the button again.
                            timeDown = new TimeDown(30000, 1000);
                            timeDown.start();
                            Toast.makeText(getContext(), "验证码发送成功", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    })
                    .setOnErrorListener(e -> CommonUtil.unSubscribeSubs(codeSubscriber))
                    .build();
            CommonApi.getPostCertifyCode(phone, "SMS_MSG", "NORMAL")
                    .subscribe(codeSubscriber);
        }
    }

    public class TimeDown extends CountDownTimer {

        public TimeDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvResendValidCode.setEnabled(true);
            tvResendValidCode.setText("重发验证码");
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            tvResendValidCode.setEnabled(false);
            int timeSecond = (int) (millisUntilFinished / 1000);
            tvResendValidCode.setText((timeSecond > 9 ? timeSecond : "0" + timeSecond) + "秒");
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from touching the resend button; the code request is
        // unsubscribed after super.onDestroy.
        if (timeDown != null) {
            timeDown.cancel();
        }
        super.onDestroy();
        CommonUtil.unSubscribeSubs(codeSubscriber);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != onDismissListener) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {
        void onSubmitInfo(String phone, String code);
    }


}
