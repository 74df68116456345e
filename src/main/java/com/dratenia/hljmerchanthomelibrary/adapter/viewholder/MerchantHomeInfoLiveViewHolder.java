/*
 * Renders one live-channel card: a cover image or an inline preview video, the start date and
 * time, title, watch count, a status badge and a reminder button. setViewData decides between
 * picture and video, wires the player's state callbacks, and fills the rest through setCover,
 * setStatusView and setAppointmentView. While the player reports state 2, a 500 ms ticker copies
 * playback progress from the shared MediaManager into the seek bar. The holder observes its host
 * activity's lifecycle, so the ticker and any pending appointment request are unsubscribed on
 * destroy. Card and button taps act only in customer mode and after a login check.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.modules.services.NotificationService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MerchantHomeInfoLiveViewHolder extends BaseViewHolder<LiveChannel> implements
        LifecycleObserver {

    @BindView(R2.id.player)
    ListVideoPlayer player;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_hour)
    TextView tvHour;
    @BindView(R2.id.tv_minute)
    TextView tvMinute;
    @BindView(R2.id.seek_bar)
    SeekBar seekBar;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.view_status)
    View viewStatus;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_watch_count)
    TextView tvWatchCount;
    @BindView(R2.id.btn_appointment)
    Button btnAppointment;

    /**
     * True when the bound channel has no playable source; recomputed on every bind.
     */
    private boolean isPicture;
    /**
     * Progress ticker, replaced on each start and cancelled on every player state change and on
     * destroy.
     */
    private Subscription updateProgressSub;
    /**
     * Cover size in pixels for the cropped image request, computed once per holder from the screen
     * width.
     */
    private int coverWidth;
    private int coverHeight;

    /**
     * Looked up by ARouter path and may be null, so setAppointmentView checks it before use.
     */
    private NotificationService notificationService;

    public MerchantHomeInfoLiveViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_home_info_live_item___mh, parent, false));
    }

    public MerchantHomeInfoLiveViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Width is the screen width minus 24 dp, and height keeps 16:9. For example, 1080 px at 3x
        // density gives 1080 - 72 = 1008 px wide and round(1008 * 9 / 16) = 567 px high.
        coverWidth = CommonUtil.getDeviceSize(view.getContext()).x - CommonUtil.dp2px(view.getContext(), 24);
        coverHeight = Math.round(coverWidth * 9 / 16f);

        notificationService = (NotificationService) ARouter.getInstance()
                .build("/live_lib_service/notification")
                .navigation(view.getContext());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                LiveChannel channel = getItem();
                if (channel == null) {
                    return;
                }
                // When loginBindCheck returns false, nothing opens; otherwise the detail screen
                // receives the channel id and status.
                if (AuthUtil.loginBindCheck(view.getContext())) {
                    ARouter.getInstance()
                            .build("/live_lib/live_detail_activity")
                            .withLong("id", channel.getId())
                            .withInt("status", channel.getStatus())
                            .navigation(view.getContext());
                }
            }
        });
        registerLifecycle();
    }

    private void registerLifecycle() {
        // Only a FragmentActivity context is observed here; with any other context, onDestroy is
        // not invoked automatically.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    @Override
    protected void setViewData(Context context, LiveChannel data, int position, int type) {
        if (data == null) {
            return;
        }
        // The tag is rebuilt on every bind because a recycled holder shows a different channel
        // each time.
        initTracker(data);
        String videoPath = data.getVideoPath();
        // A non-empty preview file name takes precedence over the channel's video path as the
        // playback source.
        if (data.getPreview() != null && !CommonUtil.isEmpty(data.getPreview()
                .getFname())) {
            videoPath = data.getPreview()
                    .getFname();
        }
        // With neither a preview nor a video path, the card falls back to a static cover.
        isPicture = CommonUtil.isEmpty(videoPath);
        if (!isPicture) {
            ivPlay.setVisibility(View.VISIBLE);
            player.setSource(Uri.parse(videoPath));
            // Each bind replaces the previous listener. Every state change first cancels the
            // ticker, so progress updates run only while state 2 lasts.
            player.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
                @Override
                public void OnStateChange(int i) {
                    CommonUtil.unSubscribeSubs(updateProgressSub);
                    switch (i) {
                        // States -1 and 0 show both the play icon and the cover.
                        case -1:
                        case 0:
                            ivPlay.setVisibility(View.VISIBLE);
                            ivCover.setVisibility(View.VISIBLE);
                            break;
                        // State 1 hides the icon, makes the cover invisible but keeps its space,
                        // and sets the shared MediaManager volume to its minimum.
                        case 1:
                            ivPlay.setVisibility(View.GONE);
                            ivCover.setVisibility(View.INVISIBLE);
                            MediaManager.INSTANCE()
                                    .setVolumeMin();
                            break;
                        // State 2 restarts the progress ticker that the cancel above just stopped.
                        case 2:
                            ivPlay.setVisibility(View.GONE);
                            ivCover.setVisibility(View.INVISIBLE);
                            updateProgress();
                            break;
                        // State 3 brings back the play icon but leaves the cover invisible.
                        case 3:
                            ivPlay.setVisibility(View.VISIBLE);
                            ivCover.setVisibility(View.INVISIBLE);
                            break;
                        // State 4 calls startVideo on the player again.
                        case 4:
                            player.startVideo();
                            break;
                    }
                }
            });
        } else {
            ivPlay.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
        }
        // The cover is loaded on both branches, because video cards also show it until the player
        // hides it.
        setCover(context, data);

        // The start time is split into a month-day label with Chinese suffixes, a two-digit hour
        // and a two-digit minute.
        tvDate.setText(data.getStartTime()
                .toString("MM月dd日"));
        tvHour.setText(data.getStartTime()
                .toString("HH"));
        tvMinute.setText(data.getStartTime()
                .toString("mm"));
        tvTitle.setText(data.getTitle());
        // The count is formatted with %s, so it is printed through its string form.
        tvWatchCount.setText(String.format("%s人正在围观", data.getWatchCount()));

        setStatusView(data);
        setAppointmentView(context, data);
    }

    /**
     * Requests an image cropped to coverWidth x coverHeight through ImagePath, using the same
     * placeholder while loading and on error.
     */
    private void setCover(Context context, LiveChannel data) {
        String imagePath = ImagePath.buildPath(data.getImagePath())
                .width(coverWidth)
                .height(coverHeight)
                .cropPath();
        Glide.with(context)
                .load(imagePath)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
    }

    /**
     * Status 1 and status 2 get their own labels, and every other status is tagged with the replay
     * label. The tag also carries the channel id and the "Live" data type.
     */
    private void initTracker(LiveChannel liveChannel) {
        String status;
        switch (liveChannel.getStatus()) {
            case 1:
                status = "直播中";
                break;
            case 2:
                status = "预热中";
                break;
            default:
                status = "回放";
                break;
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("status", status);
        HljVTTagger.buildTagger(itemView)
                .tagName("merchant_home_live")
                .dataId(liveChannel.getId())
                .dataType("Live")
                .addChildDataExtra(extra)
                .hitTag();
    }


    /**
     * Status 2 gets the green dot, and status 1 the accent dot. Any other status gets the accent
     * dot with the ended label, which differs from the replay label used for tracking.
     */
    private void setStatusView(LiveChannel liveChannel) {
        switch (liveChannel.getStatus()) {
            case 2:
                viewStatus.setBackgroundResource(R.drawable.sp_oval_green6);
                tvStatus.setText("预热中");
                break;
            case 1:
                viewStatus.setBackgroundResource(R.drawable.sp_oval_accent);
                tvStatus.setText("直播中");
                break;
            default:
                viewStatus.setBackgroundResource(R.drawable.sp_oval_accent);
                tvStatus.setText("直播结束");
                break;
        }
    }

    /**
     * The button appears only for status 2. A booked channel re-registers its reminder through the
     * notification service on every call, including the redraw after a successful booking.
     */
    private void setAppointmentView(Context context, LiveChannel channel) {

        if (channel.getStatus() != 2) {
            btnAppointment.setVisibility(View.GONE);
        } else {
            btnAppointment.setVisibility(View.VISIBLE);
            if (channel.isAppointment()) {
                if (notificationService != null) {
                    notificationService.registerNotification(context,
                            channel.getTitle(),
                            channel.getId(),
                            channel.getStatus(),
                            channel.getStartTime());
                }
                btnAppointment.setText("已预约");
                // Opaque white text on the gray booked background.
                btnAppointment.setTextColor(0xffffffff);
                btnAppointment.setBackgroundResource(R.drawable.sp_r15_gray3);
            } else {
                btnAppointment.setText("开播提醒");
                btnAppointment.setTextColor(ThemeUtil.getAttrColor(context,
                        R.attr.hljColorBottomButton,
                        0));
                btnAppointment.setBackgroundResource(ThemeUtil.getAttrResourceId(context,
                        R.attr.hljDrawableR15PrimaryGradient2Gray,
                        0));
            }
        }
    }

    /**
     * Kept in a field so onDestroy can cancel a request still in flight.
     */
    private HljHttpSubscriber appointmentSub;

    @OnClick(R2.id.btn_appointment)
    void onAppointment(View view) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        LiveChannel liveChannel = getItem();
        // Taps on an already booked channel are ignored, which keeps duplicate requests from being
        // sent.
        if (liveChannel == null || liveChannel.isAppointment()) {
            return;
        }

        if (!AuthUtil.loginBindCheck(view.getContext())) {
            return;
        }

        // A progress dialog shows during the request. On success, the model is marked as booked
        // and the button is redrawn through setAppointmentView.
        appointmentSub = HljHttpSubscriber.buildSubscriber(view.getContext())
                .setOnNextListener(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        liveChannel.setAppointment(true);
                        setAppointmentView(view.getContext(), liveChannel);
                    }
                })
                .setProgressDialog(DialogUtil.createProgressDialog(view.getContext()))
                .build();
        MerchantApi.makeAppointmentObb(liveChannel.getId())
                .subscribe(appointmentSub);
    }

    /**
     * Cancels any earlier ticker, then emits immediately and every 500 ms on the main thread.
     * onBackpressureDrop discards ticks that arrive before the previous one is handled.
     */
    private void updateProgress() {
        CommonUtil.unSubscribeSubs(updateProgressSub);
        updateProgressSub = Observable.interval(0,
                500,
                TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        long dur = MediaManager.INSTANCE()
                                .getDuration();
                        // A zero duration is skipped to avoid division by zero before the media
                        // reports a length.
                        if (dur == 0) {
                            return;
                        }
                        long position = MediaManager.INSTANCE()
                                .getCurrentPosition();
                        // Multiplying before dividing keeps the long arithmetic from truncating to
                        // 0. For example, 45000 ms of 180000 ms gives 4500000 / 180000 = 25.
                        int progress = (int) (position * 100 / dur);
                        seekBar.setProgress(progress);
                        // Asks upstream for one more tick.
                        request(1);
                    }
                });
    }

    /**
     * Runs when the host activity is destroyed and cancels both the ticker and any pending
     * appointment request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(updateProgressSub, appointmentSub);
    }
}
