/*
 * Shows one picked video for preview and lets the user toggle whether it is selected. The Photo
 * comes from the "photo" extra. Its original path, or its image path when that is null, becomes a
 * file Uri that is fed to the player. Playback pauses 100 ms after the first start, and it pauses
 * again in onPause. Leaving by back or by the confirm button returns the photo with RESULT_OK only
 * when the toggle state differs from the photo's own check flag.
 */
package com.dratenia.hljvideolibrary.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.R2;
import com.dratenia.hljvideolibrary.player.EasyVideoCallback;
import com.dratenia.hljvideolibrary.player.EasyVideoPlayer;

import java.io.File;

public class ChooseVideoPageActivity extends HljBaseNoBarActivity implements EasyVideoCallback {


    @BindView(R2.id.action_holder_layout)
    LinearLayout actionHolderLayout;
    @BindView(R2.id.player)
    EasyVideoPlayer player;
    @BindView(R2.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R2.id.btn_choose_ok)
    Button btnChooseOk;
    @BindView(R2.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R2.id.select_view)
    ImageView selectView;
    private Photo photo;
    private Uri uri;
    /**
     * True when the caller's selection limit has been reached; in that case, turning the toggle on
     * is refused.
     */
    private boolean isLimited;
    /**
     * Set in initValues so that only the first onStarted pauses the video; later starts keep
     * playing.
     */
    private boolean isStartPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_video_page___img);
        ButterKnife.bind(this);
        setActionBarPadding(actionHolderLayout);
        setSwipeBackEnable(false);
        initValues();
        initViews();

    }

    private void initValues() {
        photo = getIntent().getParcelableExtra("photo");
        isLimited = getIntent().getBooleanExtra("is_limited", false);
        // The original path is preferred. If both paths are null, new File throws a
        // NullPointerException.
        String path = photo.getOriginalPath() != null ? photo.getOriginalPath() : photo
                .getImagePath();
        uri = Uri.fromFile(new File(path));
        isStartPause = true;
    }


    private void initViews() {
        player.setCallback(this);
        if (uri == null) {
            ToastUtil.showToast(this, "视频资源错误", 0);
        } else {
            player.setSource(uri);
        }
        btnChooseOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onChoose();
            }
        });
        // The toggle starts from the photo's check flag, which is the baseline both exit paths
        // compare against.
        selectView.setSelected(photo.isCheck());
        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Only selecting is blocked at the limit; deselecting always works. For example,
                // with isLimited true and the toggle on, a tap turns it off.
                if (!selectView.isSelected() && isLimited) {
                    ToastUtil.showToast(ChooseVideoPageActivity.this,
                            null,
                            R.string.msg_choose_photo_limit_out___img);
                    return;
                }
                selectView.setSelected(!selectView.isSelected());
            }
        });
    }


    @Override
    public void onStarted(final EasyVideoPlayer player) {
        if (isStartPause) {
            isStartPause = false;
            // The pause is posted on the player view, so it runs on the UI thread shortly after
            // playback begins, leaving a still preview.
            player.postDelayed(new Runnable() {
                @Override
                public void run() {
                    player.pause();

                }
            }, 100);
        }
    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }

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
    public void onCompletion(EasyVideoPlayer player) {

    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {

    }

    /**
     * The result is set only when the toggle changed, so an unchanged toggle exits with the
     * default result.
     */
    public void onBackPressed(View v) {
        if (selectView.isSelected() != photo.isCheck()) {
            Intent intent = getIntent();
            intent.putExtra("photo", photo);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    /**
     * Sets the same conditional result, then leaves through the inherited no-argument
     * onBackPressed.
     */
    public void onChoose() {
        if (selectView.isSelected() != photo.isCheck()) {
            Intent intent = getIntent();
            intent.putExtra("photo", photo);
            setResult(RESULT_OK, intent);
        }
        onBackPressed();

    }

    @Override
    protected void onPause() {
        // Pauses playback whenever the activity leaves the foreground, before the base pause
        // handling runs.
        player.pause();
        super.onPause();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
    }

    @Override
    public void onClickVideoFrame(EasyVideoPlayer player) {

    }
}
