/*
 * Shows one video full screen with an optional author row, a description and a link to a chat
 * screen. onCreate reads the launch extras into fields, then wires the ListVideoPlayer listeners:
 * state changes toggle the cover image, dim overlay, start button and controller, and mode changes
 * hide or restore the top actions and author row. Playback starts in onResume on Wi-Fi. Off Wi-Fi,
 * a two-button prompt must be accepted first, and isPlayer remembers that acceptance so the prompt
 * is skipped afterwards. Leaving through back or the close button releases the player before
 * finishing.
 */
package com.dratenia.hljvideolibrary.activities;

import android.app.Dialog;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.R2;
import com.dratenia.hljvideolibrary.player.EasyVideoCallback;
import com.dratenia.hljvideolibrary.player.EasyVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;
import com.makeramen.rounded.RoundedImageView;

public class VideoPreviewFullActivity extends HljBaseNoBarActivity implements EasyVideoCallback {


    @BindView(R2.id.btn_close)
    ImageButton btnClose;
    @BindView(R2.id.rl_author)
    RelativeLayout rlAuthor;
    @BindView(R2.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R2.id.tv_more)
    TextView tvMore;
    @BindView(R2.id.actionLayout)
    LinearLayout actionLayout;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.iv_video_cover)
    ImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.img_start)
    ImageView imgStart;
    @BindView(R2.id.view_cover)
    View viewCover;

    /**
     * Launch extras copied in initValues; id falls back to 0 when absent and is what the chat
     * route receives.
     */
    private Uri uri;
    private String iconPath;
    private String name;
    private String coverPath;
    private String describe;
    private long id;
    /**
     * Cover size in pixels: width is the screen width and height keeps a 750:422 ratio, so a
     * 1080-pixel screen gives 1080 * 422 / 750 = 607 after integer division.
     */
    private int width;
    private int height;
    /**
     * True once playback is allowed. onResume sets it when it starts the video, the prompt's
     * confirm button sets it, and the decline button clears it.
     */
    private boolean isPlayer;
    /**
     * The most recent prompt built by showDialog, kept so onPause can dismiss it.
     */
    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview_full);
        // Binding must come before initValues, which already touches tvTitle and videoPlayer.
        ButterKnife.bind(this);
        width = CommonUtil.getDeviceSize(this).x;
        height = width * 422 / 750;
        initValues();
        initViews();
    }

    private void initValues() {
        uri = getIntent().getParcelableExtra("uri");
        iconPath = getIntent().getStringExtra("path");
        name = getIntent().getStringExtra("name");
        coverPath = getIntent().getStringExtra("cover_path");
        id = getIntent().getLongExtra("id", 0);
        describe = getIntent().getStringExtra("describe");
        // Only http and https sources are handed to the player here. For them the description is
        // hidden, but initViews shows it again whenever a description was passed.
        if(uri != null && uri.getScheme() != null) {
            if(uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
                tvTitle.setVisibility(View.GONE);
                videoPlayer.setSource(uri);
            }
        }
    }


    private void initViews() {
        setActionBarPadding(actionLayout);
        setSwipeBackEnable(false);


        if(describe != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(describe);
        }

        // The author row needs all three values. The cover image is also loaded only on this
        // branch, so without them it keeps whatever the layout shows.
        if(name == null || coverPath == null || iconPath == null) {
            rlAuthor.setVisibility(View.GONE);
        } else {
            tvName.setText(name);
            // The cover is cropped to the computed screen-width size and the icon below to a fixed
            // 40 by 40, each showing the placeholder until it loads.
            Glide.with(imgCover)
                    .load(ImagePath.buildPath(coverPath)
                            .width(width)
                            .height(height)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                    .into(imgCover);

            Glide.with(ivIcon)
                    .load(ImagePath.buildPath(iconPath)
                            .width(40)
                            .height(40)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                    .into(ivIcon);
        }
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The player is released before routing to the chat screen with this video's id.
                videoPlayer.onRelease();
                ARouter.getInstance()
                        .build("/app/ws_customer_chat_activity")
                        .withLong("id", id)
                        .navigation(v.getContext());
            }
        });
        //风格参数初始化
        videoPlayer.setScaleType(ListVideoPlayer.ScaleType.FIT_CENTER);
        videoPlayer.setHasController(true);
        videoPlayer.setSeekBarThumb(true);

        videoPlayer.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
            @Override
            public void OnStateChange(final int newState) {
                // States 1 and 2 both clear the overlays, raise the volume to maximum and show the
                // controller. State 3 does the same without touching the volume.
                switch (newState) {
                    case 1:
                        viewCover.setVisibility(View.GONE);
                        imgCover.setVisibility(View.GONE);
                        imgStart.setVisibility(View.GONE);
                        MediaManager.INSTANCE().setVolumeMax();
                        ListVideoPlayerManager.showController();
                        break;

                    case 2:
                        viewCover.setVisibility(View.GONE);
                        imgCover.setVisibility(View.GONE);
                        imgStart.setVisibility(View.GONE);
                        MediaManager.INSTANCE().setVolumeMax();
                        ListVideoPlayerManager.showController();
                        break;
                    case 3:
                        imgCover.setVisibility(View.GONE);
                        viewCover.setVisibility(View.GONE);
                        imgStart.setVisibility(View.GONE);
                        ListVideoPlayerManager.showController();
                        break;

                    // State 4 brings back the cover and start button, hides the controller and
                    // calls startVideo again.
                    case 4:
                        viewCover.setVisibility(View.GONE);
                        imgCover.setVisibility(View.VISIBLE);
                        imgStart.setVisibility(View.VISIBLE);
                        ListVideoPlayerManager.hideController();
                        videoPlayer.startVideo();
                        break;
                    // States -1 and 0 also show the dim overlay over the cover and start button;
                    // any other state changes nothing.
                    case -1:
                    case 0:
                        viewCover.setVisibility(View.VISIBLE);
                        imgCover.setVisibility(View.VISIBLE);
                        imgStart.setVisibility(View.VISIBLE);
                        ListVideoPlayerManager.hideController();
                        break;
                    default:
                }
            }
        });
        videoPlayer.setOnModeChangeListener(new ListVideoPlayer.OnModeChangeListener() {
            @Override
            public void OnModeChange(int mode) {
                // Mode 1001 hides the top actions and the author row. Leaving it shows the author
                // row again only when name, cover and icon are all set, as the first layout
                // did.
                if(1001 == mode) {
                    actionLayout.setVisibility(View.GONE);
                    rlAuthor.setVisibility(View.GONE);
                } else {
                    actionLayout.setVisibility(View.VISIBLE);
                    if(name != null && coverPath != null && iconPath != null) {
                        rlAuthor.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
        videoPlayer.setOnVideoFocusedChangeListener(new ListVideoPlayer.OnVideoFocusedChangeListener() {
            @Override
            public void onVideoFocused(boolean hasFocus) {
                if(hasFocus) {
                    viewCover.setVisibility(View.GONE);
                } else {
                    viewCover.setVisibility(View.VISIBLE);
                }
            }
        });

        imgStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The start button does no Wi-Fi check of its own. It relies on isPlayer, which
                // onResume already sets on Wi-Fi, and otherwise prompts again.
                if(videoPlayer == null) return;
                if(isPlayer) {
                    videoPlayer.startVideo();
                } else {
                    showDialog();
                }
            }
        });

    }



    @Override
    public void onBackPressed() {
        // Releasing first stops playback before the activity finishes; the close button also ends
        // up here.
        videoPlayer.onRelease();
        finish();
        overridePendingTransition(R.anim.activity_anim_default, R.anim.slide_out_down);
    }


    private void showDialog() {
        // Each call builds a fresh dialog and overwrites the field. Confirming records mobile-data
        // playback as allowed in ListVideoVisibleTracker, starts the video and sets isPlayer.
        // Declining records it as refused and leaves the video stopped.
        dialog = DialogUtil.createDoubleButtonDialog(this,
                "目前不是wifi状态，是否继续播放",
                "是", "否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        ListVideoVisibleTracker.setIs4GPlay(true);
                        videoPlayer.startVideo();
                        isPlayer = true;
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        ListVideoVisibleTracker.setIs4GPlay(false);
                        isPlayer = false;
                    }
                });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(videoPlayer == null) return;
        // Off Wi-Fi and not yet accepted, the prompt is shown instead of playing. On Wi-Fi, or
        // after acceptance, the video starts and isPlayer is set, so later resumes skip the check.
        if(!CommonUtil.isWifi(this) && !isPlayer) {
            showDialog();
        } else {
            videoPlayer.startVideo();
            isPlayer = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A prompt left open is dismissed on pause; if the user still has not accepted, onResume
        // shows a new one.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The screen reacts to playback through the ListVideoPlayer listeners set in initViews; these
     * EasyVideoCallback methods do nothing.
     */
    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {

    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onStarted(EasyVideoPlayer player) {

    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {

    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onClickVideoFrame(EasyVideoPlayer player) {

    }


    @OnClick(R2.id.btn_close)
    void onClose() {
        onBackPressed();
    }
}
