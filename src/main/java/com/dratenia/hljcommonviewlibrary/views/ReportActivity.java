/*
 * onCreate reads the target from the intent. A submit tap finds the first checked reason button,
 * reads its label, and posts id, kind and reason as a form request on the io scheduler. On the
 * main thread, success shows a toast and finishes the screen. Only one request runs at a time, and
 * onFinish cancels it.
 */
package com.dratenia.hljcommonviewlibrary.views;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearButton;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearGroup;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reports a piece of content: the caller passes its "id" and "kind" (note_book, diary, diary_book, mix_comment);
 * the user picks one of the six reasons and submits it to the report API, after which the screen closes.
 */
public class ReportActivity extends HljBaseActivity {

    /**
     * Retrofit interface for the form-encoded POST; the field map becomes the request's form
     * fields.
     */
    interface ReportService {
        @FormUrlEncoded
        @POST("p/wedding/home/APIReport/report")
        Observable<HljHttpResult<Object>> report(@FieldMap Map<String, Object> args);
    }

    @BindView(R2.id.cb_1)
    CheckableLinearButton cb1;
    @BindView(R2.id.cb_2)
    CheckableLinearButton cb2;
    @BindView(R2.id.cb_3)
    CheckableLinearButton cb3;
    @BindView(R2.id.cb_4)
    CheckableLinearButton cb4;
    @BindView(R2.id.cb_5)
    CheckableLinearButton cb5;
    @BindView(R2.id.cb_6)
    CheckableLinearButton cb6;
    @BindView(R2.id.cb_group)
    CheckableLinearGroup cbGroup;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    private long id;
    private String kind;
    private Subscription submitSub;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report___cv);
        ButterKnife.bind(this);
        // A missing id extra becomes 0 and a missing kind stays null. Neither is checked here; a
        // null kind is sent as an empty string.
        id = getIntent().getLongExtra("id", 0);
        kind = getIntent().getStringExtra("kind");
    }

    /** The text of the checked reason, or null when none is checked. */
    private String checkedReason() {
        // Buttons are scanned from cb1 to cb6 and the first checked one wins, so if several were
        // checked the lowest-numbered would be reported.
        for (CheckableLinearButton button : new CheckableLinearButton[]{cb1, cb2, cb3, cb4, cb5, cb6}) {
            if (button.isChecked()) {
                return textOf(button);
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first TextView text it finds, which includes Buttons. It
     * returns null when there is no TextView. checkedReason passes that null on, so a checked
     * button without text counts as no choice.
     */
    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @OnClick(R2.id.btn_submit)
    void onSubmit() {
        String reason = checkedReason();
        if (reason == null) {
            // Without a choice the user only sees a hint toast, and nothing is sent.
            ToastUtil.showToast(this, getString(R.string.hint_report_reason___cv), 0);
            return;
        }
        // While a request is in flight, further taps do nothing, so the report is not posted
        // twice.
        if (!CommonUtil.isUnsubscribed(submitSub)) {
            return;
        }
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("id", id);
        args.put("kind", kind == null ? "" : kind);
        args.put("reason", reason);
        // The request runs on the io scheduler and its result arrives on the main thread, because
        // the listener shows a toast and calls finish.
        submitSub = HljHttp.getRetrofit()
                .create(ReportService.class)
                .report(args)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HljHttpSubscriber.buildSubscriber(this)
                        .setProgressBar(progressBar)
                        .setDataNullable(true)
                        .setOnNextListener(result -> {
                            ToastUtil.showToast(this, getString(R.string.msg_report_success___cv), 0);
                            finish();
                        })
                        .build());
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels a pending submit so its listener cannot toast or finish after the screen has
        // closed.
        CommonUtil.unSubscribeSubs(submitSub);
    }
}
