/*
 * Shows a gift QR code fetched for the user's location and polls until the code has been scanned,
 * then leaves the screen. setLocation starts a one-time fetch. The API result's code is kept for
 * polling, and its code string is rendered into a bitmap. Once the bitmap is shown, a 5-second
 * interval starts, and each tick asks whether the code was scanned. A status of 1 stops the
 * interval, opens the returned route or web URL and finishes the host activity. The three
 * subscriptions are shared fields, cancelled together when the host FragmentActivity is destroyed.
 */
package com.dratenia.hljtrendylibrary.adapters.viewholders;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.utils.ZxingUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljtrendylibrary.R;
import com.dratenia.hljtrendylibrary.R2;
import com.dratenia.integral.api.IntegralApi;
import com.dratenia.integral.model.EquityQr;
import com.dratenia.integral.model.ScoreScanBean;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ReceiveTrendyIntentionGiftQrCodeViewHolder extends ExtraBaseViewHolder implements LifecycleObserver {

    @BindView(R2.id.iv_code)
    ImageView ivCode;
    @BindView(R2.id.tv_code_hint)
    TextView tvCodeHint;
    @BindView(R2.id.tv_describe)
    TextView tvDescribe;

    /**
     * Side length in pixels of the rendered QR bitmap, computed once from 186dp in initValues.
     */
    private int qrCodeSize;
    private Location location;
    /**
     * Scan code from the equity API; empty until the fetch succeeds, and checkQrCodeScan does
     * nothing while it is empty.
     */
    private String qrCode;
    private String codeDes;
    private Subscription loadQrCodeSub;
    private Subscription countdownSub;
    /**
     * A poll starts only when this is null or already unsubscribed, so a tick that arrives while a
     * check is still running is skipped.
     */
    private HljHttpSubscriber checkQrCodeSub;

    public ReceiveTrendyIntentionGiftQrCodeViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_receive_trendy_intention_gift_qr_code___trendy,
                        parent,
                        false));
    }

    private ReceiveTrendyIntentionGiftQrCodeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Order matters: views are bound before initViews styles the hint, and qrCodeSize is set
        // before any load can read it.
        initValues();
        initViews();
        registerLifecycle();
    }

    private void registerLifecycle() {
        // Only a FragmentActivity host is observed; with any other context onDestroy is never
        // called automatically and the subscriptions are not cancelled here.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    private void initValues() {
        qrCodeSize = CommonUtil.dp2px(getContext(), 186);
    }

    private void initViews() {
        // Restyles the hint from character index 18 up to tvCodeHint.length() as bold text in the
        // primary color.
        SpanUtil.setStyleSpan(tvCodeHint,
                tvCodeHint.getText(),
                18,
                tvCodeHint.length(),
                new StyleSpan(Typeface.BOLD),
                new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                        R.color.colorPrimary)));
    }

    public void setLocation(Location location) {
        // Only the first non-null location is used: a later call, even with other coordinates, is
        // ignored, so the QR code is fetched once per holder.
        if (location != null && this.location == null) {
            this.location = location;
            loadQrCode(location);
        }
    }

    public void setCodeDes(String codeDes) {
        this.codeDes = codeDes;
        tvDescribe.setText(codeDes);
    }

    private void loadQrCode(Location location) {
        // A new request is not started while a previous load is still subscribed.
        if (loadQrCodeSub == null || loadQrCodeSub.isUnsubscribed()) {
            loadQrCodeSub = IntegralApi.getEquityQr(location.getLatitude(),
                    location.getLongitude())
                    .doOnNext(new Action1<EquityQr>() {
                        @Override
                        public void call(EquityQr equityQr) {
                            // Stores the scan code as a side effect before the bitmap is produced,
                            // so it is already set when polling starts in onNext.
                            qrCode = equityQr.getCode();
                        }
                    })
                    .concatMap(new Func1<EquityQr, Observable<Bitmap>>() {
                        @Override
                        public Observable<Bitmap> call(EquityQr equityQr) {
                            return ZxingUtil.createQRImage1(equityQr.getCodeStr(), qrCodeSize);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmptySubscriber<Bitmap>() {
                        @Override
                        public void onNext(Bitmap bitmap) {
                            ivCode.setImageBitmap(bitmap);
                            // Polling starts only after a bitmap has been shown; if the fetch or
                            // rendering fails, no countdown starts.
                            startCountdown();
                        }
                    });
        }
    }

    private void startCountdown() {
        // Cancels a previous interval so repeated loads never leave two pollers running.
        CommonUtil.unSubscribeSubs(countdownSub);
        // First tick comes 5 seconds after subscription, then one every 5 seconds; ticks not yet
        // requested are dropped instead of queued.
        countdownSub = Observable.interval(5, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<Long>() {
                    @Override
                    public void onNext(Long l) {
                        checkQrCodeScan();
                        // Requests one further tick after each handled one; with
                        // onBackpressureDrop, unrequested ticks are discarded rather than
                        // buffered.
                        request(1);
                    }
                });
    }

    private void checkQrCodeScan() {
        if (TextUtils.isEmpty(qrCode)) {
            return;
        }
        if (checkQrCodeSub == null || checkQrCodeSub.isUnsubscribed()) {
            checkQrCodeSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener<ScoreScanBean>() {
                        @Override
                        public void onNext(ScoreScanBean data) {
                            checkQrCodeScanCallback(data);
                        }
                    })
                    .toastHidden()
                    .build();
            IntegralApi.getScoreScanBean(qrCode)
                    .doOnNext(scoreScanBean -> {
                        // Status 1 means the code was scanned: the interval is cancelled here,
                        // before the listener's callback navigates away.
                        if (scoreScanBean != null && scoreScanBean.getStatus() == 1) {
                            CommonUtil.unSubscribeSubs(countdownSub);
                        }
                    })
                    .subscribe(checkQrCodeSub);
        }
    }

    private void checkQrCodeScanCallback(ScoreScanBean data) {
        // Any status other than 1 leaves the screen as it is, and polling continues.
        if (data.getStatus() != 1) {
            return;
        }
        // A non-empty route takes precedence; the web page opens only when the route is empty and
        // the URL is not.
        if (!TextUtils.isEmpty(data.getRoute())) {
            ARouter.getInstance()
                    .build(Uri.parse(data.getRoute()))
                    .withBoolean("is_back", isBack())
                    .navigation(getContext());
        } else {
            if (!TextUtils.isEmpty(data.getUrl())) {
                ARouter.getInstance()
                        .build("/web_lib/web_activity")
                        .withString("path", data.getUrl())
                        .navigation(getContext());
            }
        }
        // Runs whenever the status is 1, even when neither a route nor a URL was given, so the
        // host activity closes in every scanned case.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Passes on the host activity's is_back extra; false when the context is not an Activity or
     * the extra is absent.
     */
    private boolean isBack() {
        if (getContext() instanceof Activity) {
            return ((Activity) getContext()).getIntent()
                    .getBooleanExtra("is_back", false);
        }
        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Cancels the load, the interval and any in-flight scan check together.
        CommonUtil.unSubscribeSubs(loadQrCodeSub, countdownSub, checkQrCodeSub);
    }
}
