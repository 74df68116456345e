/*
 * Checks whether the user's account has WeChat bound, then either shows a tip dialog with the
 * desktop diary address or offers to bind WeChat. getThirdBind fetches the bound accounts, and an
 * unbound user who confirms starts WeChat login in bind mode. A bus subscription made in the
 * constructor, and renewed by onResume, picks up THIRD_BIND_CALLBACK events. onBind sends their
 * parameter to the server and shows the tip dialog on success. Three subscriptions are held as
 * fields, each guarded against duplicates, and onFinish cancels all of them.
 */
package com.dratenia.hljdiarylibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljsharelibrary.HljThirdLogin;
import com.dratenia.hljsharelibrary.models.ThirdLoginBind;
import com.dratenia.hljsharelibrary.models.ThirdLoginParameter;
import com.dratenia.hljsharelibrary.third.ThirdApi;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ScanDialogHelper {

    private Context context;
    private ProgressBar progressBar;
    /**
     * The address passed in as website, inserted into the tip text of the scan dialog.
     */
    private String eidtDiaryUrl;
    private Subscription rxSubscription;
    private HljHttpSubscriber bindSubscriber;
    private HljHttpSubscriber initSubscriber;

    public ScanDialogHelper(
            Context context,
            ProgressBar progressBar,
            String website) {
        this.context = context;
        this.progressBar = progressBar;
        this.eidtDiaryUrl = website;
        registerRxBus();
    }

    public void getThirdBind() {
        // Skips the request while a previous check is still running, so repeated calls do not
        // start parallel requests.
        if (initSubscriber == null || initSubscriber.isUnsubscribed()){
            initSubscriber = HljHttpSubscriber.buildSubscriber(context)
                    .setProgressBar(progressBar)
                    .setOnNextListener(new SubscriberOnNextListener<List<ThirdLoginBind>>() {
                        @Override
                        public void onNext(List<ThirdLoginBind> data) {
                            // Null data shows no dialog at all, while an empty list counts as not
                            // bound and leads to the bind prompt.
                            if (data == null) {
                                return;
                            } else {
                                boolean isBindWx = false;
                                if (!CommonUtil.isCollectionEmpty(data)) {
                                    for (ThirdLoginBind tb: data) {
                                        // Only an entry whose type equals WEIXIN counts; other
                                        // bound platforms are ignored.
                                        if (TextUtils.equals(tb.getType(), "WEIXIN")) {
                                            isBindWx = true;
                                            break;
                                        }
                                    }
                                }
                                if (isBindWx) {
                                    showScanDialog();
                                } else {
                                    showUnbindWxDialog();
                                }
                            }
                        }
                    })
                    .setDataNullable(true)
                    .build();

            ThirdApi.getThirdBind()
                    .subscribe(initSubscriber);
        }
    }

    private void showUnbindWxDialog() {
        // Tells the user that writing the diary on a computer needs a WeChat scan to log in, and
        // asks whether to bind WeChat now.
        String message =
                "电脑端写新娘日记，需使用微信扫码后登录。系统检测到你尚未绑定微信，确认去绑定吗？";
        DialogUtil.createDoubleButtonDialog(context, message, null, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        // Starts WeChat login in bind mode; registerRxBus is the code here that
                        // reacts to THIRD_BIND_CALLBACK events.
                        HljThirdLogin.weixinLogin(context)
                                .bind();
                    }
                }, null)
                .show();
    }

    private void showScanDialog() {

        final Dialog dialog = DialogUtil.createDialog(context,
                R.layout.hlj_dialog_single_button___cm);
        Button btnConfirm = (Button) dialog.findViewById(R.id.btn_confirm);
        TextView tvAlertMsg = (TextView) dialog.findViewById(R.id.tv_alert_msg);
        tvAlertMsg.setText(CommonUtil.fromHtml(context,
                context.getString(R.string.label_scan_tip, eidtDiaryUrl).replace("\n", "<br />")));
        btnConfirm.setText("我知道了");

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void registerRxBus() {
        // The guard keeps the constructor and onResume from adding a second listener, which would
        // handle each bind callback twice.
        if (rxSubscription == null || rxSubscription.isUnsubscribed()){
            rxSubscription = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .filter(new Func1<RxEvent, Boolean>() {
                        @Override
                        public Boolean call(RxEvent rxEvent) {
                            return rxEvent.getType() == RxEvent.RxEventType.THIRD_BIND_CALLBACK;
                        }
                    })
                    .map(new Func1<RxEvent, ThirdLoginParameter>() {
                        @Override
                        public ThirdLoginParameter call(RxEvent rxEvent) {
                            // Expects every THIRD_BIND_CALLBACK event to carry a
                            // ThirdLoginParameter; a null object passes through and is dropped in
                            // onBind.
                            return (ThirdLoginParameter) rxEvent.getObject();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<ThirdLoginParameter>() {
                        @Override
                        protected void onEvent(ThirdLoginParameter parameter) {
                            onBind(parameter);
                        }
                    });

        }
    }

    private void onBind(ThirdLoginParameter parameter) {

        if (parameter == null) return;
        // While a bind request is in flight, later callbacks are ignored rather than queued.
        if (bindSubscriber == null || bindSubscriber.isUnsubscribed()){
            bindSubscriber = HljHttpSubscriber.buildSubscriber(context)
                    .setProgressDialog(DialogUtil.createProgressDialog(context))
                    .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                        @Override
                        public void onNext(HljHttpResult data) {
                            if (data != null) {
                                // Return code 0 means success and goes straight to the scan tip
                                // dialog; any other code only shows a failure toast.
                                if (data.getStatus().getRetCode() == 0) {
                                    ToastUtil.showToast(context, "已绑定微信", 0);
                                    showScanDialog();
                                } else {
                                    ToastUtil.showToast(context, "绑定失败", 0);
                                }
                            }
                        }
                    })
                    .build();

            ThirdApi.thirdBind(parameter)
                    .subscribe(bindSubscriber);
        }
    }

    public void onFinish() {
        // After this, a later onResume can subscribe to the bus again, but HTTP requests start
        // only when getThirdBind is called or a new bind callback arrives.
        CommonUtil.unSubscribeSubs(rxSubscription, bindSubscriber, initSubscriber);
    }

    public void onResume() {
        registerRxBus();
    }
}
