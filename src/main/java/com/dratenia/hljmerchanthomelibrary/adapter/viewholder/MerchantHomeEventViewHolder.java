/*
 * Shows one merchant event card in a list: a cropped cover, the title, the date range and a live
 * countdown, or an empty placeholder when the item has no id. setViewData fills the views and
 * passes the item to startCountDown, which runs a one-second Rx timer on the main thread. On each
 * tick, showTimeDown picks the start or the end as the target, and setDateTime splits the
 * remaining milliseconds into day, hour, minute and second fields. The holder observes its
 * FragmentActivity's lifecycle, so the timer restarts on resume and stops on pause, on destroy and
 * when the row leaves the window. intervalSub is the only shared state, and each new timer cancels
 * the previous one first.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.annotation.SuppressLint;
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
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeEventInfo;
import com.makeramen.rounded.RoundedImageView;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MerchantHomeEventViewHolder extends BaseTrackerViewHolder<MerchantHomeEventInfo> implements LifecycleObserver {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R2.id.tv_day)
    TextView tvDay;
    @BindView(R2.id.tv_hour)
    TextView tvHour;
    @BindView(R2.id.tv_minute)
    TextView tvMinute;
    @BindView(R2.id.tv_second)
    TextView tvSecond;
    @BindView(R2.id.limit_time_layout)
    LinearLayout limitTimeLayout;
    @BindView(R2.id.tv_watch_count)
    TextView tvWatchCount;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.event_view)
    LinearLayout eventView;
    @BindView(R2.id.tv_event_time)
    TextView tvEventTime;
    @BindView(R2.id.empty_view)
    LinearLayout emptyView;
    @BindView(R2.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R2.id.empty_time_layout)
    LinearLayout emptyTimeLayout;


    /**
     * Pads each countdown part to at least two digits, so 5 shows as 05; larger values such as 123
     * days keep all their digits.
     */
    private DecimalFormat decimalFormat;
    /**
     * Cover size in pixels: the screen width less 32dp, with the height at a 16:10 ratio. Both are
     * fixed in the constructor and reused for every image path.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * The running countdown timer, or null. It is cancelled before each new timer starts and on
     * pause, destroy or detach, so at most one ticks per holder.
     */
    private Subscription intervalSub;


    /**
     * Inflates the event item layout against parent without attaching it, so the list can attach
     * the row itself.
     */
    public MerchantHomeEventViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_home_event_item___mh, parent, false));
    }

    private MerchantHomeEventViewHolder(final View view) {
        super(view);
        ButterKnife.bind(this, view);
        decimalFormat = new DecimalFormat("00");
        Context context = view.getContext();
        imageWidth = CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 32);
        // The integer arithmetic runs before the round, so a 1048 px width gives 10480 / 16 = 655
        // px height.
        imageHeight = Math.round(imageWidth * 10 / 16);
        imgCover.getLayoutParams().width = imageWidth;
        imgCover.getLayoutParams().height = imageHeight;
        // Every tap is reported to the view tracker. Only when HljMerchantHome.isCustomer() is
        // true does the tap open the event's link through the web page route; a missing item or an
        // empty link does nothing.
        view.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            MerchantHomeEventInfo eventInfo = getItem();
            if (eventInfo != null && !TextUtils.isEmpty(eventInfo.getLink())) {
                ARouter.getInstance()
                        .build("/web_lib/web_activity")
                        .withString("path", eventInfo.getLink())
                        .navigation(view.getContext());
            }
        });
        // Registered last so the bound views and fields exist before any lifecycle callback
        // arrives; adding an observer to an already resumed lifecycle delivers ON_RESUME at once.
        registerLifecycle();
    }

    private void registerLifecycle() {
        // When the context is not a FragmentActivity, no lifecycle or detach hooks are installed,
        // and the timer stops only on a rebind or when it reaches zero.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
            // Re-adds the observer each time the row returns to the window and removes it on
            // detach, so off-screen rows are neither resumed nor ticking. The timer starts again
            // on the next setViewData or ON_RESUME.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ((FragmentActivity) getContext()).getLifecycle()
                            .addObserver(MerchantHomeEventViewHolder.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    ((FragmentActivity) getContext()).getLifecycle()
                            .removeObserver(MerchantHomeEventViewHolder.this);
                    CommonUtil.unSubscribeSubs(intervalSub);
                }
            });
        }

    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void setViewData(Context mContext, MerchantHomeEventInfo item, int position, int type) {

        // Treats a null item or id 0 as an empty slot. The cover is blanked both directly and
        // through Glide.clear, so a load still pending from a recycled row cannot fill it later.
        if (item == null || item.getId() == 0) {
            eventView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            imgCover.setImageBitmap(null);
            Glide.with(mContext)
                    .clear(imgCover);
            emptyTimeLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
            return;
        }

        emptyTimeLayout.setVisibility(View.GONE);
        timeLayout.setVisibility(View.VISIBLE);

        eventView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .error(R.mipmap.icon_empty_image)
                        .placeholder(R.mipmap.icon_empty_image))
                .into(imgCover);
        tvTitle.setText(item.getTitle());
        tvWatchCount.setVisibility(View.GONE);
        tvWatchCount.setText(item.getConcernsCount() + "关注");
        DateTime startTime = item.getStartDate();
        DateTime endTime = item.getEndDate();
        // Shows the range as yyyy.MM.dd~yyyy.MM.dd only when both dates exist; otherwise the text
        // is cleared so a recycled row keeps no old range.
        if (startTime != null && endTime != null) {
            tvEventTime.setText("活动时间 "
                    + " " + startTime.toString("yyyy.MM.dd") + "~" + endTime.toString("yyyy.MM" +
                    ".dd"));
        } else {
            tvEventTime.setText(null);
        }
        startCountDown(item);
    }

    private void startCountDown(MerchantHomeEventInfo item) {
        // With neither date there is nothing to count toward, so the timer is stopped, the
        // countdown is hidden and the registration label is shown. A single date still starts the
        // timer.
        if (item.getStartDate() == null && item.getEndDate() == null) {
            CommonUtil.unSubscribeSubs(intervalSub);
            limitTimeLayout.setVisibility(View.GONE);
            tvTimeEnd.setText("活动报名中");
        } else {
            CommonUtil.unSubscribeSubs(intervalSub);
            // The first tick fires at once and then one fires every second. Ticks the subscriber
            // cannot take yet are dropped, and views are touched only on the main thread.
            intervalSub = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmptySubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            // Stops the timer once showTimeDown reports no time left, for example
                            // after the end date passes; request(1) asks upstream for the next
                            // tick.
                            if (showTimeDown(item) <= 0) {
                                CommonUtil.unSubscribeSubs(intervalSub);
                            }
                            request(1);
                        }
                    });
        }
    }


    /**
     * Returns the milliseconds still shown, or 0 when the item is empty or the views are unbound
     * (limitTimeLayout is null after unbind); the caller reads 0 as the signal to stop. Both
     * targets are measured against the server time from HljTimeUtils.
     */
    private long showTimeDown(MerchantHomeEventInfo eventInfo) {
        if (eventInfo == null || eventInfo.getId() == 0 || limitTimeLayout == null) {
            return 0;
        }
        long endTime = 0;
        long waitTime = 0;
        if (eventInfo.getEndDate() != null) {
            endTime = eventInfo.getEndDate()
                    .getMillis() - HljTimeUtils.getServerCurrentTimeMillis();
        }
        if (eventInfo.getStartDate() != null) {
            waitTime = eventInfo.getStartDate()
                    .getMillis() - HljTimeUtils.getServerCurrentTimeMillis();
        }

        // A future start wins over the end. With the start in 2 h and the end in 3 days, the
        // countdown shows 00 02 00 00 toward the start. Once the start has passed the end is used,
        // and when both are past or absent the ended label shows and 0 is returned.
        if (waitTime > 0) {
            limitTimeLayout.setVisibility(View.VISIBLE);
            tvTimeEnd.setText("距开始仅剩");
            setDateTime(waitTime);
            return waitTime;
        } else if (endTime > 0) {
            limitTimeLayout.setVisibility(View.VISIBLE);
            tvTimeEnd.setText("距结束仅剩");
            setDateTime(endTime);
            return endTime;
        }
        limitTimeLayout.setVisibility(View.GONE);
        tvTimeEnd.setText(R.string.label_event_end___cv);
        return 0;
    }

    /**
     * Divides by whole days, hours, minutes and seconds in turn and drops the leftover
     * milliseconds. For example, 90061500 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as
     * 01 01 01 01.
     */
    private void setDateTime(long time) {
        int day = (int) (time / (1000L * 60 * 60 * 24));
        time = time % (1000L * 60 * 60 * 24);
        int hour = (int) (time / (1000L * 60 * 60));
        time = time % (1000L * 60 * 60);
        int minute = (int) (time / (1000L * 60));
        time = time % (1000L * 60);
        int second = (int) (time / 1000);
        tvDay.setText(decimalFormat.format(day));
        tvHour.setText(decimalFormat.format(hour));
        tvMinute.setText(decimalFormat.format(minute));
        tvSecond.setText(decimalFormat.format(second));
    }

    @Override
    public String tagName() {
        return "merchant_diy_activity_item";
    }

    /**
     * Restarts the countdown for the bound item when the activity resumes; a holder with no item
     * yet is skipped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        MerchantHomeEventInfo item = getItem();
        if (item != null) {
            startCountDown(item);
        }
    }

    /**
     * Stops ticking while paused so the timer does not keep updating the views of a hidden
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        CommonUtil.unSubscribeSubs(intervalSub);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(intervalSub);
    }

    /**
     * The whole row is the view the tracker watches.
     */
    @Override
    public View trackerView() {
        return itemView;
    }

}
