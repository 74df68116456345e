/*
 * Shows a bottom-anchored dialog with a store-visit QR code that depends on the user's current
 * location, then watches for the code to be scanned and routes the user by the scan result.
 * Startup asks for location permission, takes a single high-accuracy fix, and passes the
 * coordinates to initLoad, which fetches the QR data and renders it. A successful bitmap starts a
 * repeating timer that polls the scan status using the returned code. mCode, mUrl and isShowGift
 * come from the QR response and are read later by the poll, the info link and the result
 * branching. Tapping the error hint restarts the whole chain from the permission request.
 */
package com.dratenia.integral.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.dratenia.hlj_permission.AndPermission;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ZxingUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.fragments.TrackedDialogFragment;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.integral.R;
import com.dratenia.integral.R2;
import com.dratenia.integral.api.IntegralApi;
import com.dratenia.integral.model.EquityQr;
import com.dratenia.integral.model.ScoreScanBean;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own location listener, so the fix started from requestPermission is delivered to
 * onLocationChanged.
 */
public class QrCodeDialogFragment extends TrackedDialogFragment implements AMapLocationListener{
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.iv_qr)
    ImageView ivQr;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.tv_err_hint)
    TextView tvErrHint;
    @BindView(R2.id.tv_step_1)
    TextView tvStep1;
    @BindView(R2.id.tv_step_2)
    TextView tvStep2;
    @BindView(R2.id.ll_step_3_info)
    LinearLayout llStep3Info;
    @BindView(R2.id.group)
    Group group;
    @BindView(R2.id.group2)
    Group group2;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are null after that.
     */
    private Unbinder unbinder;

    /**
     * Link opened by onInfoClicked; it stays null until the QR response arrives, and until then a
     * tap on the info row does nothing.
     */
    private String mUrl;
    /**
     * Code from the QR response that each poll sends to getScoreScanBean; polling only starts
     * after it has been set.
     */
    private String mCode;
    /**
     * Holds the QR load so initLoad can skip a new request while this one is still subscribed.
     */
    private Subscription loadSub;
    private HljHttpSubscriber querySub;
    private CountDownTimer mCountDownTimer;
    /**
     * Reset to false each time polling starts and set true by the first poll with a non-zero
     * status; both timer callbacks read it to decide whether to keep going.
     */
    private boolean isRequestSuccess;
    /**
     * Chooses between the gift layout (group) and the plain layout (group2), and later which
     * follow-up a finished scan leads to.
     */
    private boolean isShowGift;
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;
    /**
     * Both coordinates stay 0.0 until a successful fix, and initLoad is only reached after they
     * have been set.
     */
    private double latitude;
    private double longitude;

    public QrCodeDialogFragment() {
    }

    public static QrCodeDialogFragment newInstance() {
        return new QrCodeDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, for the bubble theme to apply.
        setStyle(STYLE_NORMAL, R.style.BubbleDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initLocation must create mLocationClient before requestPermission,
        // because the granted callback calls startLocation on it.
        initViews();
        initLocation();
        requestPermission();
    }

    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getContext());
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Each startLocation call yields a single fix, so every permission grant, including
        // retries from the error hint, leads to one location result.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
    }

    private void initViews() {
        // Anchors the dialog to the bottom at full width with the rise animation, and lets a tap
        // outside cancel it.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_anim_rise_style);
            getDialog().setCanceledOnTouchOutside(true);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initLoad() {
        // Skips the request while an earlier load is still subscribed, so repeated fixes don't
        // start parallel loads.
        if (!CommonUtil.isUnsubscribed(loadSub)) {
            return;
        }
        // Fetches the QR payload for the current coordinates and turns it into a bitmap in one
        // chain, so the progress bar and the error handler cover both steps.
        loadSub = IntegralApi.getEquityQr(latitude, longitude)
                .concatMap(new Func1<EquityQr, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(EquityQr qr) {
                        if (qr != null) {
                            mCode = qr.getCode();
                            mUrl = qr.getUrl();
                            // The gift flag also decides later, in getScanInfo, which dialog
                            // follows a scan.
                            isShowGift = qr.isShowGift();
                            if (isShowGift) {
                                group.setVisibility(View.VISIBLE);
                                group2.setVisibility(View.GONE);
                                SpannableStringBuilder builder = SpannableStringBuilder.valueOf("2、lv2-lv6等级用户可参加，同一类目商家仅可领取一次，不同类目商家可多次领取，到店越多礼品价值越高");
                                // Characters 2 through 16 (the end index 17 is exclusive) are
                                // bolded and coloured, which skips the two-character numbering
                                // prefix at the start of the sentence.
                                builder.setSpan(new StyleSpan(Typeface.BOLD), 2, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorBlack2)), 2, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvStep2.setText(builder);
                            } else {
                                group.setVisibility(View.GONE);
                                group2.setVisibility(View.VISIBLE);
                            }
                            // Renders the code string as a 120dp by 120dp square, converted to
                            // pixels for the current screen.
                            return ZxingUtil.createQRImage1(qr.getCodeStr(),
                                    CommonUtil.dp2px(getContext(), 120),
                                    CommonUtil.dp2px(getContext(), 120),
                                    null);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HljHttpSubscriber.buildSubscriber(getContext())
                        .setProgressBar(progressBar)
                        .setOnNextListener(new SubscriberOnNextListener<Bitmap>() {
                            @Override
                            public void onNext(Bitmap bitmap) {
                                ivQr.setImageBitmap(bitmap);
                                tvErrHint.setVisibility(View.GONE);
                                // Polling only starts once the QR is on screen, so mCode is
                                // already set when getScanInfo runs.
                                startCountDownTask();
                            }
                        })
                        .setOnErrorListener(e -> tvErrHint.setVisibility(View.VISIBLE))
                        .build());
    }

    // Polls the scan result every 5 seconds until the code has been scanned.
    private void startCountDownTask() {
        // Cancels a previous timer so a reload never leaves two pollers running.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        isRequestSuccess = false;
        // With a 20 s span and a 5 s interval, each round ticks at about 20, 15, 10 and 5 s
        // remaining, and onFinish restarts the same timer, so polling continues about every 5 s
        // with no overall limit until a scan is seen.
        mCountDownTimer = new CountDownTimer(20000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isRequestSuccess) {
                    getScanInfo();
                } else {
                    mCountDownTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
                if (isRequestSuccess) {
                    mCountDownTimer.cancel();
                } else {
                    mCountDownTimer.start();
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Sends one status query for mCode. On the first non-zero status it stops polling, closes this
     * dialog and picks a follow-up from the status, route, type and gift fields.
     */
    private void getScanInfo() {
        // The subscriber is rebuilt only once the earlier one has unsubscribed, so a tick landing
        // while a poll is still in flight is skipped.
        if (!CommonUtil.isUnsubscribed(querySub)) {
            return;
        }
        if (querySub == null || querySub.isUnsubscribed()) {
            querySub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener<ScoreScanBean>() {
                        @Override
                        public void onNext(ScoreScanBean bean) {
                            // A zero status changes nothing, so the next tick simply polls again.
                            if (bean != null && bean.getStatus() != 0) {
                                isRequestSuccess = true;
                                // The timer is cancelled and cleared here, not just flagged, so no
                                // further tick sends another query.
                                if (mCountDownTimer != null) {
                                    mCountDownTimer.cancel();
                                    mCountDownTimer = null;
                                }
                                dismiss();
                                // Status 1 with a non-empty route takes precedence over every
                                // other case and navigates straight to that route.
                                if (bean.getStatus() == 1 && !TextUtils.isEmpty(bean.getRoute())) {
                                    ARouter.getInstance()
                                            .build(Uri.parse(bean.getRoute()))
                                            .navigation(getContext());
                                } else {
                                    // Worked case with gift mode on and an empty route: type 1
                                    // gives the level-up dialog; any other type with status 2
                                    // gives the server's error message; anything else opens the
                                    // gift dialog with bean.getGift().
                                    if (isShowGift) {
                                        if (bean.getType() == 1) {
                                            DialogUtil.createSingleButtonDialog(getContext(), "Lv2等级及以上可以免费领喜缘汇到店礼", "赚积分去升级", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    HljViewTracker.fireViewClickEvent(view);
                                                    ARouter.getInstance()
                                                            .build("/app/user_equity_info_activity")
                                                            .navigation(view.getContext());
                                                }
                                            }).show();
                                        } else if (bean.getStatus() == 2) {
                                            DialogUtil.createSingleButtonDialog(getContext(), bean.getErrorMsg(), "我知道了", null).show();
                                        } else if (getActivity() != null) {
                                            ReceiveShopGiftFragment.newInstance(bean.getGift())
                                                    .show(getActivity()
                                                            .getSupportFragmentManager(), "ReceiveShopGiftFragment");
                                        }
                                    } else {
                                        // Without gift mode, only status 1 with a non-empty URL
                                        // opens a web page; every other non-zero status just
                                        // closes the dialog.
                                        if (bean.getStatus() == 1 && !CommonUtil.isEmpty(bean.getUrl())) { HljWeb.startWebView(getContext(), bean.getUrl()); }
                                    }
                                }
                            }
                        }
                    })
                    .build();
        }
        // Each call sends one request, and its result arrives through querySub.
        IntegralApi.getScoreScanBean(mCode).subscribe(querySub);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops polling before the views are unbound, so no later tick runs getScanInfo after the
        // view is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        unbinder.unbind();
        // Drops any QR load or status poll still in flight.
        CommonUtil.unSubscribeSubs(loadSub, querySub);
        // Releases the location client created in initLocation.
        mLocationClient.onDestroy();
    }

    @OnClick(R2.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @OnClick(R2.id.tv_err_hint)
    public void onErrClicked() {
        // Retries the full chain: permission, then a location fix, then the QR load.
        requestPermission();
    }

    private void requestPermission() {
        // Once the permission is granted, the single location fix starts. The rationale dialog
        // explains why location is needed before the request is shown again.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .rationale((context, permissions, executor) -> {
                    DialogUtil.showAndRationalePermissionsDialog(requireContext(),
                            executor,
                            "开启定位后可以查看到店码");
                })
                .onGranted(permissions -> mLocationClient.startLocation())
                .start();
    }

    @OnClick(R2.id.ll_step_3_info)
    public void onInfoClicked() {
        // Nothing to open until the QR response has supplied a link.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        ARouter.getInstance()
                .build("/web_lib/web_activity")
                .withString("path", mUrl)
                .navigation(getContext());
    }

    @Override
    public boolean isTrackedPage() {
        return true;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // A successful fix stores the coordinates and starts the QR load.
            if (aMapLocation.getErrorCode() == 0) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                initLoad();
            } else if (aMapLocation.getErrorCode() == 12) {
                dismiss();
                DialogUtil.createDoubleButtonDialog(getContext(),
                        "开启定位后可以查看到店码，是否开启定位服务？",
                        "开启定位",
                        "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HljViewTracker.fireViewClickEvent(v);
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                v.getContext().startActivity(intent);
                            }
                        },
                        null).show();
            } else {
                // Any other error code, or a null result, shows the error hint so the user can tap
                // to retry.
                tvErrHint.setVisibility(View.VISIBLE);
            }
        } else {
            tvErrHint.setVisibility(View.VISIBLE);
        }
    }
}
