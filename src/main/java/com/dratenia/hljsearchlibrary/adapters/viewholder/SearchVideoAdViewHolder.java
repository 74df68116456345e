/*
 * Shows one search-result video ad card: a muted or unmuted looping video with a cover image, a
 * marketing title, merchant info and a phone field that hands the typed number to a listener. The
 * card binds data in setViewData, starts playback at once only on Wi-Fi, and otherwise waits for a
 * tap on the video area and a mobile-data confirmation dialog. The player reports state changes
 * through OnStateChange, which swaps the cover, play icon, volume icon and progress bar and starts
 * or stops a half-second progress poll. Volume state lives in the shared MediaManager singleton,
 * so a toggle on one card affects playback everywhere that reads it.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.AnimationImageView;
import com.dratenia.hljcommonlibrary.views.widgets.search.GradientTextView;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchAdMerchant;
import com.dratenia.hljsearchlibrary.model.SearchAdResult;
import com.dratenia.hljsearchlibrary.model.VideoAdTemplate;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.makeramen.rounded.RoundedImageView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Registers itself as the player's state listener so playback state drives which overlay views are
 * visible.
 */
public class SearchVideoAdViewHolder extends SearchTrackerAdViewHolder implements
        ListVideoPlayer.OnStateChangeListener {

    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.iv_start)
    ImageView ivStart;
    @BindView(R2.id.iv_wave)
    AnimationImageView ivWave;
    @BindView(R2.id.fl_wave)
    FrameLayout flWave;
    @BindView(R2.id.seekBar)
    SeekBar seekBar;
    @BindView(R2.id.tv_title)
    GradientTextView tvTitle;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.img_logo)
    RoundedImageView imgLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.merchant_layout)
    RelativeLayout merchantLayout;
    @BindView(R2.id.video_layout)
    RelativeLayout videoLayout;
    private Context context;
    private int imageWidth;
    private int imageHeight;
    /**
     * The single active progress poll; it is cancelled before any new one starts and on every
     * state change, so at most one runs per card.
     */
    private Subscription intervalSub;
    /**
     * Last state reported by the player, read by onVideoLayoutClick to choose between opening the
     * merchant and starting playback.
     */
    private int mCurrentState;
    private onConfirmListener onConfirmListener;
    private int logoWidth;
    private int logoHeight;
    /**
     * Captured once at construction, so it stays null when no user is logged in and does not
     * follow later logins.
     */
    private String phone;

    /**
     * deltaWidth is subtracted from the cover height, not the width, so callers can shrink the
     * video area by that many pixels.
     */
    SearchVideoAdViewHolder(View itemView, int deltaWidth) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        int deviceWidth = CommonUtil.getDeviceSize(context).x;
        imageWidth = deviceWidth;
        // A 750:588 frame from the screen width; for a 1080 px screen 1080 * 588 / 750 gives 846,
        // and with deltaWidth 20 the cover and video area are 826 px tall.
        imageHeight = Math.round(deviceWidth * 588 / 750) - deltaWidth;
        ivWave.setImageResource(R.drawable.icon_wave_s_closed);
        ivBg.getLayoutParams().width = imageWidth;
        ivBg.getLayoutParams()
                .height = imageHeight;
        logoWidth = CommonUtil.dp2px(context, 24);
        logoHeight = CommonUtil.dp2px(context, 24);
        videoLayout.getLayoutParams()
                .height = imageHeight;
        // Repeat mode keeps the video looping, which is why the progress bar can restart at zero.
        videoPlayer.setRepeat(true);
        User user = UserSession.getInstance()
                .getUser(context);
        if (user != null) {
            phone = user.getPhone();
        }
        // Set here directly rather than through a binding, so the tracker fires before the click
        // is handled.
        videoLayout.setOnClickListener(v1 -> {
            HljViewTracker.fireViewClickEvent(v1);
            onVideoLayoutClick(itemView, v1);
        });
    }

    void onVideoLayoutClick(View itemView, View v) {
        // while the video is playing a click opens the merchant
        if (mCurrentState == 2) {
            onMerchant();
        } else {
            // Off Wi-Fi the user must confirm in a dialog before any video data is loaded.
            if (!CommonUtil.isWifi(itemView.getContext())) {
                showDialog();
            } else {
                setDataSource();
            }
        }
    }

    /**
     * Polls the shared MediaManager every 500 ms on the main thread and maps the position to a 0
     * to 100 seek bar value.
     */
    private void updatePlayTimeAndProgress() {
        // Drops any earlier poll first so repeated calls do not stack timers.
        CommonUtil.unSubscribeSubs(intervalSub);
        intervalSub = Observable.interval(500, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<Long>() {
                    @Override
                    public void onNext(final Long aLong) {
                        if (seekBar.getVisibility() == View.GONE) {
                            seekBar.setVisibility(View.VISIBLE);
                        }
                        int position = MediaManager.INSTANCE()
                                .getCurrentPosition();
                        long duration = MediaManager.INSTANCE()
                                .getDuration();
                        // The duration is 0 before the media is prepared; skipping the tick avoids
                        // a division by zero.
                        if (duration == 0) {
                            return;
                        }
                        // For example position 15000 and duration 60000 give 15000 * 100 / 60000 =
                        // 25.
                        long progress = position * 100 / duration;
                        seekBar.setProgress((int) progress);
                        // Asks the backpressure-dropping interval for one more tick so polling
                        // continues.
                        request(1);
                    }
                });
    }

    /**
     * A null item hides the whole card; otherwise it fills the phone field, merchant row, cover
     * and title, and sets up the player only when the entity is a VideoAdTemplate.
     */
    @Override
    protected void setViewData(Context context, SearchAdResult item, int position, int viewType) {
        if (item == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // Prefills the contact field with the logged-in user's phone, or clears it when none was
        // found.
        etPhone.setText(phone);
        setMerchantInfo(item.getMerchant());
        Object entity = item.getEntityObj();
        if (entity instanceof VideoAdTemplate) {
            VideoAdTemplate videoTemplate = (VideoAdTemplate) entity;
            // The cover is cropped to the same size the constructor gave the background view.
            Glide.with(this.context)
                    .load(ImagePath.buildPath(videoTemplate.getVideoCover())
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(ivBg);
            tvTitle.setStartColor(Color.parseColor("#FF264A"));
            tvTitle.setEndColor(Color.parseColor("#F8326F"));
            tvTitle.setText(videoTemplate.getMarketText());
            // Applies the shared volume state to this card's icon and the player before playback
            // starts.
            changeWaveIcon();
            if (!TextUtils.isEmpty(videoTemplate.getVideoPath())) {
                videoPlayer.setVisibility(View.VISIBLE);
                ivWave.setVisibility(View.VISIBLE);
                // On mobile data the source is not set here; it is set later by setDataSource
                // after the dialog.
                if (CommonUtil.isWifi(context)) {
                    videoPlayer.setSource(Uri.parse(videoTemplate.getVideoPath()));
                    videoPlayer.startVideo();
                }
                // The listener is attached even when playback did not start, so a later manual
                // start still updates the overlays.
                videoPlayer.setOnStateChangeListener(this);
            } else {
                // Without a video path the card falls back to a static cover with the play icon
                // and hides every playback control.
                ivBg.setVisibility(View.VISIBLE);
                ivStart.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                ivWave.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Volume state 0 means muted here: closed icon and minimum volume; any other value gives the
     * open icon and maximum volume.
     */
    private void changeWaveIcon() {
        if (MediaManager.INSTANCE()
                .getCurrentVolState() == 0) {
            ivWave.setImageResource(R.drawable.icon_wave_s_closed);
            MediaManager.INSTANCE()
                    .setVolumeMin();
        } else {
            ivWave.setImageResource(R.drawable.icon_wave_s_open);
            MediaManager.INSTANCE()
                    .setVolumeMax();
        }
    }

    /**
     * Starts the bound item's video from the beginning of the progress bar; does nothing when no
     * item is bound or its entity is not a video template.
     */
    private void setDataSource() {
        if (getItem() == null) {
            return;
        }
        Object entity = getItem().getEntityObj();
        if (entity instanceof VideoAdTemplate) {
            seekBar.setProgress(0);
            VideoAdTemplate videoTemplate = (VideoAdTemplate) entity;
            videoPlayer.setSource(Uri.parse(videoTemplate.getVideoPath()));
            videoPlayer.startVideo();
        }
    }

    /**
     * Only the confirm button has a handler; passing null for the other leaves cancel to just
     * close the dialog.
     */
    private void showDialog() {
        DialogUtil.createDoubleButtonDialog(itemView.getContext(),
                "确定要使用流量播放吗",
                "确认",
                "取消",
                v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    onDialogConfirm(v);
                },
                null)
                .show();
    }

    /**
     * Bound by the generated binding to the merchant row, and also called by onVideoLayoutClick.
     */
    @OnClick(R2.id.merchant_layout)
    public void onMerchant() {
        SearchAdResult item = getItem();
        if (item == null) {
            return;
        }
        SearchAdMerchant merchant = item.getMerchant();
        // Merchant ids of 0 or below are treated as absent and do not navigate.
        if (merchant != null && merchant.getMerchantId() > 0) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", merchant.getMerchantId())
                    .navigation(itemView.getContext());
        }
    }

    /**
     * A null merchant hides the whole merchant row instead of showing empty fields.
     */
    private void setMerchantInfo(SearchAdMerchant merchant) {
        if (merchant != null) {
            merchantLayout.setVisibility(View.VISIBLE);
            tvName.setText(merchant.getMerchantName());
            Glide.with(itemView.getContext())
                    .load(ImagePath.buildPath(merchant.getMerchantLogo())
                            .width(logoWidth)
                            .height(logoHeight)
                            .cropPath())
                    .into(imgLogo);
        } else {
            merchantLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the shared volume state between 0 and 1, then lets changeWaveIcon apply the matching
     * icon and volume.
     */
    @OnClick(R2.id.fl_wave)
    public void onWaveClick() {
        MediaManager videoInstance = MediaManager.INSTANCE();
        if (videoInstance.getCurrentVolState() == 0) {
            videoInstance.setCurrentVolState(1);
        } else {
            videoInstance.setCurrentVolState(0);
        }
        changeWaveIcon();
    }

    /**
     * Bound to the confirm button; the number is trimmed before it is passed on.
     */
    @OnClick(R2.id.tv_confirm)
    public void onConfirm() {
        // An empty field, or one holding only spaces, is rejected here.
        if (this.etPhone.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(context, "请输入联系方式", 0);
        } else {
            String phone_num = this.etPhone.getText()
                    .toString()
                    .trim();
            // With no listener, no bound item or no merchant, a valid number is silently ignored.
            if (this.onConfirmListener != null && getItem() != null && getItem().getMerchant() != null) {
                this.onConfirmListener.onConfirm(phone_num, getItem().getMerchant()
                        .getMerchantId());
            }
        }
    }

    /**
     * Every state change first resyncs volume, records the state and cancels the progress poll;
     * only state 2 starts it again.
     */
    @Override
    public void OnStateChange(int currentState) {
        changeWaveIcon();
        this.mCurrentState = currentState;
        CommonUtil.unSubscribeSubs(intervalSub);
        switch (currentState) {
            // States -1 and 0 both restore the cover and play icon and hide the volume icon and
            // progress bar.
            case -1:
            case 0:
                ivBg.setVisibility(View.VISIBLE);
                ivStart.setVisibility(View.VISIBLE);
                ivWave.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                break;
            // Clears the cover and play icon and shows a progress bar reset to zero.
            case 1:
                ivBg.setVisibility(View.GONE);
                ivStart.setVisibility(View.GONE);
                ivWave.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                seekBar.setProgress(0);
                break;
            // Starts the progress poll; the progress bar itself is made visible by the first poll
            // tick.
            case 2:
                updatePlayTimeAndProgress();
                ivBg.setVisibility(View.GONE);
                ivStart.setVisibility(View.GONE);
                ivWave.setVisibility(View.VISIBLE);
                break;
            // Shows the play icon over the video and leaves the progress bar as it was.
            case 3:
                ivBg.setVisibility(View.GONE);
                ivStart.setVisibility(View.VISIBLE);
                ivWave.setVisibility(View.VISIBLE);
                break;
            // Resets the progress bar and calls startVideo again.
            case 4:
                ivBg.setVisibility(View.GONE);
                ivStart.setVisibility(View.GONE);
                ivWave.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                seekBar.setProgress(0);
                videoPlayer.startVideo();
                break;
        }
    }

    /**
     * Releases the player and nulls the field, so this holder cannot play again after the call.
     */
    public void onDestroy() {
        if (videoPlayer != null) {
            videoPlayer.onRelease();
            videoPlayer = null;
        }
        CommonUtil.unSubscribeSubs(intervalSub);
    }

    public void setOnConfirmListener(onConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Receives the trimmed phone number and the bound merchant's id from onConfirm.
     */
    public interface onConfirmListener {
        void onConfirm(String phoneNum, long merchantId);
    }

    /**
     * Runs after the user accepts playback on mobile data.
     */
    void onDialogConfirm(View v) {
        setDataSource();
    }

}
