/*
 * Counts down, in two-digit hour, minute and second fields, to 23:59:59 of the current day by
 * server time. startLimitDayCountDown computes the seconds left and starts an RxJava interval that
 * emits the remaining seconds once per second on the main thread. Detaching cancels the interval,
 * and reattaching restarts it from a fresh server time rather than resuming the old count.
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

public class DynamicCountDownView extends FrameLayout {
    private Subscription subscription;
    TextView tvLimitHour;
    TextView tvLimitMinute;
    TextView tvLimitSecond;

    public DynamicCountDownView(@NonNull Context context) {
        this(context, null);
    }

    public DynamicCountDownView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicCountDownView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.setWillNotDraw(false);
        this.inflate(context, R.layout.dynamic_time_count_down, this);
        tvLimitHour = (TextView) findViewById(R.id.tv_limit_hour);
        tvLimitMinute = (TextView) findViewById(R.id.tv_limit_minute);
        tvLimitSecond = (TextView) findViewById(R.id.tv_limit_second);

    }

    /**
     * Example: a server time of 23:00:00 gives an end time of 23:59:59 on the same day in the
     * default time zone, so diffTime is 3599; at 23:59:59 itself diffTime is 0.
     */
    public void startLimitDayCountDown() {
        // Cancels any running countdown so only one interval updates the fields.
        CommonUtil.unSubscribeSubs(subscription);
        long serverTimeMillis = HljTimeUtils.getServerCurrentTimeMillis();
        DateTime nowDateTime = new DateTime(serverTimeMillis);
        DateTime endDateTime = new DateTime(nowDateTime.getYear(),
                nowDateTime.getMonthOfYear(),
                nowDateTime.getDayOfMonth(),
                23,
                59,
                59);
        long diffTime = Seconds.secondsBetween(nowDateTime, endDateTime)
                .getSeconds();

        subscription = countDownTimer(diffTime);
    }

    /**
     * The interval starts at once (initial delay 0), and take keeps diffTime + 1 ticks; map turns
     * tick index i into diffTime - i, so 3599 emits 3599, 3598, and so on down to 0, then
     * completes. onCompleted does nothing, so the last values stay on screen.
     */
    private Subscription countDownTimer(long diffTime) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((int) (1 + diffTime))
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
                        // part flags: 1 = hour, 2 = minute, 3 = second
                        long hour = HljTimeUtils.getPartTimeFromSeconds(aLong, 1);
                        long minute = HljTimeUtils.getPartTimeFromSeconds(aLong, 2);
                        long second = HljTimeUtils.getPartTimeFromSeconds(aLong, 3);
                        // Each field is zero-padded to two digits, so 5 shows as "05" while 10 and
                        // above show unchanged.
                        if (hour < 10) {
                            tvLimitHour.setText("0" + hour);
                        } else {
                            tvLimitHour.setText("" + hour);
                        }
                        if (minute < 10) {
                            tvLimitMinute.setText("0" + minute);
                        } else {
                            tvLimitMinute.setText("" + minute);
                        }
                        if (second < 10) {
                            tvLimitSecond.setText("0" + second);
                        } else {
                            tvLimitSecond.setText("" + second);
                        }
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CommonUtil.unSubscribeSubs(subscription);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts a countdown on first attach even if none was requested, and restarts one after a
        // detach has unsubscribed it; a countdown that is still running is left alone.
        if (subscription == null || subscription.isUnsubscribed()) {
            startLimitDayCountDown();
        }
    }
}
