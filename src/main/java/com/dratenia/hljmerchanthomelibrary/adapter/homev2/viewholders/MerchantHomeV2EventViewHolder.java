/*
 * Shows an event card with a cover, title, follower count and a live countdown to the event's
 * start or end, redrawn once a second on the main thread. setViewData fills the static parts and
 * calls startCountdown, and each tick recomputes the remaining time from server time. It then
 * shows a start countdown, an end countdown or an ended state that stops the ticker. The single
 * countdownSub is shared by binding, the activity lifecycle callbacks and the attach/detach
 * listener, and startCountdown cancels it before starting a new one, so one holder runs at most
 * one ticker.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeEventInfo;
import com.makeramen.rounded.RoundedImageView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MerchantHomeV2EventViewHolder extends BaseTrackerViewHolder<MerchantHomeEventInfo>
        implements LifecycleObserver {
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_countdown_hint)
    TextView tvCountdownHint;
    @BindView(R2.id.tv_days)
    TextView tvDays;
    @BindView(R2.id.tv_hours)
    TextView tvHours;
    @BindView(R2.id.tv_minutes)
    TextView tvMinutes;
    @BindView(R2.id.tv_seconds)
    TextView tvSeconds;
    @BindView(R2.id.ll_countdown)
    LinearLayout llCountdown;
    @BindView(R2.id.tv_concerns_count)
    TextView tvConcernsCount;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    private int coverWidth;
    private int coverHeight;

    /**
     * Current one-second ticker; it is replaced on every start and cancelled on the ended state,
     * pause, destroy and detach.
     */
    private Subscription countdownSub;

    public MerchantHomeV2EventViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_v2_event___mh, parent, false));
    }

    private MerchantHomeV2EventViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Full width minus 32dp of margins with a 214:343 aspect, e.g. 1080px at density 3 gives
        // 984 wide and round(613.92) = 614 high.
        coverWidth = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 32);
        coverHeight = Math.round(coverWidth * 214f / 343f);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                MerchantHomeEventInfo eventInfo = getItem();
                // Taps do nothing for an unbound holder or an event without a link; the link is
                // passed as the web page path.
                if (eventInfo != null && !TextUtils.isEmpty(eventInfo.getLink())) {
                    // 去到webview
                    ARouter.getInstance()
                            .build("/web_lib/web_activity")
                            .withString("path", eventInfo.getLink())
                            .navigation(getContext());
                }
            }
        });
        registerLifecycle();
    }

    /**
     * Lifecycle hooks and the detach listener are set up only when the context is a
     * FragmentActivity; with any other context the ticker stops only on the ended state or when a
     * rebind replaces it.
     */
    private void registerLifecycle() {
        if (getContext() instanceof FragmentActivity) {
            final FragmentActivity activity = (FragmentActivity) getContext();
            activity.getLifecycle().addObserver(this);
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Re-registering on attach undoes the removal done on detach; an observer
                    // added to a resumed activity is brought up to the current state, so onResume
                    // runs and restarts the countdown for the bound item.
                    activity.getLifecycle().addObserver(MerchantHomeV2EventViewHolder.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // A detached holder stops observing and stops ticking, so an off-screen card
                    // does not keep updating its views.
                    activity.getLifecycle().removeObserver(MerchantHomeV2EventViewHolder.this);
                    CommonUtil.unSubscribeSubs(countdownSub);
                }
            });
        }
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context context, MerchantHomeEventInfo data, int position, int subPosition) {
        if (data == null) {
            return;
        }
        // 封面
        Glide.with(context)
                .load(ImagePath.buildPath(data.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().error(R.mipmap.icon_empty_image)
                        .placeholder(R.mipmap.icon_empty_image))
                .into(ivCover);
        // 标题
        tvTitle.setText(data.getTitle());
        // 关注数
        setConcernsCountView(data);
        // 倒计时
        startCountdown(data);
    }

    /**
     * Hides the count when it is zero or negative; otherwise it shows the number followed by the
     * label.
     */
    private void setConcernsCountView(MerchantHomeEventInfo merchantEventInfo) {
        if (merchantEventInfo.getConcernsCount() > 0) {
            tvConcernsCount.setVisibility(View.VISIBLE);
            tvConcernsCount.setText(String.format("%s 关注", merchantEventInfo.getConcernsCount()));
        } else {
            tvConcernsCount.setVisibility(View.GONE);
        }
    }

    private void startCountdown(MerchantHomeEventInfo eventInfo) {
        // With neither date set there is nothing to count, so the ticker is cancelled and only a
        // fixed hint is shown.
        if (eventInfo.getStartDate() == null && eventInfo.getEndDate() == null) {
            CommonUtil.unSubscribeSubs(countdownSub);
            llCountdown.setVisibility(View.GONE);
            tvCountdownHint.setText("活动报名中");
            return;
        }
        // Cancels any ticker from a previous item or an earlier call before starting a new one,
        // because the new ticker captures this eventInfo.
        CommonUtil.unSubscribeSubs(countdownSub);
        // interval starts with zero delay, so the first tick draws at once. onBackpressureDrop
        // discards ticks that arrive while no demand is outstanding instead of queuing them.
        // request(1) after each tick asks for just the next one.
        countdownSub = Observable.interval(0, 1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<Long>() {
                    @Override
                    public void onNext(Long l) {
                        onCountdownTick(eventInfo);
                        request(1);
                    }
                });
    }

    /**
     * Start time comes first: while the start is still ahead, including exactly zero, it counts
     * down to the start. Once the start has passed, it counts down to the end while that is
     * positive. Otherwise, including a missing end date, it shows the ended state.
     */
    private void onCountdownTick(MerchantHomeEventInfo eventInfo) {
        long startMillisUntilFinished = getStartMillisUntilFinished(eventInfo);
        long endMillisUntilFinished = getEndMillisUntilFinished(eventInfo);
        if (startMillisUntilFinished >= 0) {
            setCountdownTickView(startMillisUntilFinished, true);
        } else if (endMillisUntilFinished > 0) {
            setCountdownTickView(endMillisUntilFinished, false);
        } else {
            setCountdownTickView(-1, false);
        }
    }

    /**
     * Returns -1 for a missing date, so onCountdownTick treats it as already passed; a date in the
     * past gives a negative value too.
     */
    private long getStartMillisUntilFinished(MerchantHomeEventInfo eventInfo) {
        DateTime startDate = eventInfo.getStartDate();
        if (startDate == null) {
            return -1;
        }
        long startMillis = startDate.getMillis();
        return startMillis - HljTimeUtils.getServerCurrentTimeMillis();
    }

    private long getEndMillisUntilFinished(MerchantHomeEventInfo eventInfo) {
        DateTime endDate = eventInfo.getEndDate();
        if (endDate == null) {
            return -1;
        }
        long endMillis = endDate.getMillis();
        return endMillis - HljTimeUtils.getServerCurrentTimeMillis();
    }

    /**
     * Any value of -1 or less ends the countdown and cancels the ticker, so an ended card stops
     * ticking.
     */
    private void setCountdownTickView(long remainTime, boolean isCountdown) {
        if (remainTime <= -1) {
            CommonUtil.unSubscribeSubs(countdownSub);
            llCountdown.setVisibility(View.GONE);
            tvCountdownHint.setText("活动已结束");
            return;
        }
        // Splits the milliseconds into whole days, then the remainders into hours, minutes and
        // seconds, e.g. 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as 01 01 01
        // 01; more than 99 days prints with more digits.
        int days = (int) (remainTime / (1000 * 60 * 60 * 24));
        int hours = (int) ((remainTime % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        int minutes = (int) ((remainTime % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((remainTime % (1000 * 60)) / 1000);
        llCountdown.setVisibility(View.VISIBLE);
        tvCountdownHint.setText(isCountdown ? "距开始仅剩" : "距结束仅剩");
        tvDays.setText(String.format(Locale.getDefault(), "%02d", days));
        tvHours.setText(String.format(Locale.getDefault(), "%02d", hours));
        tvMinutes.setText(String.format(Locale.getDefault(), "%02d", minutes));
        tvSeconds.setText(String.format(Locale.getDefault(), "%02d", seconds));
    }

    /**
     * Restarts the ticker for the bound item when the activity resumes, since onPause cancelled
     * it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        MerchantHomeEventInfo merchantEventInfo = getItem();
        if (merchantEventInfo != null) {
            startCountdown(merchantEventInfo);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        CommonUtil.unSubscribeSubs(countdownSub);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(countdownSub);
    }

    @Override
    public String tagName() {
        return "diy_activity_list";
    }
}
