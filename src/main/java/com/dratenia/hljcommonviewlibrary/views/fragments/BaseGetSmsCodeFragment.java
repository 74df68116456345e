/*
 * Shows a dialog that asks for an SMS code. onCreateView inflates the layout and finds the views,
 * then onActivityCreated calls initView, which fills the title and message from the subclass,
 * builds the countdown timer and wires the three buttons. The timer is built here but not started;
 * whoever starts it sees the get code button disabled with the seconds left while it runs, then
 * enabled again with a get again label. changeMillisInFuture replaces the timer, and onDestroyView
 * cancels it.
 */
package com.dratenia.hljcommonviewlibrary.views.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dratenia.hljcommonviewlibrary.R;

/**
 * 输入短信验证码的对话框: 标题、说明、验证码输入框, 获取验证码按钮在倒计时内不能再点.
 * 子类给出标题和说明, 决定获取验证码和确认时做什么.
 */
public abstract class BaseGetSmsCodeFragment extends DialogFragment {

    protected TextView tvAlertTitle;
    protected TextView tvAlertMsg;
    protected TextView tvAlertTip;
    protected EditText etSmsCode;
    protected Button btnGetCode;
    protected Button btnCancel;
    protected Button btnConfirm;
    protected CountDownTimer timer;

    /**
     * Countdown length in milliseconds, 60 000 by default; initView builds the first timer with
     * it, and changeMillisInFuture overwrites it.
     */
    private long millisInFuture = 60 * 1000;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_get_sms_code___cv,
                container,
                false);
        tvAlertTitle = rootView.findViewById(R.id.tv_alert_title);
        tvAlertMsg = rootView.findViewById(R.id.tv_alert_msg);
        tvAlertTip = rootView.findViewById(R.id.tv_alert_tip);
        etSmsCode = rootView.findViewById(R.id.et_sms_code);
        btnGetCode = rootView.findViewById(R.id.btn_get_code);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the view fields are already set when initView uses them.
        initView();
    }

    public void initView() {
        tvAlertTitle.setText(getAlertTitle());
        tvAlertMsg.setText(getAlertMsg());
        // Rebuilds the timer with the stored length, so a length set before the view existed still
        // applies.
        changeMillisInFuture(millisInFuture);
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGetSmsCode();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
    }

    /**
     * 倒计时的时长; 之后 timer.start() 按新的时长计时.
     */
    protected void changeMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        if (timer != null) {
            // The old timer is cancelled so its ticks stop changing the button once a new one
            // replaces it.
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setEnabled(false);
                // Seconds are truncated by integer division: 59 500 ms left shows 59.
                btnGetCode.setText(getString(R.string.label_sms_code_count_down___cv,
                        millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText(R.string.label_sms_code_get_again___cv);
            }
        };
    }

    protected abstract String getAlertTitle();

    protected abstract String getAlertMsg();

    protected abstract void onGetSmsCode();

    protected abstract void onConfirm();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so no later tick touches the button of a destroyed view.
        if (timer != null) {
            timer.cancel();
        }
    }
}
