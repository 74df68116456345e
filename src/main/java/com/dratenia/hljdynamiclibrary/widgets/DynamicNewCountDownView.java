/*
 * Shows a live hours, minutes and seconds countdown to 23:59:59 of the current day, measured from
 * the server clock rather than the device clock. startLimitDayCountDown cancels any running
 * countdown, computes the remaining seconds and starts a one-second ticker whose values are
 * written into the three text views on the main thread. Attaching the view starts a countdown when
 * none is running and detaching cancels it, so a reattached view recomputes from the current time.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljdynamiclibrary.R;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class DynamicNewCountDownView extends FrameLayout {
    TextView tvLimitHour;
    TextView tvLimitMinute;
    TextView tvLimitSecond;
    /**
     * Holds the running ticker; it ends on restart, on detach and when the countdown finishes.
     */
    private Subscription subscription;

    public DynamicNewCountDownView(@NonNull Context context) {
        this(context, null);
    }

    public DynamicNewCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicNewCountDownView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setWillNotDraw(false);
        inflate(context, R.layout.dynamic_new_time_count_down, this);
        tvLimitHour = this.findViewById(R.id.tv_limit_hour);
        tvLimitMinute = this.findViewById(R.id.tv_limit_minute);
        tvLimitSecond = this.findViewById(R.id.tv_limit_second);

    }


    public void startLimitDayCountDown() {
        CommonUtil.unSubscribeSubs(subscription);
        // Example: at 22:00:00 the target is 23:59:59 of the same day, giving 7199 seconds.
        DateTime now = new DateTime(HljTimeUtils.getServerCurrentTimeMillis());
        DateTime dateTime = new DateTime(now.getYear(),
                now.getMonthOfYear(),
                now.getDayOfMonth(),
                23,
                59,
                59);
        Seconds seconds = Seconds.secondsBetween(now, dateTime);
        subscription = countDownTimer(seconds.getSeconds());
    }


    private Subscription countDownTimer(final long diffTime) {
        // Emits 0, 1, 2 and so on, the first at once and then one per second; take keeps diffTime
        // + 1 values, so with 7199 the mapped values run from 7199 down to 0 and the stream
        // completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((int) (diffTime + 1))
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return diffTime - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Parts 1, 2 and 3 of the remaining seconds fill the hour, minute and
                        // second fields.
                        long h = HljTimeUtils.getPartTimeFromSeconds(aLong, 1);
                        long m = HljTimeUtils.getPartTimeFromSeconds(aLong, 2);
                        long s = HljTimeUtils.getPartTimeFromSeconds(aLong, 3);
                        // Values under ten get a leading zero, so 5 shows as 05 while 12 stays 12.
                        if (h < 10) {
                            tvLimitHour.setText("0" + h);
                        } else {
                            tvLimitHour.setText(h + "");
                        }
                        if (m < 10) {
                            tvLimitMinute.setText("0" + m);
                        } else {
                            tvLimitMinute.setText(m + "");
                        }
                        if (s < 10) {
                            tvLimitSecond.setText("0" + s);
                        } else {
                            tvLimitSecond.setText(s + "");
                        }
                    }
                });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking while the view is off screen.
        CommonUtil.unSubscribeSubs(subscription);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A completed or cancelled subscription also counts as stopped, so reattaching after a
        // detach or after the countdown ends starts a fresh one.
        if (subscription == null || subscription.isUnsubscribed()) {
            startLimitDayCountDown();
        }
    }
}
