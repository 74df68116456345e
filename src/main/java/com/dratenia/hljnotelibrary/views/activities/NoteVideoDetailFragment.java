/*
 * Shows one video note full screen and plays its video. The Note comes from the "note" argument in
 * onCreate, and initView then fills the author, topic, title, cover and counts and gives the
 * player its source. Player state changes drive the cover and start-button visibility, and they
 * start or stop a progress loop. In that loop, updatePlayTimeAndProgress and UpdateTimeHandler
 * read the MediaManager singleton and repost a message every 500 ms. Like taps flip the note's
 * praised flag and count at once and then post the request; the comment button opens a child
 * panel, share opens a dialog, and the avatar and follow button route to the merchant page.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.models.note.NoteAuthor;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.VideoLikeView;
import com.dratenia.hljcommonlibrary.views.widgets.VideoLoadingView;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljimagelibrary.utils.CenterImageRequestListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljnotelibrary.HljNote;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.R2;
import com.dratenia.hljnotelibrary.views.fragments.NoteVideoCommentDetailFragment;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.player.listvideo.cache.ProxyVideoCacheManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;
import com.dratenia.hljvideolibrary.utils.VideoUtil;
import com.makeramen.rounded.RoundedImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NoteVideoDetailFragment extends ScrollAbleFragment {

    @BindView(R2.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R2.id.bottom_shadow_view)
    View bottomShadowView;
    @BindView(R2.id.fl_bottom_bg)
    FrameLayout flBottomBg;
    @BindView(R2.id.img_chat)
    ImageView imgChat;
    @BindView(R2.id.img_praise)
    ImageView imgPraise;
    @BindView(R2.id.img_share)
    ImageView imgShare;
    @BindView(R2.id.img_start)
    ImageView imgStart;
    @BindView(R2.id.img_state)
    ImageView imgState;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.iv_video_mark)
    ImageView ivVideoMark;
    @BindView(R2.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R2.id.ll_chat)
    CheckableLinearLayout llChat;
    @BindView(R2.id.ll_praise)
    CheckableLinearLayout llPraise;
    @BindView(R2.id.ll_seek)
    LinearLayout llSeek;
    @BindView(R2.id.ll_share)
    CheckableLinearLayout llShare;
    @BindView(R2.id.loading_view)
    VideoLoadingView loadingView;
    @BindView(R2.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R2.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R2.id.seek_bar)
    SeekBar seekBar;
    @BindView(R2.id.tv_chat_count)
    TextView tvChatCount;
    @BindView(R2.id.tv_current)
    TextView tvCurrent;
    @BindView(R2.id.tv_empty)
    TextView tvEmpty;
    @BindView(R2.id.tv_follow)
    TextView tvFollow;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R2.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_total)
    TextView tvTotal;
    @BindView(R2.id.tv_video_mark)
    TextView tvVideoMark;
    @BindView(R2.id.video_like_view)
    VideoLikeView videoLikeView;
    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    /**
     * The player's own cover view, fetched in initView; cover loading and the state listener show
     * and hide it.
     */
    private ImageView imgCover;


    /**
     * Pixel sizes computed once in initValue from dp values and the screen width, then reused by
     * initView and its loaders.
     */
    private int logoSize;
    private int paddingTop;
    private int paddingLeft;
    private int seekBarTopMargin;
    private int coverWidth;

    /**
     * Shared, mutable note state: initView reads it, and onItemPraiseClick changes its praised
     * flag and like count in place.
     */
    private Note note;
    private String path;
    /**
     * One-shot 200 ms timer that hides the cover. State 2 creates a new one only when none is
     * pending, so repeated state reports don't stack timers.
     */
    private Subscription timerSub;
    /**
     * Stays null when initView returns early for a missing note, which is why onStop checks it for
     * null.
     */
    private UpdateTimeHandler handler;
    /**
     * Subscriber for the latest like request; each new tap unsubscribes the previous one before
     * building a fresh one.
     */
    private HljHttpSubscriber praiseSub;
    private Unbinder unbinder;

    /**
     * Only the end of a drag seeks; progress changes during the drag are ignored, so the video
     * jumps once when the finger lifts.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener =
            new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Pauses the media while the thumb is dragged, so playback does not move the bar under
            // the finger.
            MediaManager.INSTANCE()
                    .pause();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // Maps the 0–100 bar position back to milliseconds: a 200,000 ms video at progress 25
            // seeks to 50,000 ms.
            int seekTo = MediaManager.INSTANCE()
                                           .getDuration() * progress / 100;
            MediaManager.INSTANCE()
                    .seekTo(seekTo);
            // Restarts the media only if the player still reports playing; otherwise the seek
            // leaves it paused at the new spot.
            if (videoPlayer.isPlaying()) {
                MediaManager.INSTANCE()
                        .start();
            }
            // Redraws the bar for the new position and queues the next 500 ms update message.
            updatePlayTimeAndProgress();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so note and the pixel sizes are ready when initView runs.
        initValue();
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(
                R.layout.activity_video_detail___note,
                container,
                false
        );
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initValue() {
        if (getArguments() != null) {
            note = getArguments().getParcelable("note");
        }
        logoSize = CommonUtil.dp2px(getContext(), 48);
        paddingTop = CommonUtil.dp2px(getContext(), 3);
        paddingLeft = CommonUtil.dp2px(getContext(), 7);
        seekBarTopMargin = CommonUtil.dp2px(getContext(), -1);
        coverWidth = CommonUtil.getDeviceSize(getContext()).x;
        CommonUtil.unSubscribeSubs(timerSub);
    }

    /**
     * Returns at once when no note was passed, leaving every view as inflated and handler null.
     */
    public void initView() {
        if (note == null) {
            return;
        }
        imgCover = videoPlayer.getCoverView();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llSeek.getLayoutParams();
        layoutParams.height = CommonUtil.dp2px(getContext(), 1);
        // On tall screens (getWindowSize true) the 1 dp seek strip has no top margin; otherwise it
        // is pulled up by the -1 dp offset. Calling getWindowSize also resets tvTitle's bottom
        // margin.
        layoutParams.topMargin = getWindowSize() ? 0 : seekBarTopMargin;

        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // The handler gets the bound views up front and holds them only weakly.
        handler = new UpdateTimeHandler(seekBar, tvCurrent, tvTotal, ivVideoMark);
        seekBar.setPadding(0, 0, 0, 0);

        // The state icon toggles playback. onPause here is the fragment's own onPause, which calls
        // super.onPause and unregisters rlVideo from ListVideoVisibleTracker.
        imgState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (videoPlayer.isPlaying()) {
                    onPause();
                } else {
                    videoPlayer.startVideo();
                    onRecovery();
                }
            }
        });
        imgStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Off Wi-Fi, playback waits for the user to confirm the 4G dialog, which then
                // starts the video and shows the bottom bar and seek strip. On Wi-Fi the start
                // button starts playback only when the video is not already playing.
                if (!CommonUtil.isWifi(getContext())) {
                    ListVideoVisibleTracker.show4GDialog(
                            getContext(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HljViewTracker.fireViewClickEvent(v);
                                    videoPlayer.startVideo();
                                    layoutBottom.setVisibility(View.VISIBLE);
                                    llSeek.setVisibility(View.VISIBLE);
                                }
                            }
                    );
                } else {
                    if (!videoPlayer.isPlaying()) {
                        videoPlayer.startVideo();
                        onRecovery();
                    }
                }
            }
        });

        // A single tap toggles playback like the state icon. A double tap can only like: it
        // returns when the note is already praised, so it never unlikes.
        videoLikeView.setOnClickListener(new VideoLikeView.VideoClickCallBack() {
            @Override
            public void oneClick() {
                HljViewTracker.fireViewClickEvent(videoLikeView);
                if (videoPlayer.isPlaying()) {
                    onPause();
                } else {
                    videoPlayer.startVideo();
                    onRecovery();
                }
            }

            @Override
            public void doubleClick() {
                if (note == null) {
                    return;
                }
                if (note.isPraised()) {
                    return;
                }
                onClickPraise();
            }
        });

        // The Lottie heart is visible only while its animation runs and is hidden again when it
        // ends.
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animationView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The avatar is requested as a logoSize square crop. The name and merchant button are set
        // only when the note has an author.
        if (note.getAuthor() != null) {
            NoteAuthor author = note.getAuthor();
            Glide.with(getContext())
                    .load(ImagePath.buildPath(author.getAvatar())
                            .width(logoSize)
                            .height(logoSize)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary))
                    .into(ivLogo);
            tvName.setText(author.getName());
            // A note linked to a merchant turns tvFollow into an enabled shop button with the gold
            // rounded background and no icons.
            if (note.getMerchant() != null) {
                tvFollow.setText("进店");
                tvFollow.setEnabled(true);
                tvFollow.setVisibility(View.VISIBLE);
                tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
                tvFollow.setBackgroundResource(R.drawable.sp_r15_e0b877);
                tvFollow.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        // Merchant-side users never see the button; this check runs after the author branch and
        // overrides it.
        if (HljNote.isMerchant(getContext())) {
            tvFollow.setVisibility(View.GONE);
        }
        // The topic label is shown with its icon only when the topic exists and has a non-empty
        // title.
        if (note.getNoteTopic() != null && !TextUtils.isEmpty(note.getNoteTopic()
                .getTitle())) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_page_video_label___cm);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvVideoMark.setCompoundDrawables(drawable, null, null, null);
            tvVideoMark.setText(note.getNoteTopic()
                    .getTitle());
            tvVideoMark.setVisibility(View.VISIBLE);
        } else {
            tvVideoMark.setVisibility(View.GONE);
        }
        // getWindowSize runs again here and applies the same title margin; tvEmpty appears only on
        // tall screens.
        if (getWindowSize()) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
        animationView.setVisibility(View.GONE);
        tvTitle.setText(EmojiUtil.parseEmojiByText(
                getContext(),
                note.getTitle(),
                CommonUtil.dp2px(getContext(), 16)
        ));

        // The GIF cover is used only when coverImgGif is non-empty and ends with "gif"; otherwise
        // the static cover path at screen width is used. If there is no cover either, url keeps
        // the raw coverImgGif value.
        String url = note.getCoverImgGif();
        if (TextUtils.isEmpty(url) || !url.endsWith("gif")) {
            if (note.getCover() != null) {
                url = ImagePath.buildPath(note.getCover()
                        .getCoverPath())
                        .width(coverWidth)
                        .path();
            }
        } else {
            url = ImagePath.buildPath(note.getCoverImgGif())
                    .formatType(1)
                    .width(coverWidth)
                    .path();
        }

        // SIZE_ORIGINAL stops Glide from downscaling the image to the view bounds.
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                .listener(new CenterImageRequestListener(imgCover, null, false))
                .into(imgCover);

        llPraise.setChecked(note.isPraised());
        tvChatCount.setText(String.valueOf(note.getCommentCount()));
        // Likes go through getCount, so they can show the 万 form; comments are always shown raw.
        tvPraiseCount.setText(getCount(note.getLikeCount()));
        // The player gets a source only when the cover, its video and a non-empty video path all
        // exist. Without them, setVideo is never called.
        if (note.getCover() != null && note.getCover()
                .getVideo() != null) {
            if (!CommonUtil.isEmpty(note.getCover()
                    .getVideo()
                    .getVideoPath())) {
                path = note.getCover()
                        .getVideo()
                        .getVideoPath();

                loadingView.setVisibility(View.VISIBLE);
                loadingView.setTimePeriod(5);
                setVideo();

            }
        }
        imgCover.setVisibility(View.VISIBLE);
        videoPlayer.setShowLoadingBar(false);
        videoPlayer.setScaleType(ListVideoPlayer.ScaleType.SOON_FILL);
        // The player reports its state as an int. Cases 3, -1, 0 and 1 stop the progress loop,
        // while 2 and 4 refresh the bar and queue the next update.
        videoPlayer.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
            @Override
            public void OnStateChange(int playerState) {
                switch (playerState) {
                    // Hides the cover and start button and clears pending progress messages.
                    case 3:
                        handler.removeCallbacksAndMessages(null);
                        imgCover.setVisibility(View.GONE);
                        imgStart.setVisibility(View.GONE);
                        break;

                    // Refreshes progress and raises the volume. If the cover is still visible and
                    // no timer is pending, the cover is hidden 200 ms later; the null check covers
                    // a view that is gone by then.
                    case 2:
                        updatePlayTimeAndProgress();
                        imgStart.setVisibility(View.GONE);
                        MediaManager.INSTANCE()
                                .setVolumeMax();
                        if (imgCover.getVisibility() == View.VISIBLE && (timerSub == null || timerSub.isUnsubscribed())) {
                            timerSub =
                                    Observable.timer(200L, TimeUnit.MILLISECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Long>() {
                                                @Override
                                                public void call(Long integer) {
                                                    if (imgCover != null) {
                                                        imgCover.setVisibility(View.GONE);
                                                    }
                                                }
                                            });
                        }
                        break;

                    // Both states bring back the cover and start button, reset the controls
                    // through onRecovery, and stop the progress loop.
                    case -1:
                    case 0:
                        imgCover.setVisibility(View.VISIBLE);
                        imgStart.setVisibility(View.VISIBLE);

                        onRecovery();
                        handler.removeCallbacksAndMessages(null);
                        break;

                    // Shows the cover and start button, refreshes the bar, hides the shared
                    // controller, and calls startVideo again, so the video plays once more.
                    case 4:
                        imgStart.setVisibility(View.VISIBLE);
                        imgCover.setVisibility(View.VISIBLE);
                        updatePlayTimeAndProgress();
                        ListVideoPlayerManager.hideController();
                        videoPlayer.startVideo();
                        break;

                    // Stops the progress loop, hides the start button and loading view, and sets
                    // the volume to maximum.
                    case 1:
                        handler.removeCallbacksAndMessages(null);
                        imgStart.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        MediaManager.INSTANCE()
                                .setVolumeMax();
                        break;
                }
            }
        });
        // Asks the tracker to choose which registered video view is visible and should play.
        ListVideoVisibleTracker.findVisibleVideoView();
    }




    /**
     * Used only by the double tap. It needs a logged-in, bound account and plays the heart
     * animation only when the tap is a like, not an unlike.
     */
    private void onClickPraise() {
        if (!AuthUtil.loginBindCheck(getContext())) return;
        if (note == null) return;
        if (note.isPraised()) {
            animationView.setVisibility(View.GONE);
        } else {
            animationView.setVisibility(View.VISIBLE);
            animationView.playAnimation();
            animationView.setRepeatCount(0);
        }
        onItemPraiseClick();
    }

    /**
     * Paths ending in ".mp4" play through the proxy cache URL, with the original Uri also handed
     * over. Any other path is played directly. Both branches clear progress VideoUtil saved for
     * the path.
     */
    private void setVideo() {
        if (CommonUtil.isEmpty(path)) return;
        if (path.endsWith(".mp4")) {
            String url = ProxyVideoCacheManager.getProxyUrl(getContext(), path);
            videoPlayer.setOriginSource(Uri.parse(path));
            videoPlayer.setSource(Uri.parse(url));
            VideoUtil.clearSavedProgress(getContext(), path);
        } else {
            videoPlayer.setSource(Uri.parse(path));
            VideoUtil.clearSavedProgress(getContext(), path);
        }
    }


    /**
     * Hides the state icon and time labels and shows the bottom bar. It also strips the thumb and
     * gives the bar a transparent progress drawable, so the seek strip shows no handle.
     */
    private void onRecovery() {
        imgState.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.VISIBLE);
        tvCurrent.setVisibility(View.GONE);
        tvTotal.setVisibility(View.GONE);
        seekBar.setPadding(0, 0, 0, 0);
        seekBar.setThumb(null);
        seekBar.setProgressDrawable(ContextCompat.getDrawable(
                getContext(),
                R.drawable.sp_video_player_transparent
        ));
    }


    /**
     * Computes progress as a percentage: 30,000 ms of 120,000 ms gives 25. A zero duration returns
     * before the message is queued, so the loop starts only once the media reports a length. The
     * time labels are updated by the handler, not here.
     */
    public void updatePlayTimeAndProgress() {
        if (seekBar.getVisibility() == View.GONE) {
            seekBar.setVisibility(View.VISIBLE);
        }
        int currentPosition = MediaManager.INSTANCE()
                .getCurrentPosition();
        long duration = MediaManager.INSTANCE()
                .getDuration();
        if (duration == 0) {
            return;
        }
        long progress = currentPosition * 100 / duration;
        seekBar.setProgress((int) progress);
        handler.sendEmptyMessageDelayed(1, 500);//每隔半秒给handler发送延时消息

    }

    /**
     * Treats a height-to-width ratio above 1.8888888 as tall. For example, 1080×2160 gives 2.0,
     * which returns true with a 24 dp title margin, and 1080×1920 gives about 1.78, which returns
     * false with 8 dp. It also changes tvTitle's layout params.
     */
    private Boolean getWindowSize() {
        float x = CommonUtil.getDeviceSize(getContext()).x;
        float y = CommonUtil.getDeviceSize(getContext()).y;
        float v = y / x;
        if (v > 1.8888888f) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams.bottomMargin = CommonUtil.dp2px(getContext(), 24);
            tvTitle.setLayoutParams(layoutParams);
            return true;
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams.bottomMargin = CommonUtil.dp2px(getContext(), 8);
            tvTitle.setLayoutParams(layoutParams);
            return false;
        }
    }

    /**
     * A static class with weak references, so queued messages don't keep the fragment's views
     * alive. Only message 1 is handled.
     */
    private static class UpdateTimeHandler extends Handler {
        private WeakReference<SeekBar> seekBarWeakReference;
        private WeakReference<TextView> tvCurrentWeakReference;
        private WeakReference<TextView> tvTotalWeakReference;
        private WeakReference<ImageView> tvVideoMarkReference;

        UpdateTimeHandler(
                SeekBar seekBar, TextView tvCurrent, TextView tvTotal, ImageView tvVideoMark
        ) {
            this.seekBarWeakReference = new WeakReference<>(seekBar);
            this.tvCurrentWeakReference = new WeakReference<>(tvCurrent);
            this.tvTotalWeakReference = new WeakReference<>(tvTotal);
            this.tvVideoMarkReference = new WeakReference<>(tvVideoMark);
        }


        /**
         * Each message 1 updates the bar and both time labels from MediaManager and reposts itself
         * 500 ms later. The chain ends when the seek bar has been collected, when the duration is
         * zero, or when removeCallbacksAndMessages clears the queue.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                SeekBar seekBar = seekBarWeakReference.get();
                TextView tvCurrent = tvCurrentWeakReference.get();
                TextView tvTotal = tvTotalWeakReference.get();
                if (seekBar == null) return;
                if (seekBar.getVisibility() == View.GONE) {
                    seekBar.setVisibility(View.VISIBLE);
                }
                int currentPosition = MediaManager.INSTANCE()
                        .getCurrentPosition();
                long duration = MediaManager.INSTANCE()
                        .getDuration();
                if (duration == 0) {
                    return;
                }
                long progress = currentPosition * 100 / duration;
                seekBar.setProgress((int) progress);

                tvCurrent.setText(VideoUtil.formatTime(currentPosition));
                tvTotal.setText(VideoUtil.formatTime(duration));

                sendEmptyMessageDelayed(1, 500);//每隔半秒给handler发送延时消息
            }
        }
    }

    /**
     * Unregisters the video container so the tracker stops considering it while the fragment is
     * paused; onResume registers it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        ListVideoVisibleTracker.removeScreenView(rlVideo);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the progress loop; handler is null when no note was passed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the container again and rescans, so the visible video can play again after a
        // pause.
        ListVideoVisibleTracker.setScreenView(rlVideo);
        ListVideoVisibleTracker.findVisibleVideoView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the state listener so later player callbacks don't reach views that are about
        // to be unbound.
        if (videoPlayer != null) {
            videoPlayer.setOnStateChangeListener(null);
        }
        // Cancels the pending cover timer and any like request before the views are released.
        CommonUtil.unSubscribeSubs(timerSub, praiseSub);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refresh(Object... data) {

    }

    /**
     * Updates the note before the request is sent. The count is computed from the old flag: not
     * praised means +1, and praised means -1 with a floor of 0, so 0 stays 0 on an unlike. The
     * request gets the old flag, and only then is the flag flipped and the views updated.
     */
    public void onItemPraiseClick() {
        if (note == null) {
            return;
        }
        CommonUtil.unSubscribeSubs(praiseSub);
        praiseSub = HljHttpSubscriber.buildSubscriber(getContext())
                .build();
        int likeCount = note.getLikeCount();
        if (!note.isPraised()) {
            likeCount++;
        } else {
            likeCount--;
            if (likeCount <= 0) {
                likeCount = 0;
            }
        }
        note.setLikeCount(likeCount);
        HashMap<String, Object> params = new HashMap<>();
        params.put("entityType", "note");
        params.put("type", 16);
        params.put("id", note.getId());
        CommonApi.postLikeObb(params, note.isPraised())
                .subscribe(praiseSub);
        note.setPraised(!note.isPraised());
        // Writes the raw number, so a count shown in the 万 form is replaced with the full figure
        // after a tap.
        tvPraiseCount.setText("" + note.getLikeCount());
        llPraise.setChecked(note.isPraised());

    }


    /**
     * Counts below 10,000 are shown as they are. Larger counts are divided by 10,000 and shown
     * with one decimal plus 万; for example, 12,345 becomes 1.2 with 万.
     */
    private String getCount(int count) {
        if (count < 10000) {
            return count + "";
        } else {
            return CommonUtil.formatDouble2StringWithOneFloat(count / 10000.0) + "万";
        }
    }


    /**
     * Returns without showing anything when there is no note or it has no share info.
     */
    @OnClick(R2.id.ll_share)
    public void onLlShareClicked() {
        if (note == null) {
            return;
        }
        ShareInfo shareInfo = note.getShareInfo();
        if (shareInfo == null) {
            return;
        }
        ShareDialogUtil.onCommonShare(getContext(), shareInfo, null);
    }

    /**
     * Opens the comment panel for this note's id and notebook type.
     */
    @OnClick(R2.id.ll_chat)
    public void onLlChatClicked() {
        NoteVideoCommentDetailFragment noteVideoCommentDetailFragment =
                NoteVideoCommentDetailFragment.newInstance(
                        note.getId(),
                        note.getNotebookType()
                );
        // The comment panel replaces any earlier one inside this fragment's own container.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                .replace(
                        R.id.fl_fragment,
                        noteVideoCommentDetailFragment,
                        "NoteVideoCommentDetailFragment"
                )
                .commit();
    }

    /**
     * Unlike the double tap, the button needs a login and can both like and unlike, with no
     * animation.
     */
    @OnClick(R2.id.ll_praise)
    public void onLlPraiseClicked() {
        if (!AuthUtil.loginBindCheck(getContext())) return;
        onItemPraiseClick();
    }

    @OnClick(R2.id.tv_follow)
    public void onViewClicked() {
        goMerchant();
    }

    /**
     * Does nothing for merchant-side users or notes without a merchant. Otherwise it opens the
     * merchant detail route with the merchant id.
     */
    private void goMerchant() {
        if (HljNote.isMerchant(getContext())) {
            return;
        }
        if (note == null || note.getMerchant() == null) {
            return;
        }
        ARouter.getInstance()
                .build("/merchant_lib/merchant_detail_activity")
                .withLong("id", note.getMerchant()
                        .getId())
                .navigation(getContext());
    }

    /**
     * The avatar leads to the same merchant page as the follow button.
     */
    @OnClick(R2.id.iv_logo)
    public void onHeaderClicked() {
        goMerchant();
    }

    /**
     * Returns null: this fragment offers no scrollable child to its container.
     */
    @Override
    public View getScrollableView() {
        return null;
    }
}
