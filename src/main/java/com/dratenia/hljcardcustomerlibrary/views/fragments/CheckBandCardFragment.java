/*
 * A dialog that asks for the SMS code sent to a card's reserved phone number and checks that code
 * against the bank card. newInstance packs the card number, phone and bind parameters into the
 * arguments, and onCreate reads them back. initView restyles the inherited title and message views
 * and starts the inherited countdown timer. Requesting a new code restarts the timer and hands
 * control to OnBindBankListener.onBindBankClick. Confirming posts the card number with the typed
 * code; on a zero return code the dialog dismisses itself and calls onSmsCodeSuccess.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.api.CustomerCardApi;
import com.dratenia.hljcardcustomerlibrary.models.BindCardParams;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonviewlibrary.views.fragments.BaseGetSmsCodeFragment;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

// 验证银行卡手机验证码
public class CheckBandCardFragment extends BaseGetSmsCodeFragment {
    /**
     * Countdown length in milliseconds: 120 * 1000 = 120000, that is 120 seconds, handed to
     * changeMillisInFuture in initView.
     */
    private long MILLIS_IN_FUTURE = 120 * 1000;
    private String bankCardNumber;
    private String mPhoneNum;

    private BindCardParams bankInfoFrom;
    private HljHttpSubscriber certifySubscriber;
    private HljHttpSubscriber checkSubscriber;
    private OnBindBankListener onBindBankListener;

    /**
     * Callbacks to the host. onBindBankClick fires when a fresh code is requested, and
     * onSmsCodeSuccess fires after the server accepts the code.
     */
    public interface OnBindBankListener {
        public void onSmsCodeSuccess();

        public void onBindBankClick();
    }

    public void setOnBindBankListener(OnBindBankListener onBindBankListener) {
        this.onBindBankListener = onBindBankListener;
    }

    /**
     * These argument keys must match the ones read in onCreate. bankInfoFrom goes into the Bundle
     * as a Parcelable.
     */
    public static CheckBandCardFragment newInstance(
            String bankCardNumber,
            String mPhoneNum,
            BindCardParams bankInfoFrom) {
        Bundle args = new Bundle();
        args.putString("bank_card_number", bankCardNumber);
        args.putString("arg_phone_number", mPhoneNum);
        args.putParcelable("bank_info", bankInfoFrom);
        CheckBandCardFragment fragment = new CheckBandCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BubbleDialogFragment);
        if (getArguments() != null) {
            bankCardNumber = getArguments().getString("bank_card_number");
            mPhoneNum = getArguments().getString("arg_phone_number");
            bankInfoFrom = getArguments().getParcelable("bank_info");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // 设置倒计时时间
        changeMillisInFuture(MILLIS_IN_FUTURE);

        tvAlertTitle.setTextSize(20);
        tvAlertTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
        tvAlertTitle.getPaint()
                .setFakeBoldText(true);
        tvAlertTitle.setLineSpacing(CommonUtil.dp2px(getContext(), 4), 1);

        tvAlertMsg.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack2));
        tvAlertMsg.setTextSize(16);
        tvAlertMsg.getPaint()
                .setFakeBoldText(false);
        tvAlertMsg.setLineSpacing(0, 1);

        tvAlertTip.setVisibility(View.GONE);

        // The cast assumes tvAlertMsg sits in a LinearLayout; setting gravity on its layout params
        // centres the message inside that parent.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvAlertMsg.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        tvAlertMsg.setLayoutParams(lp);

        // With no phone number, the user is told to enter one and the countdown does not start.
        // Otherwise the countdown starts as soon as the view is set up.
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtil.showToast(getActivity(), "请输入手机号码", 0);
        } else if (timer != null) {
            timer.start();
        }
    }

    @Override
    protected String getAlertTitle() {
        return "验证银行卡";
    }

    @Override
    protected String getAlertMsg() {
        // Returns null instead of a label when no phone number was passed in.
        return !CommonUtil.isEmpty(mPhoneNum) ? ("预留手机号:" + mPhoneNum) : null;
    }

    @Override
    protected void onGetSmsCode() {
        // This is the same guard as in initView: without a phone number, neither the timer nor the
        // listener is triggered.
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtil.showToast(getActivity(), "请输入手机号码", 0);
            return;
        }
        if (timer != null) {
            timer.start();
        }
        if (onBindBankListener != null) {
            onBindBankListener.onBindBankClick();
        }
    }

    @Override
    protected void onConfirm() {
        hideKeyboard();

        // With an empty card number, confirming only hides the keyboard and sends nothing.
        if (!CommonUtil.isEmpty(bankCardNumber)) {
            preCheckSmsCodeObb();
        }
    }

    public void hideKeyboard() {
        // The keyboard is hidden only when some view in the activity has focus, because that
        // view's window token is needed.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 验证银行卡手机验证码
    private void preCheckSmsCodeObb() {
        String smsCode = etSmsCode.getText()
                .toString();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showToast(getActivity(), "请输入验证码", 0);
            return;
        }
        // Cancels any earlier check still in flight, so only the latest response reaches onNext.
        CommonUtil.unSubscribeSubs(checkSubscriber);
        checkSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult<Object>>() {
                    @Override
                    public void onNext(HljHttpResult<Object> result) {
                        // A nonzero return code shows the server's message and leaves the dialog
                        // open, so the code can be typed again.
                        if (result.getStatus()
                                .getRetCode() != 0) {
                            String msg = result.getStatus()
                                    .getMsg();
                            ToastUtil.showToast(getContext(), msg, 0);
                            return;
                        }
                        CheckBandCardFragment.this.dismiss();
                        if (onBindBankListener != null) {
                            onBindBankListener.onSmsCodeSuccess();
                        }
                    }
                })
                .build();
        CustomerCardApi.postCheckBankPhone(bankCardNumber, smsCode)
                .subscribe(checkSubscriber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so that onNext cannot run after the fragment is destroyed.
        CommonUtil.unSubscribeSubs(checkSubscriber, certifySubscriber);
    }
}
