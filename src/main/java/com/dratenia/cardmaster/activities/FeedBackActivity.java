/*
 * Sends the user's feedback text and contact details to the server, and opens the support chat.
 * The send button starts out disabled and becomes enabled by onBtnEnable. onSend allows one
 * request at a time and closes the screen only when the server accepts the feedback.
 */
package com.dratenia.cardmaster.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.cardmaster.R;
import com.dratenia.cardmaster.api.CommonApi;
import com.dratenia.cardmaster.utils.CardMasterSupportUtil;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import butterknife.ButterKnife;
import rx.Subscription;

/**
 * Feedback: what the user writes and how to reach them go to the server; the support chat is one
 * tap away.
 */
@Route(path = "/app/feed_back_activity")
public class FeedBackActivity extends HljBaseActivity {

    EditText etFeedback;
    ClearableEditText etContact;
    Button btnSend;
    TextView tvContactUs;
    TextView tvContactTime;
    /**
     * The send request in flight; onSend checks it to block a second send, and it is cancelled
     * when the screen finishes.
     */
    private Subscription sendSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back___app);
        ButterKnife.bind(this);
        // Disabled until onBtnEnable sees non-blank text.
        btnSend.setEnabled(false);
    }

    void onBtnEnable(CharSequence text) {
        // Text made only of spaces counts as empty: "  " is disabled, " a " is enabled.
        btnSend.setEnabled(!TextUtils.isEmpty(text.toString()
                .trim()));
    }

    void onSend() {
        // A send still running blocks another one; a finished or never-started sendSub lets this
        // one through.
        if (!CommonUtil.isUnsubscribed(sendSub)) {
            return;
        }
        sendSub = CommonApi.postFeedbackObb(etFeedback.getText()
                .toString()
                .trim(),
                etContact.getText()
                        .toString()
                        .trim())
                .subscribe(HljHttpSubscriber.buildSubscriber(this)
                        .setProgressDialog(this)
                        .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                            @Override
                            public void onNext(HljHttpResult result) {
                                // The raw HljHttpResult is checked here: a non-zero retCode shows
                                // the server's message and keeps the screen open so the user can
                                // retry.
                                if (result.getStatus() != null && result.getStatus()
                                        .getRetCode() != 0) {
                                    ToastUtil.showToast(FeedBackActivity.this,
                                            result.getStatus()
                                                    .getMsg(),
                                            0);
                                    return;
                                }
                                // A missing status or a retCode of 0 counts as success: a
                                // confirmation toast is shown and the screen closes.
                                ToastUtil.showToast(FeedBackActivity.this,
                                        null,
                                        R.string.msg_feedback_sent___app);
                                finish();
                            }
                        })
                        .build());
    }

    void onContactUs() {
        CardMasterSupportUtil.goToSupport(this, 8);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels a send still running when the screen ends.
        CommonUtil.unSubscribeSubs(sendSub);
    }
}
