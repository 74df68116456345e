/*
 * Shows one merchant event card in a list: a 16:10 cover, a title and a live countdown to the
 * event's start or end, or an empty placeholder when there is no event. setViewData picks between
 * the two layouts and starts a one-second interval. Each tick calls showTimeDown, which picks the
 * phase and passes the remaining milliseconds to setDateTime for display. The single intervalSub
 * is shared by binding, the Activity lifecycle callbacks and view detach. Every start cancels the
 * previous timer first, so at most one timer updates these views. Taps open the event link only
 * for customers.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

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

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HotelMerchantHomeEventViewHolder extends BaseTrackerViewHolder<MerchantHomeEventInfo> implements
        LifecycleObserver {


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
    @BindView(R2.id.empty_view)
    LinearLayout emptyView;
    @BindView(R2.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R2.id.empty_time_layout)
    LinearLayout emptyTimeLayout;
    /**
     * The running countdown. It is replaced on each start and cancelled on pause, destroy, detach,
     * or when the remaining time reaches zero.
     */
    private Subscription intervalSub;
    /**
     * Pads each countdown part to at least two digits, so 5 shows as "05", while 100 or more keeps
     * all its digits.
     */
    private DecimalFormat decimalFormat;
    /**
     * Cover size in pixels, computed once per holder and used both for the layout params and for
     * the cropped image path, so the loaded image matches the slot.
     */
    private int imageWidth;
    private int imageHeight;

    public HotelMerchantHomeEventViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_merchant_home_event_item___mh, parent, false));
    }

    private HotelMerchantHomeEventViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        decimalFormat = new DecimalFormat("00");
        Context context = itemView.getContext();
        // The cover spans the screen width minus 32dp. For example, a 1080px screen at density 3
        // gives 1080 - 96 = 984px wide and 984 * 10 / 16 = 615px high, using integer division.
        imageWidth = CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 32);
        imageHeight = imageWidth * 10 / 16;
        imgCover.getLayoutParams().width = imageWidth;
        imgCover.getLayoutParams().height = imageHeight;
        // The tracker click event fires on every tap, before the customer and link checks, so taps
        // by non-customers or on cards without a link are still reported.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            MerchantHomeEventInfo info = getItem();
            if (info == null || TextUtils.isEmpty(info.getLink())) {
                return;
            }
            ARouter.getInstance()
                    .build("/web_lib/web_activity")
                    .withString("path", info.getLink())
                    .navigation(itemView.getContext());
        });
        // Runs after ButterKnife binding, because the detach callback and the lifecycle callbacks
        // touch the bound views and intervalSub.
        registerLifecycle();

    }

    /**
     * Observes the host Activity only while the card is attached, so an off-screen card keeps no
     * timer and is not restarted by onResume. Hosts that are not a FragmentActivity get no hooks,
     * and their timer stops only on rebind or when it reaches zero.
     */
    private void registerLifecycle() {
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                // Adding the observer to an already resumed lifecycle replays events up to
                // ON_RESUME, so reattaching calls onResume and restarts the countdown for the
                // current item.
                @Override
                public void onViewAttachedToWindow(View v) {
                    ((FragmentActivity) getContext()).getLifecycle()
                            .addObserver(HotelMerchantHomeEventViewHolder.this);
                }

                // Removing the observer and cancelling the timer together keeps a scrolled-away or
                // recycled card from updating its views in the background.
                @Override
                public void onViewDetachedFromWindow(View v) {
                    ((FragmentActivity) getContext()).getLifecycle()
                            .removeObserver(HotelMerchantHomeEventViewHolder.this);
                    CommonUtil.unSubscribeSubs(intervalSub);
                }
            });
        }
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context context, MerchantHomeEventInfo data, int position, int viewType) {
        // An id of 0 is treated as no event. The cover is cleared both on the view and through
        // Glide, so a recycled holder does not show the previous cover and a pending load does not
        // land later.
        if (data == null || data.getId() == 0) {
            eventView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            imgCover.setImageBitmap(null);
            Glide.with(context)
                    .clear(imgCover);
            emptyTimeLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
        } else {
            emptyTimeLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            eventView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            Glide.with(context)
                    .load(ImagePath.buildPath(data.getCoverPath())
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .apply(new RequestOptions().dontAnimate()
                            .error(R.mipmap.icon_empty_image)
                            .placeholder(R.mipmap.icon_empty_image))
                    .into(imgCover);
            tvTitle.setText(data.getTitle());
            tvWatchCount.setVisibility(View.GONE);
            tvWatchCount.setText(data.getConcernsCount() + "关注");
            // Restarted on every bind so the countdown follows the newly bound event.
            startCountDown(data);
        }
    }


    /**
     * With neither date set, a fixed sign-up label is shown and no timer runs. Otherwise ticks
     * start at once (delay 0) and repeat every 1000 ms.
     */
    private void startCountDown(final MerchantHomeEventInfo eventInfo) {
        if (eventInfo.getStartDate() == null && eventInfo.getEndDate() == null) {
            CommonUtil.unSubscribeSubs(intervalSub);
            limitTimeLayout.setVisibility(View.GONE);
            tvTimeEnd.setText("活动报名中");
        } else {
            CommonUtil.unSubscribeSubs(intervalSub);
            // Ticks that arrive before the previous onNext has requested the next one are dropped,
            // so a busy main thread skips seconds instead of queuing them.
            intervalSub = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmptySubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            long remain = showTimeDown(eventInfo);
                            // A result of 0 or less means the event is over or there is nothing to
                            // count, so the interval cancels itself instead of ticking forever.
                            if (remain <= 0) {
                                CommonUtil.unSubscribeSubs(intervalSub);
                            }
                            request(1);
                        }

                    });
        }
    }


    /**
     * Returns the milliseconds displayed, or 0 when nothing counts down. A future start wins over
     * the end: with the start 2 hours ahead and the end 5 hours ahead, it counts 2 hours to the
     * start, then switches to the 3 hours left to the end. A missing date counts as 0 remaining
     * for its phase.
     */
    private long showTimeDown(MerchantHomeEventInfo info) {
        if (info == null || info.getId() == 0) {
            return 0;
        } else {
            // Guards against the bound views having been cleared while a tick was still queued.
            if (limitTimeLayout == null) {
                return 0;
            } else {
                // Both differences use the server clock from HljTimeUtils, not the device clock.
                long endRemain = info.getEndDate() == null ? 0 : info.getEndDate()
                        .getMillis() - HljTimeUtils.getServerCurrentTimeMillis();
                long beginRemain = info.getStartDate() == null ? 0 : info.getStartDate()
                        .getMillis() - HljTimeUtils.getServerCurrentTimeMillis();

                if (beginRemain > 0) {
                    limitTimeLayout.setVisibility(View.VISIBLE);
                    tvTimeEnd.setText("距开始仅剩");
                    setDateTime(beginRemain);
                    return beginRemain;
                } else if (endRemain > 0) {
                    limitTimeLayout.setVisibility(View.VISIBLE);
                    tvTimeEnd.setText("距结束仅剩");
                    setDateTime(endRemain);
                    return endRemain;
                } else {
                    limitTimeLayout.setVisibility(View.GONE);
                    tvTimeEnd.setText(R.string.label_event_end___cv);
                    return 0;
                }
            }
        }
    }


    /**
     * Splits the milliseconds by repeated division and remainder and drops leftover milliseconds.
     * For example, 90,061,500 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as 01 01 01 01.
     */
    private void setDateTime(long millis) {
        int dd = (int) (millis / (1000 * 60 * 60 * 24));
        long minSecond = millis % (1000 * 60 * 60 * 24);
        int hh = (int) (minSecond / (1000 * 60 * 60));
        long s = minSecond % (1000 * 60 * 60);
        int mm = (int) (s / (1000 * 60));
        s = s % (1000 * 60);
        int ss = (int) (s / (1000));
        tvDay.setText(decimalFormat.format(dd));
        tvHour.setText(decimalFormat.format(hh));
        tvMinute.setText(decimalFormat.format(mm));
        tvSecond.setText(decimalFormat.format(ss));
    }


    /**
     * Restarts the countdown for the bound item when the Activity resumes, and does nothing before
     * an item is bound.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        MerchantHomeEventInfo eventInfo = getItem();
        if (eventInfo != null) {
            startCountDown(eventInfo);
        }
    }

    /**
     * Stops ticking while the Activity is paused; onResume starts it again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        CommonUtil.unSubscribeSubs(intervalSub);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(intervalSub);
    }

    @Override
    public String tagName() {
        return "merchant_diy_activity_item";
    }

}
